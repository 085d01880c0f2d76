package com.baidu.homework.livecommon.event;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.common.statistics.StatisticsLogger;

/** The live pages' click logs and the source parameters that a page opened from a card carries. */
public final class LiveEventUtils {
    private LiveEventUtils() {
    }

    public static void sendClickLog(String event, String fr, String lastfrom, String pos, String logpath, String[] params) {
        StatisticsLogger.onEvent(TextUtils.isEmpty(event) ? "LIVE_CARD_CLICK" : event,
                "fr", String.valueOf(fr), "lastfrom", String.valueOf(lastfrom), "logpath", String.valueOf(logpath));
    }

    /** The key-value pairs as one "&k=v" string for a log path. */
    public static String buildLogParams(String[] params) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            sb.append('&').append(params[i]).append('=').append(params[i + 1]);
        }
        return sb.toString();
    }

    /** The url with the page's source parameters added (empty ones left out). */
    public static String appendFromParams(String url, String prefrom, String fr, String pos, String lastfrom, String logpath) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        String[] kv = {"prefrom", prefrom, "fr", fr, "pos", pos, "lastfrom", lastfrom, "logpath", logpath};
        for (int i = 0; i < kv.length; i += 2) {
            if (!TextUtils.isEmpty(kv[i + 1])) {
                builder.appendQueryParameter(kv[i], kv[i + 1]);
            }
        }
        return builder.build().toString();
    }

    /** The url that a tap opens, logged as a click. */
    public static String createEvent(String url) {
        sendClickLog("", "", "", "", url, new String[0]);
        return url;
    }
}
