package com.dradenor.yike.mvp.util;

import android.content.Context;

/**
 * The players' settings, read once per run: isUpdatePlayerConfig stays null until setValue has
 * read them. No setting turns asynchronous playing on in this build.
 */
public final class PlayerConfigUtil {
    public static Boolean isUpdatePlayerConfig;
    /** Whether the people check of the own camera is turned off (no setting of this build turns it off). */
    public static boolean isForbidPeopleYellowCheck;
    private static boolean playerAsync;

    private PlayerConfigUtil() {
    }

    public static void setValue() {
        playerAsync = false;
        isUpdatePlayerConfig = Boolean.TRUE;
    }

    public static boolean getIsPlayerAsync(Context context) {
        return playerAsync;
    }
}
