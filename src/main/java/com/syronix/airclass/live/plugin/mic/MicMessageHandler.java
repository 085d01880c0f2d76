/*
 * Routes a fixed set of command codes to a MicPlugin. It reports those codes through
 * getRegisterCode and never asks for delay. On each consumed message it hands the base handler's
 * current message model to the plugin. consumeMessage itself does not inspect cmd or msg.
 */
package com.syronix.airclass.live.plugin.mic;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler;

import org.json.JSONObject;

public class MicMessageHandler extends LiveMessageHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Codes reported by getRegisterCode. The same static array instance is returned on every call,
     * so every caller shares it.
     */
    private static int[] registerCodes = {
            15008,
            15009,
            15017,
            15015,
            15011,
            15012,
            15019,
            15003,
            15007,
            15020,
            15018,
            15016,
            31033,
    };

    private MicPlugin plugin;

    public MicMessageHandler(MicPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean shouldDelay(int cmd) {
        return false;
    }

    @Override
    public void consumeMessage(int cmd, JSONObject msg) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Integer(cmd), msg}, this, changeQuickRedirect, false, 19406, new Class[]{Integer.TYPE, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null plugin turns every message into a no-op.
        if (plugin != null) {
            plugin.handleMessageModel(getMessageModel());
        }
    }

    @Override
    public int[] getRegisterCode() {
        return registerCodes;
    }

}
