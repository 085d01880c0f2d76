/*
 * Startup task that records subscription state and keeps the app's version change and first setup
 * time in preferences. execute wraps recordVersionInfo with start and end log lines under the
 * DispatcherLog tag.
 */
package com.baidu.homework.ee.startup;

import android.util.Log;

import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.common.utils.SubscribeRecordUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.homework.launchmanager.tasks.Task;
import com.syronix.airclass.live.util.LiveSubscribeUtil;

/**
 * 记录订阅及版本信息等的启动任务
 */
public class NotificationInitTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NotificationInitTask() {
        super(3000, "NotifactionInitTask");
    }

    @Override
    public void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11378, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Log.v("DispatcherLog", "NotifactionInitTask run start");
        recordVersionInfo();
        Log.v("DispatcherLog", "NotifactionInitTask run end");
    }

    /**
     * 记录版本等信息
     */
    private void recordVersionInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11379, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SubscribeRecordUtil.record("zyb_subscribe", "");
        SubscribeRecordUtil.recordExtra("zybzbk_subscribe", "");
        LiveSubscribeUtil.record(BaseApplication.getApplication(), "");

        //记录新版本切换
        int lastVersion = PreferenceUtils.getInt(IndexPreference.KEY_CURRENT_VERSION_CODE);
        // The previous version is stored as the last version only when it differs from the running
        // one: stored 100 and running 101 give last 100 and current 101, and later runs on 101
        // leave last at 100.
        if (lastVersion != BaseApplication.getVersionCode()) {
            PreferenceUtils.setInt(IndexPreference.KEY_LAST_VERSION_CODE, lastVersion);
        }
        // Written on every launch, after the comparison, so the next launch compares against this
        // version.
        PreferenceUtils.setInt(IndexPreference.KEY_CURRENT_VERSION_CODE, BaseApplication.getVersionCode());

        //记录首次安装时间
        Long ts = PreferenceUtils.getLong(IndexPreference.KEY_SETUP_DATE);

        // A stored 0 counts as not yet set, so the first run stores the setup time and later runs
        // leave it unchanged.
        if (ts == 0) {
            PreferenceUtils.setLong(IndexPreference.KEY_SETUP_DATE, System.currentTimeMillis());
        }
    }
}
