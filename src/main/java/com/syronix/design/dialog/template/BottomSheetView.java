package com.syronix.design.dialog.template;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syronix.design.dialog.template.callback.BottomSheetCallBack;

/**
 * The body of a bottom sheet: a title row (title and close button, each shown when set) over the
 * caller's content view.
 */
public class BottomSheetView extends LinearLayout {
    private final boolean customLayout;
    private final TextView titleView;
    private final TextView closeView;
    private final FrameLayout contentLayout;
    private BottomSheetCallBack callBack;

    public BottomSheetView(Context context, boolean customLayout) {
        super(context);
        this.customLayout = customLayout;
        setOrientation(VERTICAL);
        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setVisibility(GONE);
        titleRow.addView(titleView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        closeView = new TextView(context);
        closeView.setText("\u00d7");
        closeView.setTextSize(22);
        closeView.setVisibility(GONE);
        closeView.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onCloseClick();
            }
        });
        titleRow.addView(closeView);
        addView(titleRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout = new FrameLayout(context);
        addView(contentLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setBottomSheetCallBack(BottomSheetCallBack callBack) {
        this.callBack = callBack;
    }

    public BottomSheetCallBack getBottomSheetCallBack() {
        return callBack;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) || customLayout ? GONE : VISIBLE);
    }

    public void setContentView(View contentView) {
        contentLayout.removeAllViews();
        if (contentView != null) {
            contentLayout.addView(contentView);
        }
    }

    public void setCloseBtn(boolean show) {
        closeView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setBottomSheetViewBackground(Drawable background) {
        setBackground(background);
    }

    public void setContentViewMargins(int left, int top, int right, int bottom) {
        LayoutParams lp = (LayoutParams) contentLayout.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        contentLayout.setLayoutParams(lp);
    }

    public void setSheetLayoutPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }
}
