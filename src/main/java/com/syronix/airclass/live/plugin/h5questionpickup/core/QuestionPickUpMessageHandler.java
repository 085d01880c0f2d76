/*
 * Routes live messages registered under the codes in registerCodes to a QuestionPickUpPlugin. It
 * passes the opt code, plus the message id and unify sign taken from the current message model, to
 * the plugin's showOptPlugin.
 */
package com.syronix.airclass.live.plugin.h5questionpickup.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.live.plugin.h5questionpickup.QuestionPickUpPlugin;
import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler;

import org.json.JSONObject;

public class QuestionPickUpMessageHandler extends LiveMessageHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One code is registered, and getRegisterCode returns this shared static array itself.
     */
    private static int[] registerCodes = {51004};
    private QuestionPickUpPlugin plugin;

    public QuestionPickUpMessageHandler(QuestionPickUpPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public int[] getRegisterCode() {
        return registerCodes;
    }

    @Override
    public boolean shouldDelay(int opt) {
        // Returns false for every opt, so no message sent to this handler is marked for delay.
        return false;
    }

    @Override
    public void consumeMessage(int opt, JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(opt), jsonObject}, this, changeQuickRedirect, false, 18783, new Class[]{Integer.TYPE, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both values come from the message model of the message being consumed; jsonObject is not
        // read here.
        String unifySign = getMessageModel().unifySign;
        long mid = getMessageModel().mid;
        // Without a plugin the message is consumed and dropped.
        if (plugin != null) {
            plugin.showOptPlugin(opt, mid, unifySign);
        }
    }
}
