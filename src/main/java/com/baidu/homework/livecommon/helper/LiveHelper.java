package com.baidu.homework.livecommon.helper;

import android.content.Context;

import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.baidu.homework.web.WebPageLauncher;

/** Opens the live module's links. */
public final class LiveHelper {
    private LiveHelper() {
    }

    /** Keeps the id of the user last seen on the start screens. */
    public static void saveUid(String uid) {
        LivePreferenceUtils.setString(LiveCommonPreference.KEY_LIVE_UID, uid);
    }

    /** A price in fen as "¥" and yuan. */
    public static String formatPrice(int fen) {
        return "\u00a5" + java.math.BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString();
    }

    public static void openUrl(Context context, String url) {
        WebPageLauncher.open(context, url);
    }
}
