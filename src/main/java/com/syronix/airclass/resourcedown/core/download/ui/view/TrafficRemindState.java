/*
 * Warns that courseware is loading over mobile data. The constructor starts a countdown whose
 * ticks relabel the button "继续加载(n)". Either a tap or the end of the countdown calls
 * onButtonClick, which marks the warning dismissed in a static flag and restarts the download.
 * release also frees the countdown helper.
 */
package com.syronix.airclass.resourcedown.core.download.ui.view;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.resourcedown.core.download.ui.DownloadController;
import com.syronix.airclass.resourcedown.core.download.ui.DownloadState;
import com.syronix.logging.LogHelper;
import com.dradenor.yike.mvp.plugin.common.util.ClockCountDownHelper;

public class TrafficRemindState extends BaseErrorState {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ClockCountDownHelper countDownHelper;
    /**
     * The flag is static, so it is shared by every instance. A new instance resets it to false and
     * a tap or finished countdown sets it to true.
     */
    private static boolean dismissed = false;

    public TrafficRemindState(Activity activity, DownloadController resController) {
        super(activity, resController);
        // The countdown starts only after the base constructor has built the button, because the
        // tick callback writes to it.
        startCountDown();
    }

    public static void setDismissed(boolean dismissed) {
        TrafficRemindState.dismissed = dismissed;
    }

    public static boolean isDismissed() {
        return dismissed;
    }

    public void startCountDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20681, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resetting here means isDismissed reads false for as long as a warning is counting down.
        setDismissed(false);
        countDownHelper = new ClockCountDownHelper();
        countDownHelper.setClockAdapter(new ClockCountDownHelper.ClockAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void countDownTime(long countDown, String text) {
                if (PatchProxy.proxy(new Object[]{new Long(countDown), text}, this, changeQuickRedirect, false, 20684, new Class[]{Long.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Each tick replaces the "重试" label with a continue label that carries countDown.
                button.setText("继续加载(" + countDown + ")");
            }

            @Override
            public void countDownFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20685, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                LogHelper.log("LiveDown 4G提示view，隐藏...");
                // The end of the countdown takes the same path as a tap, so the download resumes
                // without user action.
                onButtonClick();
            }
        });
        // countDownTime receives the remaining value on each tick, which the button label shows.
        countDownHelper.start(6000L);
    }

    @Override
    public void onButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20682, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag is set before the download restarts, so code checking isDismissed during that
        // call already sees true.
        setDismissed(true);
        controller.startDownload(true);
    }

    @Override
    public DownloadState getState() {
        return DownloadState.TRAFFIC_REMAIND;
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20683, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.release runs first, clearing the root, controller and activity. The countdown
        // helper is released afterwards, and the controller is set to null again.
        super.release();
        LogHelper.log("LiveDown 4G提示view，资源释放...");
        if (countDownHelper != null) {
            countDownHelper.release();
            countDownHelper = null;
        }
        controller = null;
    }

    @Override
    public String getMessage() {
        return "你正在使用移动网络加载课件";
    }
}
