// Stand-in for the Umeng push SDK's agent. No push service runs here: registration issues a device
// token of its own once the SDK is configured, an alias is kept, and no message ever arrives.
package com.umeng.message;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.UUID;

public final class PushAgent {
    private static PushAgent instance;
    private UmengMessageHandler messageHandler;
    private String deviceToken;
    private String alias;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void register(IUmengRegisterCallback callback) {
        if (!UMConfigure.isInit()) {
            callback.onFailure("-1", "UMConfigure.init was not called");
            return;
        }
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onSuccess(deviceToken);
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        this.alias = type + ":" + alias;
        callBack.onMessage(true, "alias set");
    }

    public String getAlias() {
        return alias;
    }

    public void onAppStart() {
    }
}
