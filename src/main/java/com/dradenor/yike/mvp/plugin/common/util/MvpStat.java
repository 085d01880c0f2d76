package com.dradenor.yike.mvp.plugin.common.util;

/** The room's statistics event names. */
public final class MvpStat {
    /** The chat's "only the teacher's comments" switch was tapped. */
    public static final String HVR_004 = "HVR_004";

    /** The control bar's help center, eye care, screenshot, full screen, fast mode and chat-close taps. */
    public static final String YK_N294_65_2 = "YK_N294_65_2";
    public static final String YK_N294_66_2 = "YK_N294_66_2";
    public static final String YK_N294_67_2 = "YK_N294_67_2";
    public static final String YK_N294_68_2 = "YK_N294_68_2";
    public static final String YK_N294_87_2 = "YK_N294_87_2";
    public static final String YK_N294_116_2 = "YK_N294_116_2";

    private MvpStat() {
    }
}
