package com.dradenor.yike.mvp.plugin.aibanxue.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.dradenor.yike.mvp.plugin.aibanxue.IAiBxService;

/**
 * A companion dialog over the whole room: a title, its lines and a button that closes it and
 * frees the dialog area (which stops the dialog's audio).
 */
abstract class AiBxDialogView extends FrameLayout {
    final LinearLayout panel;
    final TextView title;
    final TextView button;

    AiBxDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0x99000000);
        setClickable(true);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        panel.setBackgroundColor(0xFFFFF4E0);
        panel.setPadding(48, 32, 48, 32);
        title = line("");
        title.setTextSize(20);
        button = new TextView(context);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0xFFFF7A30);
        button.setPadding(48, 16, 48, 16);
        button.setOnClickListener(v -> close());
        addView(panel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    TextView line(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(0xFF333333);
        panel.addView(view);
        return view;
    }

    void addButton(String text) {
        button.setText(text);
        panel.addView(button);
    }

    IAiBxService service() {
        return ComponentServiceManager.getInstance().getService(IAiBxService.class);
    }

    void close() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        IAiBxService service = service();
        if (service != null) {
            service.setDialogAreaReady(true);
        }
    }
}
