/*
 * Contract for a native action that is called with JSON arguments and replies through a return
 * callback.
 */
package com.syronix.zyb_flutter_channel.action;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public interface IFlutterAction {

    void onAction(Activity activity, JSONObject args, IFlutterReturnCallback callback) throws JSONException;

    boolean isSupport();
    
}
