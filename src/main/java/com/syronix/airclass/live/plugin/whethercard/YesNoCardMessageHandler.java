package com.syronix.airclass.live.plugin.whethercard;

import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler;

import org.json.JSONObject;

/**
 * The yes/no vote's signal: status 1 shows the card of the interaction (interactId), status 2
 * brings the class's shares (yes, no, in percent), any other status takes the card off. The first
 * commit names no number for it: the build takes YES_NO.
 */
public class YesNoCardMessageHandler extends LiveMessageHandler {
    public static final int YES_NO = 31042;
    private static final int[] registerCodes = {YES_NO};

    private final YesNoCardPlugin plugin;

    public YesNoCardMessageHandler(YesNoCardPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void consumeMessage(int cmd, JSONObject msg) {
        int status = msg.optInt("status");
        if (status == 1) {
            plugin.show(msg.optLong("interactId"), cmd, getMessageModel() == null ? 0 : getMessageModel().msgId);
        } else if (status == 2) {
            plugin.updateRates(msg.optInt("yes"), msg.optInt("no"));
        } else {
            plugin.dismiss();
        }
    }

    @Override
    public int[] getRegisterCode() {
        return registerCodes;
    }
}
