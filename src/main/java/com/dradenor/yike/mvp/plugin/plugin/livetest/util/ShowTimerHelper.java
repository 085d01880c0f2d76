package com.dradenor.yike.mvp.plugin.plugin.livetest.util;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.dradenor.yike.mvp.plugin.common.util.ThemeColorUtil;
import com.dradenor.yike.mvp.plugin.plugin.livetest.input.LiveTestInfo;

/** Shows the time a test has taken as mm:ss on a rounded frame in the test's theme colour. */
public class ShowTimerHelper {
    private final LiveTestInfo info;
    private int padding = 4;
    private int cornerRadius = 4;
    private TextView shown;

    public ShowTimerHelper(LiveTestInfo info) {
        this.info = info;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /** usedTime in seconds. */
    public void showTimeView(TextView view, long usedTime) {
        if (view == null) {
            return;
        }
        shown = view;
        long seconds = Math.max(0, usedTime);
        view.setText(String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(cornerRadius * view.getResources().getDisplayMetrics().density);
        frame.setStroke(2, ThemeColorUtil.getThemeColor(view.getContext(), info.mType));
        view.setBackground(frame);
        int pad = (int) (padding * view.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
    }

    /** Lets go of the time view. */
    public void release() {
        shown = null;
    }
}
