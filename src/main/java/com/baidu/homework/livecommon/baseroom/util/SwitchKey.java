package com.baidu.homework.livecommon.baseroom.util;

/** Names of the lesson's init switches that the three-screen room's bar reads. */
public final class SwitchKey {
    /** The lesson scores the students (the bar shows the class score). */
    public static final String SCORE_PERMISSION = PermissionKey.SCORE_PERMISSION;
    /** The bar shows the class introduction button; its value holds the page url. */
    public static final String COURSEINTROSWITCH = SwitchKeys.COURSEINTROSWITCH;

    private SwitchKey() {
    }
}
