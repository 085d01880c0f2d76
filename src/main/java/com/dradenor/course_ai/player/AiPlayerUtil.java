package com.dradenor.course_ai.player;

import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.dradenor.course_ai.player.interfacePlayer.IAIPlayService;

import org.json.JSONObject;

import java.util.Locale;

/** The AI room player's helpers. */
public final class AiPlayerUtil {
    /** The ratio of a video whose size is not given. */
    private static final float DEFAULT_RATIO = 16f / 9f;

    private AiPlayerUtil() {
    }

    public static IAIPlayService getAiPlayerService() {
        return ComponentServiceManager.getInstance().getService(IAIPlayService.class);
    }

    /** The picture's width over its height, from {"width":w,"height":h}. */
    public static float getWidthHeightRatio(String transparentJson) {
        try {
            JSONObject size = new JSONObject(transparentJson);
            float width = (float) size.optDouble("width", 0);
            float height = (float) size.optDouble("height", 0);
            return width > 0 && height > 0 ? width / height : DEFAULT_RATIO;
        } catch (Exception e) {
            return DEFAULT_RATIO;
        }
    }

    /** 125 gives "02:05", 3725 "01:02:05". */
    public static String secondToTime(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
