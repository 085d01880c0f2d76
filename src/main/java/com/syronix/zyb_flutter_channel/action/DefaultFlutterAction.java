/*
 * Fallback action that reports itself as unsupported and does nothing when invoked, leaving the
 * callback unanswered.
 */
package com.syronix.zyb_flutter_channel.action;

import android.app.Activity;

import org.json.JSONObject;

public class DefaultFlutterAction extends FlutterAction {

    @Override
    public void onAction(Activity activity, JSONObject args, IFlutterReturnCallback callback) {
    }

    @Override
    public boolean isSupport() {
        return false;
    }
}
