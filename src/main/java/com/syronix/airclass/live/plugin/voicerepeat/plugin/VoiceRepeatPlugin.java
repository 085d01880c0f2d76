package com.syronix.airclass.live.plugin.voicerepeat.plugin;

import com.baidu.homework.common.net.model.v1.VoiceTestBean;
import com.google.gson.Gson;
import com.syronix.airclass.live.plugin.base.BasePluginPresenter;
import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler;
import com.syronix.airclass.live.plugin.voicerepeat.plugin.data.VoiceRepeatPluginData;
import com.syronix.airclass.live.plugin.voicerepeat.presenter.VoiceRepeatPresenter;

import org.json.JSONObject;

/**
 * The room's read-aloud, on its signal. Its number is chosen for this build:
 * VOICE_REPEAT. Status 1 starts the exercise of the body (VoiceTestBean's fields: exerciseId, word,
 * wordType, desc, score, recordTime); any other status takes it off.
 */
public class VoiceRepeatPlugin extends BasePluginPresenter {
    public static final int VOICE_REPEAT = 31085;

    private final VoiceRepeatPresenter presenter;

    public VoiceRepeatPlugin(VoiceRepeatPluginData data) {
        super(data.mActivity);
        presenter = new VoiceRepeatPresenter(data);
        registerReceiver(new LiveMessageHandler() {
            @Override
            public void consumeMessage(int cmd, JSONObject msg) {
                if (msg.optInt("status") == 1) {
                    presenter.show(new Gson().fromJson(msg.toString(), VoiceTestBean.class));
                } else {
                    presenter.setCloseType(VoiceRepeatPresenter.CLOSE_BY_TEACHER);
                    presenter.close();
                }
            }

            @Override
            public int[] getRegisterCode() {
                return new int[]{VOICE_REPEAT};
            }
        });
    }

    @Override
    public void release() {
        presenter.close();
    }
}
