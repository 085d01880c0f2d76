package com.syronix.hybrid;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import com.baidu.homework.common.ui.widget.HybridWebView;

/** Finds the hybrid web views of a page. */
public final class HybridWebViewLifecycleHelper {
    public interface Visitor {
        void visit(HybridWebView hybridWebView);
    }

    private HybridWebViewLifecycleHelper() {
    }

    /** Visits every HybridWebView in the activity's window. */
    public static void traverse(Activity activity, Visitor visitor) {
        if (activity != null && activity.getWindow() != null) {
            traverse(activity.getWindow().getDecorView(), visitor);
        }
    }

    private static void traverse(View view, Visitor visitor) {
        if (view instanceof HybridWebView) {
            visitor.visit((HybridWebView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                traverse(group.getChildAt(i), visitor);
            }
        }
    }
}
