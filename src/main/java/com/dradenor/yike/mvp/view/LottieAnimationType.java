package com.dradenor.yike.mvp.view;

/** The state animation on a student's avatar: finished the interaction or not. */
public enum LottieAnimationType {
    RESULT_FINISH_VIEW,
    RESULT_NO_FINISH_VIEW
}
