package com.dradenor.yike.mvp.plugin.common.util;

/** The room's statistics event names. */
public final class MvpStat {
    /** The chat's "only the teacher's comments" switch was tapped. */
    public static final String HVR_004 = "HVR_004";
    /** A quick-reply option was sent. */
    public static final String HVR_005 = "HVR_005";
    /** The quick-reply card was closed. */
    public static final String HVR_006 = "HVR_006";

    private MvpStat() {
    }
}
