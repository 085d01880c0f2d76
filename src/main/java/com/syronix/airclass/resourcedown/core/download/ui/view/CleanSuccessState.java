/*
 * Cleaning-finished screen. It fills the shared clean layout with the success animation and the
 * label "缓存清理成功" (cache cleared), and reports CLEAN_SUCCESS as its state.
 */
package com.syronix.airclass.resourcedown.core.download.ui.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.airclass.resourcedown.core.download.ui.DownloadController;
import com.syronix.airclass.resourcedown.core.download.ui.DownloadState;

public class CleanSuccessState extends BaseCleanState {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CleanSuccessState(Activity activity, DownloadController downloadController) {
        super(activity, downloadController);
    }

    @Override
    public void renderAnimation(LottieAnimationView animationView, TextView textView) {
        if (PatchProxy.proxy(new Object[]{animationView, textView}, this, changeQuickRedirect, false, 20675, new Class[]{LottieAnimationView.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The animation resource is set before playAnimation so playback starts with the success
        // clip. Making the view visible here does not depend on how the layout declares it.
        animationView.setAnimation(R.raw.mvp_ppt_clean_success_loading);
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
        textView.setText("缓存清理成功");
    }

    @Override
    public DownloadState getState() {
        return DownloadState.CLEAN_SUCCESS;
    }
}
