package com.dradenor.yike.mvp.plugin.bar.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A guide bubble shown beside a bar button: below it, or above it for the bottom bar's buttons; a tap closes it. */
public class PopupWindowHelper {
    public static final int LIVE_TEST_LOCATION = 1;
    public static final int SIGN_LOCATION = 2;
    public static final int LABEL_LIST_LOCATION = 3;

    private PopupWindow window;

    public void showPopupWindow(Activity activity, View anchor, int location, View popView) {
        if (activity == null || activity.isFinishing() || anchor == null) {
            return;
        }
        dismiss();
        window = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        window.setOutsideTouchable(true);
        popView.setOnClickListener(v -> dismiss());
        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int yOff = location == LIVE_TEST_LOCATION ? -(anchor.getHeight() + popView.getMeasuredHeight()) : 0;
        window.showAsDropDown(anchor, 0, yOff, Gravity.START);
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            window.dismiss();
        }
    }
}
