/*
 * Turns a byte count into a short size string with at most one decimal, using 1024-based units B,
 * K, M and G.
 */
package com.dradenor.yike.senior.secondpage.playbackcache.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class FormatFileSizeHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String format(long value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(value)}, null, changeQuickRedirect, true, 55129, new Class[]{Long.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The "0.#" pattern keeps one optional decimal: 1536 bytes gives 1.5 and so "1.5K", while
        // 2048 gives "2K".
        DecimalFormat decimalFormat = new DecimalFormat("0.#");
        decimalFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        // Zero is returned as "0K" rather than "0B"; negative values fall into the next branch, so
        // -5 gives "-5B".
        if (value == 0) {
            return "0K";
        } else if (value < 1024) {
            return decimalFormat.format(value) + "B";
        } else if (value < 1048576) {
            return decimalFormat.format(value * 1.0 / 1024) + "K";
        } else if (value < 1073741824) {
            return decimalFormat.format(value * 1.0 / (1024 * 1024)) + "M";
        } else {
            return decimalFormat.format(value * 1.0 / (1024 * 1024 * 1024)) + "G";
        }
    }
}
