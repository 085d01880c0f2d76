package com.dradenor.yike.mvp.plugin.camerafull;

import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler;

import org.json.JSONObject;

/**
 * The camera full screen signal (31060, a number chosen for
 * this build): status 1 opens the full screen camera, 0 closes it.
 */
public class CameraFullScreenParser extends LiveMessageHandler {
    public static final int SIGNAL = 31060;
    private static final int[] CODES = {SIGNAL};
    private final CameraFullScreenPlugin plugin;

    public CameraFullScreenParser(CameraFullScreenPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void consumeMessage(int cmd, JSONObject msg) {
        if (cmd != SIGNAL || msg == null) {
            return;
        }
        if (msg.optInt("status") == 1) {
            plugin.open();
        } else {
            plugin.close();
        }
    }

    @Override
    public int[] getRegisterCode() {
        return CODES;
    }
}
