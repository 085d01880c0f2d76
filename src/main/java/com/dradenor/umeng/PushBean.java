package com.dradenor.umeng;

import android.content.Context;

/** The keys and hooks that UmengPushUtil.registerPush sets push up with. */
public class PushBean {
    public String appKey = "";
    public String appSecret = "";
    public String miId = "";
    public String miKey = "";
    public String meizuId = "";
    public String meizuKey = "";
    public String oppoKey = "";
    public String oppoSecret = "";
    public PushCallback mPushCallback;
    private final Context context;
    private final MessageHandler messageHandler;

    public PushBean(Context context, PushCallback pushCallback, MessageHandler messageHandler) {
        this.context = context;
        this.mPushCallback = pushCallback;
        this.messageHandler = messageHandler;
    }

    public Context getContext() {
        return context;
    }

    public PushCallback getPushCallback() {
        return mPushCallback;
    }

    public MessageHandler getMessageHandler() {
        return messageHandler;
    }
}
