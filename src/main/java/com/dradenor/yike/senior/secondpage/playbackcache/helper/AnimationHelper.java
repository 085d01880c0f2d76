/*
 * Static helpers that slide a view vertically by its own height with a view TranslateAnimation,
 * either up into place or down out of place, passing the caller's listener to the animation. Both
 * read the height at call time, so a view that has not been laid out yet (height 0) does not move.
 */
package com.dradenor.yike.senior.secondpage.playbackcache.helper;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AnimationHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void translateInBottom2Top(View view, int duration,
                                             Animation.AnimationListener listener) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(duration), listener}, null, changeQuickRedirect, true, 55127, new Class[]{View.class, Integer.TYPE, Animation.AnimationListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The start offset equals the view height; a view 120 px tall starts 120 px below its
        // resting spot and ends at offset 0.
        float fromYDelta = view.getHeight();

        TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, fromYDelta, 0f);
        translateAnimation.setDuration(duration);
        translateAnimation.setAnimationListener(listener);
        view.startAnimation(translateAnimation);
    }

    public static void translateOutTop2Bottom(View view, int duration,
                                              Animation.AnimationListener listener) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(duration), listener}, null, changeQuickRedirect, true, 55128, new Class[]{View.class, Integer.TYPE, Animation.AnimationListener.class}, Void.TYPE).isSupported) {
            return;
        }
        float toYDelta = view.getHeight();

        // This moves only the drawn pixels; when the animation ends the view draws at its layout
        // position again unless the listener hides it.
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, 0f, toYDelta);
        translateAnimation.setDuration(duration);
        translateAnimation.setAnimationListener(listener);
        view.startAnimation(translateAnimation);
    }
}
