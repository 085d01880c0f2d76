package com.syronix.airclass.live.plugin.lcs.handler;

import org.json.JSONObject;

/**
 * A room signal handler: it names the signal numbers it takes (getRegisterCode) and, once
 * registered (a plugin's registerReceiver), gets each of them in consumeMessage, with the signal
 * itself in getMessageModel().
 */
public abstract class LiveMessageHandler {
    private MessageModel messageModel;

    public abstract void consumeMessage(int cmd, JSONObject msg);

    public abstract int[] getRegisterCode();

    /** Whether the signal waits until the messages already queued on the main thread have run. */
    public boolean shouldDelay(int cmd) {
        return false;
    }

    public MessageModel getMessageModel() {
        return messageModel;
    }

    public void setMessageModel(MessageModel messageModel) {
        this.messageModel = messageModel;
    }
}
