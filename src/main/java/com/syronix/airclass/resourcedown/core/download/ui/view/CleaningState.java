/*
 * Cleaning-in-progress screen. It fills the shared clean layout with the cleaning animation and
 * the label "清理缓存中..." (clearing cache), and reports CLEANING as its state.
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

public class CleaningState extends BaseCleanState {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CleaningState(Activity activity, DownloadController downloadController) {
        super(activity, downloadController);
    }

    @Override
    public void renderAnimation(LottieAnimationView animationView, TextView textView) {
        if (PatchProxy.proxy(new Object[]{animationView, textView}, this, changeQuickRedirect, false, 20676, new Class[]{LottieAnimationView.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The resource is loaded before playAnimation so the cleaning clip is what plays. This
        // runs from the base constructor, so it must use only its parameters.
        animationView.setAnimation(R.raw.mvp_ppt_cleaning_loading);
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
        textView.setText("清理缓存中...");
    }

    @Override
    public DownloadState getState() {
        return DownloadState.CLEANING;
    }
}
