package com.dradenor.yike.mvp.view.load;

/** The kinds of load-state views a room page shows over its content. */
public enum ViewType {
    LOADING_VIEW,
    LOADING_BACKGROUND_VIEW,
    ERROR_VIEW,
    NO_NETWORK_VIEW,
    RECORD_MAIN_LOADING,
    RECORD_MAIN_SUB_LOADING,
    RECORD_MAIN_ERROR,
    RECORD_AVATAR_LOADING,
    RECORD_AVATAR_ERROR,
    RECORD_BANXUE_AVATAR,
    PEOPLE_OUT_CLASS,
    FAKE_OUT_CLASS,
    LIVE_TWO_AVATAR,
    BIG_READ_UNSTART,
    /** The page's own content, no load-state view over it. */
    MAIN_VIEW
}
