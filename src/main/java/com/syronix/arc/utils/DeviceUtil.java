package com.syronix.arc.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.webkit.WebView;

/** The device facts an arc log file starts with. */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static String getSystemDevice() {
        return Build.DEVICE;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getOS() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getCpuArch() {
        return Build.SUPPORTED_ABIS.length == 0 ? "" : Build.SUPPORTED_ABIS[0];
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /** Total bytes of the app's data disk. */
    public static String getStorageInfo(Context context) {
        return String.valueOf(new StatFs(context.getFilesDir().getPath()).getTotalBytes());
    }

    /** Total bytes of memory. */
    public static String getSysMemoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return String.valueOf(info.totalMem);
    }

    public static String getWebViewInfo(Context context) {
        PackageInfo webView = WebView.getCurrentWebViewPackage();
        return webView == null ? "" : webView.packageName + " " + webView.versionName;
    }
}
