/*
 * Plays the start-of-answering Lottie animation and its sound over a parent view group, then tears
 * both down. The constructor inflates the overlay, picks the animation and voice for the teaching
 * type, adds the overlay to the parent at full size and prepares the MediaPlayer. The overlay is
 * therefore attached before start is called. start runs the animation and the sound together. When
 * the animation ends, release removes the overlay and frees the player, and then the listener set
 * through setListener is called; a cancelled animation is also released, but the listener is not
 * called.
 */
package com.syronix.airclass.live.plugin.startanswer;

import android.animation.Animator;
import android.app.Activity;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.lib_teaching_ui.R;

/**
 * 开始答题动效加载类
 */
public class StartAnswerPlayer {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity activity;
    private View rootView;
    private ViewGroup container;
    private LottieAnimationView animationView;
    private int teachingType;// 教学方式
    private MediaPlayer mediaPlayer;
    private AnimationEndListener listener;

    /**
     * The overlay is added to parent right away during construction, not when start is called.
     */
    public StartAnswerPlayer(Activity activity, ViewGroup parent, int type) {
        this.activity = activity;
        container = parent;
        teachingType = type;
        initView();
    }

    private void initView() {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 20018,
                new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 20018, new Class[]{},
                    Void.TYPE);
            return;
        }
        rootView = LayoutInflater.from(activity).inflate(R.layout.live_start_answer_layout, null);
        animationView = (LottieAnimationView) rootView.findViewById(R.id.lottie_start_answer);
        // Teaching type 1 gives the middle animation and middle voice, and 3 gives the deer
        // animation with the primary voice. Any other value, such as 0, gives the primary
        // animation and primary voice.
        int animationId = R.raw.start_answer_primary;
        if (teachingType == 1) {
            animationId = R.raw.start_answer_middle;
        } else if (teachingType == 3) {
            animationId = R.raw.start_answer_deer;
        }
        int voiceId = R.raw.voice_start_answer_primary;
        if (teachingType == 1) {
            voiceId = R.raw.voice_start_answer_middle;
        }
        animationView.setAnimation(animationId);
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (changeQuickRedirect != null
                        && PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, 20022,
                        new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, 20022,
                            new Class[]{Animator.class},
                            Void.TYPE);
                    return;
                }

                // Releasing first means the overlay is already removed and the player freed by the
                // time onEnd runs.
                release();
                if (listener != null) {
                    listener.onEnd();
                }

            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // Cancel frees everything as the end does, but listener.onEnd is not called.
                release();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        container.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mediaPlayer = MediaPlayer.create(activity, voiceId);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
            }
        });
    }

    /**
     * Call at most once. release nulls animationView and mediaPlayer, so calling start after the
     * animation has ended or been cancelled would dereference null.
     */
    public void start() {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 20019,
                new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 20019, new Class[]{},
                    Void.TYPE);
            return;
        }

        animationView.playAnimation();
        // The sound is not awaited. The animation's end (or cancel) triggers release, which stops
        // the sound if it is still playing.
        mediaPlayer.start();
    }

    private void release() {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 20020,
                new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 20020, new Class[]{},
                    Void.TYPE);
            return;
        }

        // Each resource is nulled after it is freed, so a second release call finds nothing left
        // and does no work.
        if (animationView != null) {
            animationView.clearAnimation();
            animationView = null;
        }
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
            container.removeView(rootView);
            rootView = null;
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Must be set before the animation ends to receive onEnd, because the field is read only when
     * the end callback fires.
     */
    public void setListener(AnimationEndListener listener) {
        this.listener = listener;
    }

    public interface AnimationEndListener {
        void onEnd();
    }
}
