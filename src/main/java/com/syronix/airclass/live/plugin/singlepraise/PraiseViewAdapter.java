package com.syronix.airclass.live.plugin.singlepraise;

import com.google.gson.Gson;
import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler;
import com.syronix.airclass.live.plugin.singlepraise.model.SinglePraiseData;

import org.json.JSONObject;

/**
 * The single-praise signal handed to the plugin's helper. Its number is chosen for
 * this build: SINGLE_PRAISE.
 */
public class PraiseViewAdapter extends LiveMessageHandler {
    public static final int SINGLE_PRAISE = 31041;
    private static final int[] registerCodes = {SINGLE_PRAISE};
    private final SinglePraiseHelper helper;

    public PraiseViewAdapter(SinglePraiseHelper helper) {
        this.helper = helper;
    }

    @Override
    public void consumeMessage(int cmd, JSONObject msg) {
        SinglePraiseData data = new Gson().fromJson(msg.toString(), SinglePraiseData.class);
        if (data != null && data.items != null && !data.items.isEmpty()) {
            helper.show(data);
        }
    }

    @Override
    public int[] getRegisterCode() {
        return registerCodes;
    }
}
