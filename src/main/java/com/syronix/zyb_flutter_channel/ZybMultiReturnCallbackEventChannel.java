/*
 * Pushes repeated results to Flutter over the event channel named in the constructor. Results go
 * out only while a listener is subscribed: onListen stores the sink, onCancel drops it, and
 * sendStreamCallback sends a map of token and result through it.
 */
package com.syronix.zyb_flutter_channel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * 面向H5 Webview
 * 属于多次返回的方案
 */
public class ZybMultiReturnCallbackEventChannel implements EventChannel.StreamHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    private EventChannel mEventChannel;

    private EventChannel.EventSink events;
    /**
     * Reused across sends: each call overwrites both keys in this one map before passing it to the
     * sink.
     */
    private Map<String, Object> paramsMap = new HashMap<>();
    public static final String kToken = "token";
    public static final String kResult = "result";//返回的参数内容


    public ZybMultiReturnCallbackEventChannel(BinaryMessenger messenger) {
        // Registering itself here makes onListen and onCancel track the Dart subscription.
        mEventChannel = new EventChannel(messenger, "zyb_flutter_event_channel");
        mEventChannel.setStreamHandler(this);
    }

    private void sendCallback(Map contentMap) {//发送消息给FlutterWeb
        if (PatchProxy.proxy(new Object[]{contentMap}, this, changeQuickRedirect, false, 28865, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no active listener the message is dropped rather than queued.
        if (null != events) {
            events.success(contentMap);
        }
    }

    /**
     * 回调给FlutterWeb
     *
     * @param token
     * @param result 回调值
     */
    public void sendStreamCallback(int token, Object result) {
        if (PatchProxy.proxy(new Object[]{token, result}, this, changeQuickRedirect, false, 28866, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (paramsMap == null) {
            paramsMap = new HashMap<>();
        }
        // For example, sendStreamCallback(5, "done") emits {token: 5, result: "done"}.
        paramsMap.put(kToken, token);
        paramsMap.put(kResult, result);
        sendCallback(paramsMap);
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        this.events = events;
    }

    @Override
    public void onCancel(Object arguments) {
        this.events = null;
    }
}
