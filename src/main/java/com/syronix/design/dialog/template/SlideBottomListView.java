package com.syronix.design.dialog.template;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syronix.design.dialog.template.callback.SlideBottomListCallBack;
import com.syronix.design.menu.model.MenuItem;

import java.util.List;

/** The type 9 sheet's body: one text row per item, then a cancel row. */
public class SlideBottomListView extends LinearLayout {
    private final LinearLayout itemsLayout;
    private final TextView cancelView;
    private SlideBottomListCallBack callBack;

    public SlideBottomListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(VERTICAL);
        addView(itemsLayout);
        cancelView = row("取消");
        cancelView.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onCancel();
            }
        });
        addView(cancelView);
    }

    private TextView row(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setPadding(0, 30, 0, 30);
        return view;
    }

    public void setCancle(String text) {
        if (!TextUtils.isEmpty(text)) {
            cancelView.setText(text);
        }
    }

    public void setSlideCallBack(SlideBottomListCallBack callBack) {
        this.callBack = callBack;
    }

    public void addItems(List<? extends MenuItem> items) {
        itemsLayout.removeAllViews();
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView view = row(items.get(i).getText());
            view.setSelected(items.get(i).isChecked());
            view.setOnClickListener(v -> {
                if (callBack != null) {
                    callBack.onItemClick(v, position);
                }
            });
            itemsLayout.addView(view);
        }
    }
}
