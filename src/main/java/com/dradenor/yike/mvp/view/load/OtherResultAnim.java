package com.dradenor.yike.mvp.view.load;

/** The answer-result animation a classmate's box plays: full-size or the half-body room's. */
public enum OtherResultAnim {
    NORMAL, HALF
}
