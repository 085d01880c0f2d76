package com.dradenor.yike.mvp.plugin.aibanxue.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.dradenor.yike.mvp.plugin.aibanxue.IAiBxService;

/**
 * A companion tip: its text in a bubble that leaves after a few seconds (or when hidden), giving
 * its area of the room back to the companion service.
 */
abstract class AiBxTipView extends FrameLayout {
    static final long SHOW_MILLIS = 5000L;
    final TextView textView;
    private final Runnable autoHide = this::hide;

    AiBxTipView(Context context, String text) {
        super(context);
        textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        int pad = ScreenUtil.dp2px(10f);
        textView.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(0xE6FF7A30);
        bubble.setCornerRadius(ScreenUtil.dp2px(12f));
        textView.setBackground(bubble);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        postDelayed(autoHide, SHOW_MILLIS);
    }

    public String getText() {
        return textView.getText().toString();
    }

    /** Takes the tip away and frees its area; a second call does nothing. */
    public void hide() {
        removeCallbacks(autoHide);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        parent.removeView(this);
        IAiBxService service = ComponentServiceManager.getInstance().getService(IAiBxService.class);
        if (service != null) {
            release(service);
        }
    }

    abstract void release(IAiBxService service);
}
