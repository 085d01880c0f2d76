package com.syronix.design.dialog.template;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syronix.design.dialog.template.callback.SlideCustomListCallBack;
import com.syronix.design.menu.model.MenuItem;

import java.util.List;

/** The type 10 sheet's body: a title, one checkable row per item, then a confirm button. */
public class SlideCustomListView extends LinearLayout {
    private final TextView titleView;
    private final LinearLayout itemsLayout;
    private final TextView confirmView;
    private SlideCustomListCallBack callBack;

    public SlideCustomListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(17);
        titleView.setVisibility(GONE);
        addView(titleView);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(VERTICAL);
        addView(itemsLayout);
        confirmView = new TextView(context);
        confirmView.setText("确定");
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setPadding(0, 30, 0, 30);
        confirmView.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onConfirm(v);
            }
        });
        addView(confirmView);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setConfirmText(String text) {
        if (!TextUtils.isEmpty(text)) {
            confirmView.setText(text);
        }
    }

    public void setSlideCustomCallBack(SlideCustomListCallBack callBack) {
        this.callBack = callBack;
    }

    public void addItems(List<? extends MenuItem> items) {
        itemsLayout.removeAllViews();
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final MenuItem item = items.get(i);
            CheckedTextView view = new CheckedTextView(getContext());
            view.setText(item.getText());
            view.setChecked(item.isChecked());
            view.setPadding(40, 30, 40, 30);
            view.setOnClickListener(v -> {
                item.setSelected(!item.isChecked());
                view.setChecked(item.isChecked());
                if (callBack != null) {
                    callBack.onItemClick(v, position);
                }
            });
            itemsLayout.addView(view);
        }
    }
}
