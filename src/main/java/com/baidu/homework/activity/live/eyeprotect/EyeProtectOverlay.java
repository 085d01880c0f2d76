/*
 * Tints an activity by laying a full-size translucent view over its content container and blending
 * the same colour into the status bar. setEyeProtectMode fetches or creates one tint view per
 * activity. It stores that view under EYEVIEW_MODE in the activity's own key-value store, so
 * repeated on and off calls reuse the same view. It then passes the view to showOverlay or
 * hideOverlay to attach or detach it.
 */
package com.baidu.homework.activity.live.eyeprotect;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EyeProtectOverlay {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This key is used for the tint view in the activity's store, so one view exists per activity.
     */
    private static final String EYEVIEW_MODE = "EYEVIEW_MODE_live";


    /**
     * 用覆盖在页面最上层的view来实现护眼
     */
    public static void setEyeProtectMode(Activity activity, boolean open) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(open ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1108, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        ViewGroup view = (ViewGroup) activity.findViewById(android.R.id.content);
        // Activities that are not ZybBaseActivity are left unchanged, since the tint view is kept
        // in that class's store.
        if (activity instanceof ZybBaseActivity) {
            ZybBaseActivity stsBaseActivity = (ZybBaseActivity) activity;
            View eyeView = (View) stsBaseActivity.get(EYEVIEW_MODE);
            if (eyeView == null) {
                eyeView = new View(activity);
                stsBaseActivity.put(EYEVIEW_MODE, eyeView);
            }
            if (open) {
                showOverlay(stsBaseActivity, eyeView, view);
            } else {
                hideOverlay(stsBaseActivity, eyeView, view);
            }
        }
    }

    public static void hideOverlay(ZybBaseActivity stsBaseActivity, View eyeView, ViewGroup view) {
        if (PatchProxy.proxy(new Object[]{stsBaseActivity, eyeView, view}, null, changeQuickRedirect, true, 1109, new Class[]{ZybBaseActivity.class, View.class, ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // The status bar is restored to its expected colour under the same translucent check that
        // showOverlay uses to tint it.
        if (stsBaseActivity.translucentStatusBar()) {
            stsBaseActivity.setStatusBarColor(stsBaseActivity.getExpectStatusBarColor());
        }

        // Detaching leaves the view in the activity's store, so the next open re-adds the same
        // instance.
        view.removeView(eyeView);
    }

    public static void showOverlay(ZybBaseActivity activity, View eyeView, ViewGroup view) {
        if (PatchProxy.proxy(new Object[]{activity, eyeView, view}, null, changeQuickRedirect, true, 1110, new Class[]{ZybBaseActivity.class, View.class, ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // The parent check makes a second open add nothing, so the content never holds two tint
        // views.
        if (eyeView.getParent() == null) {
            eyeView.setBackgroundColor(654290688);
            view.addView(eyeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // 计算出status bar混合颜色，再应用到状态栏上
        int statusBarColor = ColorUtils.compositeColors(654290688, activity.getExpectStatusBarColor().intValue());
        // The tinted status bar colour is the tint composited over the expected bar colour, the
        // colour the bar would show under the overlay; it is computed either way but applied only
        // for a translucent bar.
        if (activity.translucentStatusBar()) {
            activity.setStatusBarColor(statusBarColor);
        }
    }


}
