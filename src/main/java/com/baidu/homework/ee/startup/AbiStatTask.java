/*
 * Startup task that reports the device's CPU ABI to statistics and to the log. execute calls
 * getAbi, which reads the application's nativeLibraryDir and maps its suffix to an ABI name. It
 * then sends that name, AbiInfo's 64-bit flag and the isAbiUnknown result under the cpu_abi_points
 * event.
 */
package com.baidu.homework.ee.startup;

import android.app.Application;
import android.text.TextUtils;

import com.baidu.homework.base.AbiInfo;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.homework.launchmanager.tasks.Task;
import com.syronix.common.logger.Logger2;

public class AbiStatTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passed as the first Task constructor argument, together with the task name.
     */
    private static int delayMs = 2000;

    public static Logger2 logger = new Logger2("", true);

    Application application;

    public AbiStatTask(Application application) {
        super(delayMs, "AbiStatTask");
        this.application = application;
    }

    @Override
    public void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11372, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String abi = getAbi();
        // Both flags are sent as the strings 1 or 0, and the same values go to logger.e on the
        // next line.
        StatisticsLogger.log("cpu_abi_points", new String[]{"net_post_is64", "" + (AbiInfo.INSTANCE.is64Bit() ? 1 : 0), "bugly_abi", "" + abi, "bugly_is64", "" + (isAbiUnknown(abi) ? 1 : 0)});
        logger.e("cpu_abi_points", "net_post_is64: " + (AbiInfo.INSTANCE.is64Bit() ? 1 : 0) + "; bugly_abi: " + abi + "; bugly_is64: " + (isAbiUnknown(abi) ? 1 : 0));
    }

    public boolean isAbiUnknown(String abi) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{abi}, this, changeQuickRedirect, false, 11373, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Returns false unless abi equals one of the listed constants, one of which is mips_64;
        // the result is reported as bugly_is64.
        if (!"".equals(abi) && !"mips_64".equals(abi) && !"".equals(abi)) {
            return false;
        }
        return true;
    }

    public String getAbi() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11374, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A missing application or ApplicationInfo returns an empty string, while an empty library
        // path returns fail, so the two cases stay apart in the stats.
        if (this.application == null || this.application.getApplicationInfo() == null) {
            return "";
        }
        String nativeLibraryDir = this.application.getApplicationInfo().nativeLibraryDir;
        if (TextUtils.isEmpty(nativeLibraryDir)) {
            return "fail";
        }
        // The suffix checks run in this order, and the first one that matches decides the returned
        // name.
        if (nativeLibraryDir.endsWith("")) {
            return "armeabi-v7a";
        }
        if (!nativeLibraryDir.endsWith("")) {
            if (nativeLibraryDir.endsWith("")) {
                return "";
            }
            if (!nativeLibraryDir.endsWith("")) {
                return "";
            }
        }
        return "";
    }
}
