package com.syronix.airclass.live.common.animation;

import android.animation.Animator;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.baidu.homework.common.utils.AnimatedDrawable;

import java.util.ArrayList;
import java.util.List;

/** Plays a set of steps, each after its own delay from the start; cancel stops what has not run. */
public class AnimationSequence {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AnimationStep> running = new ArrayList<>();

    /** One step, run delayMs after the sequence starts. */
    public abstract static class AnimationStep implements Runnable {
        final long delayMs;

        AnimationStep(long delayMs) {
            this.delayMs = delayMs;
        }

        void stop() {
        }
    }

    /** Shows a frame animation in a view and plays it. */
    public static class FrameStep extends AnimationStep {
        private final ImageView view;
        private final AnimatedDrawable drawable;

        public FrameStep(ImageView view, AnimatedDrawable drawable, long delayMs) {
            super(delayMs);
            this.view = view;
            this.drawable = drawable;
        }

        @Override
        public void run() {
            view.setImageDrawable(drawable);
            drawable.stop();
            drawable.start();
        }

        @Override
        void stop() {
            drawable.stop();
        }
    }

    /** Starts an animator. */
    public static class AnimatorStep extends AnimationStep {
        private final Animator animator;

        public AnimatorStep(Animator animator, long delayMs) {
            super(delayMs);
            this.animator = animator;
        }

        @Override
        public void run() {
            animator.start();
        }

        @Override
        void stop() {
            animator.cancel();
        }
    }

    /** Runs an action. */
    public static class DelayedAction extends AnimationStep {
        private final Runnable action;

        public DelayedAction(Runnable action, long delayMs) {
            super(delayMs);
            this.action = action;
        }

        @Override
        public void run() {
            action.run();
        }
    }

    /** Starts the steps afresh (a sequence still going is cancelled first). */
    public void play(List<AnimationStep> steps) {
        cancel();
        for (AnimationStep step : steps) {
            running.add(step);
            handler.postDelayed(step, step.delayMs);
        }
    }

    public void cancel() {
        for (AnimationStep step : running) {
            handler.removeCallbacks(step);
            step.stop();
        }
        running.clear();
    }
}
