/*
 * Reopens the most recently recorded room route, on selected devices, when checkReentry runs
 * within 6 seconds of record. record stores the route and the current time in CommonStorage.
 * checkReentry goes on only if isDarkCheckDevice says so. redirectIfRecent then reads both values
 * back, waits for a top activity and starts AutoReEntryActivity from it. Most methods first ask
 * the PatchProxy hook and return its result instead when the hook reports it is supported.
 */
package com.baidu.homework.livecommon.baseroom.reentry;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.homework.common.work.TaskUtils;
import com.baidu.homework.common.work.Worker;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.config.SwitchStore;
import com.baidu.homework.livecommon.config.switches.SwitchKey;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.CommonStorage;
import com.syronix.common.logger.Logger2;

import java.util.ArrayList;

public class ReentryHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final static Logger2 logger = new Logger2("readboyCheck", true);

    /**
     * Lowercase substrings matched against the lowercased device model and manufacturer in
     * isDarkCheckDevice; the list is public and mutable, and the loop reads whatever it holds at
     * call time.
     */
    public static ArrayList<String> deviceKeywords = new ArrayList<>();

    static {
        deviceKeywords.add("eebbk");
        deviceKeywords.add("readboy");
    }

    public ReentryHelper() {
    }

    /** Saves the room route just entered, with its time, for checkReentry. */
    public static void record(long courseId, long lessonId, String routerAddress) {
        logger.e("LiveCommonSeviceImpl", "record courseId = " + courseId + ", lessonId = " + lessonId);
        // Each call overwrites both keys, so only the last recorded room can be reopened; the time
        // is what redirectIfRecent compares against.
        CommonStorage.putLong("mvp_save_time", System.currentTimeMillis());
        CommonStorage.putString("mvp_save_address", routerAddress);
    }

    public static void checkReentry() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12544, new Class[0], void.class).isSupported) {
            return;
        }
        if(isDarkCheckDevice()) {
            logger.e("LiveCommonSeviceImpl","是读书郎设备，检查");
            redirectIfRecent();
        }else {
            logger.e("LiveCommonSeviceImpl","不是读书郎设备，跳过");
        }
    }


    private static void redirectIfRecent(){
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12545, new Class[0], void.class).isSupported) {
            return;
        }
        long routerTime = CommonStorage.getLong("mvp_save_time");
        final String routerAddress = CommonStorage.getString("mvp_save_address");
        logger.e("LiveCommonSeviceImpl", "saveTime = " + routerTime + ", routerAddress = " + routerAddress);
        long time = System.currentTimeMillis();
        // The window is inclusive and measured when the check runs, not when the activity opens:
        // saved at 10,000 and checked at 16,000 gives 6000 and continues, while 16,001 gives 6001
        // and returns.
        if(time - routerTime > 6000){
            logger.e("LiveCommonSeviceImpl","超过时间，不跳转");
            return;
        }
        if(TextUtils.isEmpty(routerAddress)){
            logger.e("LiveCommonSeviceImpl","路由地址为空，不跳转");
            return;
        }
        // Wait for a top activity; retry once if there is none yet.
        TaskUtils.postDelayed(new Worker() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void work() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12549, new Class[0], void.class).isSupported) {
                    return;
                }
                Activity topActivity = LiveApp.getTopActivity();
                if(topActivity != null){
                    logger.e("LiveCommonSeviceImpl","执行跳转");
                    reenter(routerAddress);
                }else{
                    logger.e("LiveCommonSeviceImpl","TopActivity为空，继续检查");
                    // The second and last look comes 1500 ms after the first, so about 4 seconds
                    // after the check; if there is still no activity, nothing is opened and
                    // nothing more is scheduled.
                    TaskUtils.postDelayed(new Worker() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void work() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12550, new Class[0], void.class).isSupported) {
                                return;
                            }
                            Activity topActivity = LiveApp.getTopActivity();
                            if(topActivity != null){
                                logger.e("LiveCommonSeviceImpl","执行跳转");
                                reenter(routerAddress);
                            }else{
                                logger.e("LiveCommonSeviceImpl","两次TopActivity为空，停止检查");
                            }
                        }
                    },1500);
                }
            }
        },2500);
    }


    static void reenter(String routerAddress){
        if (PatchProxy.proxy(new Object[]{routerAddress}, null, changeQuickRedirect, true, 12548, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        startAutoReEntry(routerAddress);
    }

    private static void startAutoReEntry(String routerAddress) {
        if (PatchProxy.proxy(new Object[]{routerAddress}, null, changeQuickRedirect, true, 12546, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // The top activity is both the launcher and the intent's context; createIntent receives
        // the saved route and the text shown while entering.
        LiveApp.getTopActivity().startActivity(AutoReEntryActivity.createIntent(
                LiveApp.getTopActivity(), routerAddress, "正在自动进入教室..."));
    }


    // Server switch first, then a model/manufacturer keyword match.
    public static boolean isDarkCheckDevice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12547, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A switch match of 0 turns the check on for every device and skips the model test; any
        // other value falls through to the keyword match.
        boolean useDarkCheck = (SwitchStore.getSwitch(SwitchKey.darkDialogSwitch).match == 0L);
        logger.e("isUseDarkCheck", "后端判断，是否开启 = " + useDarkCheck);
        if(useDarkCheck){
            return true;
        }
        // Empty defaults keep contains() off a null Build field, and lowercasing lets the
        // lowercase keywords match whatever casing the device reports; a keyword anywhere in
        // either string is enough to return true.
        String model = "";
        if (!TextUtils.isEmpty(Build.MODEL)) {
            model = Build.MODEL.toLowerCase();
        }
        String manufacturer = "";
        if (!TextUtils.isEmpty(Build.MANUFACTURER)) {
            manufacturer = Build.MANUFACTURER.toLowerCase();
        }
        logger.e("isUseDarkCheck", "客户端判断，model = " + model + ", manufacturer = " + manufacturer);
        for (String keyword : deviceKeywords) {
            if (model.contains(keyword) || manufacturer.contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
