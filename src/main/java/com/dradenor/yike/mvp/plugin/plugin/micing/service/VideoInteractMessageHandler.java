package com.dradenor.yike.mvp.plugin.plugin.micing.service;

import com.baidu.homework.common.net.model.v1.MathVideoMicLcsBean;
import com.dradenor.gson.GsonUtils;
import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler;

import org.json.JSONObject;

/**
 * The mic-link video's signal. Its number, 31067, is chosen for this build; a
 * MathVideoMicLcsBean body whose "status" is 1 (the link opens: interactId, title), 2 (a student is picked:
 * studentUid, studentName), 3 (the picked student's link ends, picking goes on), 4 (the link failed), 0 (closed).
 */
public class VideoInteractMessageHandler extends LiveMessageHandler {
    public static final int VIDEO_MIC = 31067;
    private final VideoInteractComponentServiceImpl service;

    public VideoInteractMessageHandler(VideoInteractComponentServiceImpl service) {
        this.service = service;
    }

    @Override
    public void consumeMessage(int cmd, JSONObject msg) {
        MathVideoMicLcsBean bean = GsonUtils.fromJsonSafe(msg.toString(), MathVideoMicLcsBean.class);
        if (bean != null) {
            service.onSignal(bean);
        }
    }

    @Override
    public int[] getRegisterCode() {
        return new int[]{VIDEO_MIC};
    }
}
