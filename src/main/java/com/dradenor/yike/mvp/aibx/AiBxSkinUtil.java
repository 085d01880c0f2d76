package com.dradenor.yike.mvp.aibx;

import android.text.TextUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.dradenor.yike.mvp.util.ChangeSkinUtil;

/** The AI companion's skinned animations: a Lottie of the downloaded in-class skin replaces the built-in one. */
public final class AiBxSkinUtil {
    private AiBxSkinUtil() {
    }

    /** Puts the skin's Lottie of that name on the view; false when the skin has none, so the caller shows its own. */
    public static boolean changeAiBxLottie(LottieAnimationView view, String name) {
        if (view == null || TextUtils.isEmpty(name) || !ChangeSkinUtil.isOnlineSkinType()) {
            return false;
        }
        String json = ChangeSkinUtil.loadLottie(ChangeSkinUtil.getInclassSkinPath(), name);
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        view.setAnimationFromJson(json, name);
        view.setRepeatCount(LottieDrawable.INFINITE);
        return true;
    }
}
