package com.baidu.homework.livecommon.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * A full-screen landscape page does not resize for the soft keyboard: this keeps the web view's
 * height to the part of the window that the keyboard leaves visible.
 */
public class WebViewHelper {
    private final View content;
    private final View webView;
    private final ViewTreeObserver.OnGlobalLayoutListener listener = this::fitVisibleFrame;
    private int usedHeight;

    public WebViewHelper(Activity activity, View webView) {
        this.content = activity.findViewById(android.R.id.content);
        this.webView = webView;
        content.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    private void fitVisibleFrame() {
        Rect frame = new Rect();
        content.getWindowVisibleDisplayFrame(frame);
        int visible = frame.bottom - frame.top;
        if (visible <= 0 || visible == usedHeight || webView == null) {
            return;
        }
        usedHeight = visible;
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        int full = content.getRootView().getHeight();
        params.height = full > 0 && full - visible > full / 4 ? visible : ViewGroup.LayoutParams.MATCH_PARENT;
        webView.requestLayout();
    }

    public void release() {
        content.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }
}
