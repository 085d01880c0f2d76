/*
 * Plays an eye-protect prompt over the activity's content area as a chain of steps. show()
 * inflates the overlay if needed and fades it in over 500 ms, and the end of that fade calls
 * playFrameAnimation(). playFrameAnimation() runs the image's frame drawable and, after the sum of
 * its frame durations, hides the label and starts a 500 ms fade that also enlarges the image. The
 * end of that fade calls dismiss(), which detaches the overlay and reports to the manager.
 * AnimationEndListener links the fades to the next step, holding the controller weakly and
 * choosing the step by its action code.
 */
package com.baidu.homework.activity.live.eyeprotect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.lib_live_util.R;

import java.lang.ref.WeakReference;

public class EyeProtectController {
    /**
     * PatchProxy reads this on each guarded method; when it reports the call as supported, the
     * method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ViewGroup contentView;
    private EyeProtectManager manager;
    private ViewGroup overlayView;
    private ImageView protectImage;
    private Activity activity;
    private ImageView labelImage;

    EyeProtectController(Activity activity, EyeProtectManager manager) {
        this.manager = manager;
        this.activity = activity;
        // The content container of the activity; the overlay is attached to it and removed from
        // it.
        contentView = (ViewGroup) activity.findViewById(android.R.id.content);
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1092, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Inflating with attachToRoot false gives the overlay layout params from contentView
        // without adding it; show() adds it.
        overlayView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.live_lesson_eye_procetect, contentView, false);
        protectImage = overlayView.findViewById(R.id.live_lesson_eye_protect_img);
        labelImage = overlayView.findViewById(R.id.live_lesson_eye_protect_label_img);
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1093, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // dismiss() nulls the overlay, so each show() after a dismissal inflates a fresh one.
        if (overlayView == null) {
            initViews();
        }

        // addView throws if the child already has a parent, so a repeated show() first detaches
        // the overlay.
        if (contentView.indexOfChild(overlayView) >= 0) {
            contentView.removeView(overlayView);
        }

        contentView.addView(overlayView);
        // On a reused overlay the label may have been hidden by hideLabel() in an earlier run.
        labelImage.setVisibility(View.VISIBLE);
        ObjectAnimator ovalAnimator = ObjectAnimator.ofFloat(overlayView, "alpha", 0f, 1f);
        ovalAnimator.setDuration(500);
        // Action 1 makes the end of this fade start the frame animation.
        ovalAnimator.addListener(new AnimationEndListener(this, 1));
        ovalAnimator.start();

    }

    void playFrameAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1094, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // With no drawable, or one that is not an AnimationDrawable, nothing further is scheduled,
        // so this path never reaches dismiss().
        if (protectImage == null || protectImage.getDrawable() == null) {
            return;
        }
        if (protectImage.getDrawable() != null && protectImage.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) protectImage.getDrawable();
            animationDrawable.start();
            // The delay is the sum of one pass over all frames, e.g. three frames of 100 ms give a
            // 300 ms delay.
            int totalDuration = 0;
            for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
                totalDuration += animationDrawable.getDuration(i);
            }

            // This Handler binds to the calling thread's looper, here the thread that delivered
            // the fade's end callback.
            new Handler().postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1100, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    hideLabel();
                    animateProtectImage();
                }
            }, totalDuration);
        }
    }

    private void hideLabel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1095, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        labelImage.setVisibility(View.GONE);
    }

    private void animateProtectImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1096, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Size and position are captured once so that each update computes from the original
        // values instead of compounding on earlier updates.
        final int width = protectImage.getWidth();
        final int height = protectImage.getHeight();
        final float startX = protectImage.getX();
        final float startY = protectImage.getY();
        Log.e("eyeprotect_dev", startX + "---" + startY);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(protectImage, "alpha", 1f, 0f);
        alpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1101, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }

                // The cast requires the image's parent in the inflated layout to be a
                // RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) protectImage
                        .getLayoutParams();
                // At fraction f the size is (1 + 2f) times the original and the origin moves back
                // by f times it, so the centre stays put; e.g. width 100 at f = 0.5 becomes 200
                // with x shifted left 50, and 300 with x shifted left 100 at the end.
                params.width = (int) (width * (1 + animation.getAnimatedFraction() * 2));
                params.height = (int) (height * (1 + animation.getAnimatedFraction() * 2));
                protectImage.setX(startX - width * animation.getAnimatedFraction());
                protectImage.setY(startY - height * animation.getAnimatedFraction());
                protectImage.setLayoutParams(params);
            }
        });
        alpha.setDuration(500);
        alpha.start();
        // Action 2 makes the end of this fade dismiss the overlay.
        alpha.addListener(new AnimationEndListener(this, 2));
    }


    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1097, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (contentView != null && overlayView != null) {
            contentView.removeView(overlayView);
            // Clearing the reference forces the next show() to inflate again.
            overlayView = null;
        }
        // The manager reacts by clearing its active flag and switching the tint overlay on.
        if (manager != null) {
            manager.onDismissed();
        }
    }

    public static class AnimationEndListener implements Animator.AnimatorListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Held weakly so a running animator does not keep the controller alive; if it has been
         * collected, the end callback does nothing.
         */
        private WeakReference<EyeProtectController> controllerRef;
        private int action = 0;

        AnimationEndListener(EyeProtectController controller, int action) {
            controllerRef = new WeakReference<>(controller);
            this.action = action;
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1102, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                return;
            }

            if (controllerRef.get() == null) return;
            // Action values other than 1 and 2 do nothing.
            if (action == 1) {
                controllerRef.get().playFrameAnimation();
            } else if (action == 2) {
                controllerRef.get().dismiss();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }


}
