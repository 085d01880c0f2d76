package com.dradenor.yike.mvp.aibx;

/** The AI companion's statistics events. */
public final class AiBxStat {
    public static final String AIBX_001 = "AIBX_001";
    public static final String AIBX_002 = "AIBX_002";
    public static final String AIBX_003 = "AIBX_003";
    public static final String AIBX_012 = "AIBX_012";
    public static final String J95_004 = "J95_004";
    public static final String J95_006 = "J95_006";
    public static final String J95_007 = "J95_007";
    public static final String J95_008 = "J95_008";
    public static final String J95_010 = "J95_010";
    public static final String J95_012 = "J95_012";

    private AiBxStat() {
    }
}
