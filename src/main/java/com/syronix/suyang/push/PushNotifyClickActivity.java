/*
 * Activity opened when a pushed notification is tapped. onCreate, onResume, onRestart and onStart
 * each call the trace agent with true before the superclass call and false after it.
 * onWindowFocusChanged traces only its entry. onMessage takes the message body from the intent,
 * logs it, and posts a worker that hands the body to MessageRouter and then closes the activity.
 */
package com.syronix.suyang.push;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.common.work.TaskUtils;
import com.baidu.homework.common.work.Worker;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.syronix.suyang.AppLog;
import com.dradenor.umeng.UmengNotifyClickActivity;

public class PushNotifyClickActivity extends UmengNotifyClickActivity {

    /**
     * Tag passed to AppLog for this activity's log lines.
     */
    private static String TAG = "PushNotifyClickActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.syronix.suyang.push.PushNotifyClickActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.syronix.suyang.push.PushNotifyClickActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.syronix.suyang.push.PushNotifyClickActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.syronix.suyang.push.PushNotifyClickActivity", "onResume", false);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.syronix.suyang.push.PushNotifyClickActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.syronix.suyang.push.PushNotifyClickActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.syronix.suyang.push.PushNotifyClickActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.syronix.suyang.push.PushNotifyClickActivity", "onStart", false);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // Declared final so the posted worker can capture it. It is null when the intent carries
        // no such extra, and is then passed along as is.
        final String body = intent.getStringExtra(MESSAGE_BODY);
        AppLog.log(TAG, "PushNotifyClickActivity onMessage :" + body);
        TaskUtils.post(new Worker() {
            @Override
            public void work() {
                // The worker runs after onMessage returns. If the activity has started finishing
                // by then, routing is skipped entirely and finish is not called again.
                if (!PushNotifyClickActivity.this.isFinishing()) {
                    MessageRouter.route(PushNotifyClickActivity.this, body);
                    // Closes this activity once the body has been routed, so it does not remain
                    // open behind the routed screen.
                    PushNotifyClickActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.syronix.suyang.push.PushNotifyClickActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
