/*
 * Shows an animated spinner over the PPT area of recorded class. Unlike the layout-based
 * placeholders, it builds its view in code: a FrameLayout holding a 55dp square Lottie animation
 * centered inside it. The animation starts in the constructor and keeps looping until release
 * cancels it.
 */
package com.dradenor.yike.mvp.view.load.defaults;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.common.ui.util.DisplayUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib_teaching_mix.R;
import com.dradenor.yike.mvp.record.uiconfig.RcdInClassSizeUtils;
import com.dradenor.yike.mvp.util.Size;
import com.dradenor.yike.mvp.view.load.ViewType;

public class RecordMainSubLoadingView extends MvpDefaultView {

    public static ChangeQuickRedirect changeQuickRedirect;

    private FrameLayout rootView;
    private LottieAnimationView lottieLoading;

    public RecordMainSubLoadingView(Activity activity) {
        super(activity);
        rootView = new FrameLayout(activity);
        lottieLoading = new LottieAnimationView(activity);
        lottieLoading.setAnimation(R.raw.mvp_common_loading);
        // RESTART with INFINITE repeats replays mvp_common_loading from its first frame each
        // cycle, with no end.
        lottieLoading.setRepeatMode(ValueAnimator.RESTART);
        lottieLoading.setRepeatCount(ValueAnimator.INFINITE);
        // Width and height are both 55dp, converted to pixels for the current screen.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtil.dp2px(55.0F), DisplayUtil.dp2px(55.0F));
        params.gravity = Gravity.CENTER;
        rootView.addView(lottieLoading, params);
        // Playback begins at construction, before the view is attached anywhere.
        lottieLoading.playAnimation();
        changeSkin(rootView);
    }

    @Override
    public Size getSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53565, new Class[0], Size.class);
        if (result.isSupported) {
            return (Size) result.result;
        }
        return RcdInClassSizeUtils.getInstance().getPPtSize();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53566, new Class[0], Void.TYPE).isSupported) return;
        // Stops the looping animation; of the placeholders here, this is the one whose release
        // does any work.
        lottieLoading.cancelAnimation();
    }

    @Override
    public ViewType getType() {
        return ViewType.RECORD_MAIN_SUB_LOADING;
    }
}
