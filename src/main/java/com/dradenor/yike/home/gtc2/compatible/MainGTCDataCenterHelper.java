package com.dradenor.yike.home.gtc2.compatible;

import com.dradenor.yike.home.gtc.MainGTCDataCenter;

/** The course page's score red dot as the course tabs read and clear it (kept by MainGTCDataCenter). */
public final class MainGTCDataCenterHelper {
    private MainGTCDataCenterHelper() {
    }

    public static boolean isCanShowRedDot() {
        return MainGTCDataCenter.getInstance().isCanShowRedDot();
    }

    public static void setRedDotClick(boolean clicked) {
        MainGTCDataCenter.getInstance().setRedDotClick(clicked);
    }
}
