package com.dradenor.yike.mvp.data;

import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler;

import org.json.JSONObject;

/**
 * The lesson status signal (31061, a number chosen for this
 * build): status 0 before class, 1 in class, 2 after class, kept in the room's UserStatusManager.
 */
public class LessonStatusParser extends LiveMessageHandler {
    public static final int SIGNAL = 31061;
    private static final int[] CODES = {SIGNAL};
    private final UserStatusManager userStatusManager;

    public LessonStatusParser(UserStatusManager userStatusManager) {
        this.userStatusManager = userStatusManager;
    }

    @Override
    public void consumeMessage(int cmd, JSONObject msg) {
        if (cmd == SIGNAL && msg != null && msg.has("status")) {
            userStatusManager.setLiveStatus(msg.optInt("status", -1));
        }
    }

    @Override
    public int[] getRegisterCode() {
        return CODES;
    }
}
