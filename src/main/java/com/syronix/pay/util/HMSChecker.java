/*
 * Initializes the HMS agent once per process if HmsSupport reports support, then connects it to
 * the given activity and, after a usable connection, runs an update check whose result is only
 * logged. The static flag guards the init step alone, while the connect step runs again on every
 * call that passes a non-null activity.
 */
package com.syronix.pay.util;

import android.app.Activity;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.HMSAgentLog;
import com.huawei.android.hms.agent.common.StrUtils;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.syronix.pay.support.HmsSupport;

/**
 * 华为服务调用类
 */
public class HMSChecker {

    /**
     * Set after the first call whether or not HMS is supported, so init is never retried even if
     * support changes later.
     */
    private static volatile boolean once = false;

    /**
     * 调用华为服务
     *
     * @param activity
     */
    public static void launchChecker(final Activity activity) {

        if (!once) {
            HmsLogger.log("start init HMSAgent");
            if (HmsSupport.isSupported()) {
                HmsLogger.log("support HMS, init HMSAgent");
                // Init takes the application context, so it does not depend on the activity passed
                // to the first call.
                HMSAgent.init(BaseApplication.getApplication());
                HmsSupport.onAgentInit();
            } else {
                HmsLogger.log("not support HMS");
            }
            once = true;
        }

        // Independent of the once flag: every call with a non-null activity on a supported device
        // opens a new connect request.
        if (activity != null && HmsSupport.isSupported()) {
            HMSAgent.connect(activity, new ConnectHandler() {
                @Override
                public void onConnect(int rst) {
                    // 结果码 13 或 8 时视为连接失败，提示安装华为移动服务
                    if (rst == 13 || rst == 8) {
                        HmsLogger.log("HMSAgent connect fail, please install huaWei service");
                        DialogUtil.showToast("请安装华为移动服务");
                        return;
                    }
                    // Any result code other than the two above proceeds to the update check, which
                    // reuses the same activity.
                    HMSAgent.checkUpdate(activity, new CheckUpdateHandler() {
                        @Override
                        public void onResult(int rst) {
                            HMSAgentLog.i("connect:checkUpdate=" + StrUtils.objDesc(rst));
                            HmsLogger.log("HMSAgent connect : checkUpdate = " + rst);
                        }
                    });
                }
            });
        }

    }

}
