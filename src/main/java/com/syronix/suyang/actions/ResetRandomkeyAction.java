/*
 * Handles the resetRandomkey web action by resetting the RandomKeyManager singleton on a new
 * thread named after the action, so onAction returns at once. The callback is never invoked, and
 * any throwable from the reset is swallowed.
 */
package com.syronix.suyang.actions;

import android.app.Activity;
import android.os.SystemClock;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.baseutil.TimeCostRecorder;
import com.syronix.suyang.common.randomkey.RandomKeyManager;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "resetRandomkey")
public class ResetRandomkeyAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ReturnCallback callback) throws JSONException {

        new Thread("resetRandomkey") {
            @Override
            public void run() {
                super.run();
                try {
                    TimeCostRecorder.start(SystemClock.elapsedRealtime());
                    RandomKeyManager.getInstance().reset();
                } catch (Throwable ex) {
                }
                // end() sits outside the try, so the timing is closed even when start or reset
                // throws.
                TimeCostRecorder.end();
            }
        }.start();
    }
}
