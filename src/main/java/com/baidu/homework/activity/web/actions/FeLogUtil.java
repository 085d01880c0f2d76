/*
 * Handles "base_console_log" by passing a page log line to Arc with the type "xlxz_web", the
 * page's tag and text, and a numeric level.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.arc.gate.Arc;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "base_console_log")
public class FeLogUtil  extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback callback) throws JSONException {
        if (jsonObject != null) {
            String level = jsonObject.optString("level");
            String tag = jsonObject.optString("tag");
            String log = jsonObject.optString("log");
            int levelInt = 0;
            // Level names map to 1 through 6 from verbose to fatal, so "warn" becomes 4. Unknown,
            // empty or differently cased names such as "WARN" fall to 0. optString gives "" for a
            // missing key, so the switch never sees null.
            switch (level) {
                case "verbose":
                    levelInt = 1;
                    break;
                case "debug":
                    levelInt = 2;
                    break;
                case "info":
                    levelInt = 3;
                    break;
                case "warn":
                    levelInt = 4;
                    break;
                case "error":
                    levelInt = 5;
                    break;
                case "fatal":
                    levelInt = 6;
                    break;
                default:
                    levelInt = 0;
                    break;
            }
            Arc.writeLogWithType("xlxz_web", levelInt, tag, log, "onAction", "FeLogUtil", "" );
        }
    }
}
