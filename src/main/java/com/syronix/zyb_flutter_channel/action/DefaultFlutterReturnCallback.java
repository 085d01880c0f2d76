/*
 * Wraps a Flutter method-channel result so an action can reply in two ways: once through
 * resultCall, or repeatedly through progressCall, which sends stream events tagged with a token.
 * Both build the same JSON shape, with a code and a data string. The code is 200 until
 * setActionSupport(false) sets it to 404, and it then applies to every later reply.
 */
package com.syronix.zyb_flutter_channel.action;

import android.text.TextUtils;

import com.syronix.zyb_flutter_channel.ZybFlutterChannel;
import com.syronix.zyb_flutter_channel.ZybMultiReturnCallbackEventChannel;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;

public class DefaultFlutterReturnCallback implements IFlutterReturnCallback {

    private MethodChannel.Result channelResult;
    private ZybMultiReturnCallbackEventChannel mCallbackEventChannel;
    /**
     * Status code shared by both reply paths.
     */
    private int code = 200;

    public DefaultFlutterReturnCallback(MethodChannel.Result channelResult) {
        this.channelResult = channelResult;
    }

    @Override
    public void setActionSupport(boolean isSupport) {
        if (isSupport) {
            this.code = 200;
        } else {
            this.code = 404;
        }
    }

    @Override
    public void progressCall(int streamToken, String data) {
        // The event channel is looked up on the first progress call, from the shared provider's
        // engine, and is then reused for later calls.
        if (mCallbackEventChannel == null) {
            FlutterEngine engine = ZybFlutterChannel.getInstance().getFlutterChannelProvider().getFlutterEngine();
            mCallbackEventChannel = ZybFlutterChannel.getInstance().getMultiReturnCallbackEventChannel(engine);
        }
        if (TextUtils.isEmpty(data)) {
            data = "";
        }
        // The data is sent as a JSON string, quoted and escaped. For example, code 200 and data ok
        // give {"code":200,"data":"ok"}.
        String progressJson = "{\"code\":" + code + ",\"data\":" + JSONObject.quote(data) + "}";
        mCallbackEventChannel.sendStreamCallback(streamToken, progressJson);
    }

    @Override
    public void resultCall(String data) {
        // Null or empty data becomes an empty string, so the data field is always a JSON string.
        if (TextUtils.isEmpty(data)) {
            data = "";
        }
        String resultJson = "{\"code\":" + code + ",\"data\":" + JSONObject.quote(data) + "}";
        channelResult.success(resultJson);
    }



}
