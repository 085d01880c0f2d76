package com.dradenor.yike.mvp.plugin.plugin.redbag;

import com.dradenor.gson.GsonUtils;
import com.dradenor.yike.mvp.plugin.plugin.redbag.model.SpeedRedBagModel;
import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler;

import org.json.JSONObject;

/**
 * The speed red bag's signal. Its number, 31065, is chosen for this build: a body
 * {"interactid", "time", "status" (1 show, 0 take away), "boxes"} as SpeedRedBagModel.
 */
public class SpeedRedBagMessageHandler extends LiveMessageHandler {
    public static final int SPEED_RED_BAG = 31065;
    private final SpeedRedBagPlugin plugin;

    public SpeedRedBagMessageHandler(SpeedRedBagPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void consumeMessage(int cmd, JSONObject msg) {
        SpeedRedBagModel model = GsonUtils.fromJsonSafe(msg.toString(), SpeedRedBagModel.class);
        if (model != null) {
            plugin.onSignal(model);
        }
    }

    @Override
    public int[] getRegisterCode() {
        return new int[]{SPEED_RED_BAG};
    }
}
