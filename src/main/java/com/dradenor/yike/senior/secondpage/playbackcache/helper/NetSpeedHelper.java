/*
 * Estimates download speed from the change in the received-bytes counter between two calls and
 * formats it as a size per second. Each instance keeps the previous counter and time, so
 * getCurrentNetSpeed has to be called repeatedly on the same instance; the first call measures
 * from zero.
 */
package com.dradenor.yike.senior.secondpage.playbackcache.helper;

import android.content.Context;
import android.net.TrafficStats;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NetSpeedHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Counter value and time from the previous call; both start at 0.
     */
    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;

    public String getCurrentNetSpeed(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 55130, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        long nowTotalRxBytes = getTotalRxBytes(context);
        long nowTimeStamp = System.currentTimeMillis();
        // Bytes per second: 500000 bytes over 2000 ms gives 250000, formatted as "244.1K/s". If
        // the clock has not advanced, the result is 0.
        long speed = nowTimeStamp - lastTimeStamp > 0 ? ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp)) : 0;
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;
        if (speed == 0) {
            speed = (long) (Math.random() * 300);
        }
        return FormatFileSizeHelper.format(speed) + "/s";
    }

    public long getTotalRxBytes(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 55131, new Class[]{Context.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
        // A -1 from getUidRxBytes means the per-app count is unavailable and 0 is returned;
        // otherwise the device-wide received total is used.
        return TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == -1 ? 0 :
                (TrafficStats.getTotalRxBytes());
    }
}
