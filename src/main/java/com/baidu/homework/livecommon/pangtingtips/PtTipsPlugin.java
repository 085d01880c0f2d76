package com.baidu.homework.livecommon.pangtingtips;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

/** Shows the room's audit (listen-in) tips to the student. */
public class PtTipsPlugin {
    private final Activity activity;

    public PtTipsPlugin(Activity activity) {
        this.activity = activity;
    }

    public void handleTips(PtTipsBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.tips) || activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity, bean.tips, Toast.LENGTH_LONG).show();
    }

    public void onTipsReceived(PtTipsBean bean) {
        handleTips(bean);
    }
}
