package com.dradenor.yike.mvp.plugin.common.util;

/** The room's statistics event names. */
public final class MvpStat {
    /** The chat's "only the teacher's comments" switch was tapped. */
    public static final String HVR_004 = "HVR_004";

    private MvpStat() {
    }
}
