package com.dradenor.yike.mvp.plugin.common.util;

/** The room's statistics event names. */
public final class MvpStat {
    /** The chat's "only the teacher's comments" switch was tapped. */
    public static final String HVR_004 = "HVR_004";
    /** A quick-reply option was sent. */
    public static final String HVR_005 = "HVR_005";
    /** The quick-reply card was closed. */
    public static final String HVR_006 = "HVR_006";

    /** The control and playback bars's help center, eye care, screenshot, full screen, fast mode and chat-close taps. */
    public static final String YK_N294_65_2 = "YK_N294_65_2";
    public static final String YK_N294_66_2 = "YK_N294_66_2";
    public static final String YK_N294_67_2 = "YK_N294_67_2";
    public static final String YK_N294_68_2 = "YK_N294_68_2";
    /** Playback bar: speed change, seek drag, seek position, question point taps. */
    public static final String YK_N294_83_2 = "YK_N294_83_2";
    public static final String YK_N294_84_2 = "YK_N294_84_2";
    public static final String YK_N294_85_2 = "YK_N294_85_2";
    public static final String YK_N294_86_2 = "YK_N294_86_2";
    /** The control bar's fast mode and chat-close taps. */
    public static final String YK_N294_87_2 = "YK_N294_87_2";
    public static final String YK_N294_116_2 = "YK_N294_116_2";
    public static final String YK_N294_111_2 = "YK_N294_111_2";
    public static final String YK_N294_112_2 = "YK_N294_112_2";
    public static final String YK_N294_16_1 = "YK_N294_16_1";
    public static final String YK_N294_17_2 = "YK_N294_17_2";
    public static final String YK_N294_18_1 = "YK_N294_18_1";
    public static final String YK_N294_21_2 = "YK_N294_21_2";
    public static final String YK_E37_36_1 = "YK_E37_36_1";
    public static final String YK_N358_0_2 = "YK_N358_0_2";

    /** Sign-in: the photo page shown, take, photo taken, sign with it, switch to the cards (before and after a
     * photo), retake; the cards page shown, switch to the photo, sign with a card; the result's next step. */
    public static final String YK_N296_1_1 = "YK_N296_1_1";
    public static final String YK_N296_2_2 = "YK_N296_2_2";
    public static final String YK_N296_4_1 = "YK_N296_4_1";
    public static final String YK_N296_5_2 = "YK_N296_5_2";
    public static final String YK_N296_8_2 = "YK_N296_8_2";
    public static final String YK_N296_10_2 = "YK_N296_10_2";
    public static final String YK_N296_9_2 = "YK_N296_9_2";
    public static final String YK_N297_0_1 = "YK_N297_0_1";
    public static final String YK_N296_11_2 = "YK_N296_11_2";
    public static final String YK_N297_1_2 = "YK_N297_1_2";
    public static final String YK_N299_1_2 = "YK_N299_1_2";

    private MvpStat() {
    }
}
