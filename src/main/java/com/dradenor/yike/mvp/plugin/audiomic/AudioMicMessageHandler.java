package com.dradenor.yike.mvp.plugin.audiomic;

import com.dradenor.gson.GsonUtils;
import com.dradenor.yike.mvp.plugin.audiomic.model.AudioMicMemberBean;
import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler;

import org.json.JSONObject;

/**
 * The voice link's signal. Its number, 31066, is chosen for this build; a body with "status"
 * (1 the teacher opens the link, 0 closes it, 2 a student is chosen, 3 a student speaks, 4 stops) and the
 * student's "uid", "uname" and "avatar".
 */
public class AudioMicMessageHandler extends LiveMessageHandler {
    public static final int AUDIO_MIC = 31066;
    private final AudioMicPlugin plugin;

    public AudioMicMessageHandler(AudioMicPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void consumeMessage(int cmd, JSONObject msg) {
        plugin.onSignal(msg.optInt("status", -1), GsonUtils.fromJsonSafe(msg.toString(), AudioMicMemberBean.class));
    }

    @Override
    public int[] getRegisterCode() {
        return new int[]{AUDIO_MIC};
    }
}
