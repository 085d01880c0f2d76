/*
 * Base action that reads the stream token from the call arguments and reports that it is
 * supported. Subclasses extend onAction and may override onActivityResult, which does nothing
 * here.
 */
package com.syronix.zyb_flutter_channel.action;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class FlutterAction implements IFlutterAction {

    public static final String kStreamToken = "streamToken";

    protected int token;
    public boolean isNeedOnActiviyResult = false;

    @Override
    public void onAction(Activity activity, JSONObject args, IFlutterReturnCallback callback) throws JSONException {
        // optInt gives 0 when streamToken is missing or not numeric, so subclasses should call
        // this before they use token.
        token = args.optInt(kStreamToken);
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

}
