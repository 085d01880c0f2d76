package com.syronix.airclass.live.plugin.signin;

import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler;
import com.syronix.airclass.live.plugin.signin.core.SignInPlugin;

import org.json.JSONObject;

/**
 * The sign-in signal: a body with the sign-in page (url, width, id, data, enabled) opens the
 * sign-in panel of the room's SignInController; a body without a page takes panel and entrance off.
 * Its number is chosen for this build: SIGN_IN.
 */
public class SignInMessageHandler extends LiveMessageHandler {
    public static final int SIGN_IN = 31040;
    private static final int[] registerCodes = {SIGN_IN};

    private final SignInController controller;
    private final SignInPlugin params;

    public SignInMessageHandler(SignInController controller, SignInPlugin params) {
        this.controller = controller;
        this.params = params;
    }

    @Override
    public void consumeMessage(int cmd, JSONObject msg) {
        String url = msg.optString("url");
        if (url.isEmpty()) {
            controller.hideEntrance();
            return;
        }
        SignInPlugin plugin = new SignInPlugin(params.mActivity, params.mLessonId, params.mCourseId, params.mType);
        plugin.message = url;
        plugin.status = msg.optInt("width");
        plugin.retryCount = msg.optInt("id");
        plugin.data = msg.optJSONObject("data");
        plugin.enabled = msg.optBoolean("enabled", true);
        controller.start(plugin);
    }

    @Override
    public int[] getRegisterCode() {
        return registerCodes;
    }
}
