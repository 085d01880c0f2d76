/*
 * Finds the device's channel-specific app market. A static initializer picks the market package
 * from the current ChannelType. getMarketVersionCode reads that package's installed version, and
 * openAppMarket sends a market details link for an app to it. Both read the same static
 * marketPackage, which stays empty for channels other than VIVO and OPPO.
 */
package com.baidu.homework.livecommon.util;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MarketUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String marketPackage;
    static {
        // Runs once at class load, so a later change of channel within the process is not seen.
        // The empty default is what turns off the market-specific paths below.
        ChannelType channel = ChannelType.getCurrent();
        switch (channel) {
            case VIVO:
                marketPackage = "com.bbk.appstore";
                break;
            case OPPO:
                marketPackage = "com.oppo.market";
                break;
            default:
                marketPackage = "";
                break;
        }
    }

    public static int getMarketVersionCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13810, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        try {
            String packageName = marketPackage;
            // Returns 0 when no market package is set and also when the lookup throws, for
            // instance because that market is not installed, so 0 covers both cases.
            if (!TextUtils.isEmpty(packageName)) {
                PackageManager packageManager = AppContext.getContext().getPackageManager();
                int versionCode = packageManager.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS).versionCode;
                return versionCode;
            }
            return 0;
        } catch (Throwable e) {
            return 0;
        }
    }

    /** Opens the app's page in the channel's app market (any market when the channel names none). */
    public static void openAppMarket(android.app.Activity activity, String appPackage) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("market://details?id=" + appPackage));
        if (!TextUtils.isEmpty(marketPackage)) {
            intent.setPackage(marketPackage);
        }
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            com.syronix.design.dialog.DialogBuilder.showToast(activity, "未找到应用市场", false);
        }
    }
}
