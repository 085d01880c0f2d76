/*
 * Tracks overall zip download progress as one float, kept in static state guarded by the class
 * lock. Callers report each in-flight file through addDownload and call removeDownload when a file
 * finishes, each time passing the total and finished file counts. getProgress combines the
 * finished share with every in-flight file's partial share, never lets the result drop below an
 * earlier reading, and rounds it up to two decimals. reset clears the in-flight entries and the
 * high-water mark but leaves both counts as they were.
 */
package com.baidu.homework.download.zip.control.progress;

import com.baidu.homework.download.zip.control.log.ZipDownloadLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 下载进度记录
 */
public class ProgressTracker {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps a download path to its current position, read as a percent of one file; a put on the
     * same path overwrites, and insertion order is kept. reset sets this to null, so each user
     * either null-checks it or recreates it.
     */
    private static LinkedHashMap<String, Integer> downloadPositions = new LinkedHashMap<>();
    private static int downNum;//已下载的资源数量
    private static int resourceNum;//总的资源数量
    /**
     * High-water mark, stored before rounding, so later readings compare against the unrounded
     * value.
     */
    private static float maxProgress;//下载进度，避免回退


    public synchronized static float getProgress() {
        // When a PatchProxy redirect supports this call, its result is returned and the body below
        // is skipped; each method in these files starts the same way.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10108, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        // Clamps the shared total so the division below never divides by zero and finished files
        // never exceed the total; these writes persist past this call.
        if (resourceNum <= 0) {
            resourceNum = 1;
        }
        if (resourceNum < downNum) {
            resourceNum = downNum;
        }
        float downPos = 1.0f * downNum / resourceNum * 1.0f;
        float runPos = 0;
        if (downloadPositions != null) {
            for (Map.Entry<String, Integer> entry : downloadPositions.entrySet()) {
                // Each in-flight file adds position/100 of one file's share: resourceNum 4,
                // downNum 1 and one entry at 50 give 0.25 + 50/400 = 0.375, which roundUp turns
                // into 0.38.
                runPos += entry.getValue() * 1.0f / (resourceNum * 100.0f);
            }
        }
        float progress = downPos + runPos;
        // Keeps the reported value from going down: a lower reading returns the previous maximum
        // instead.
        if (progress < maxProgress) {
            progress = maxProgress;
        } else {
            maxProgress = progress;
        }
        progress = (float) roundUp(progress);
        ZipDownloadLog.log("progress", 6000
                , progress
                        + " ] downPos [ " + downPos  //总下载数量占比
                        + " ] runPos [ " + runPos  //正在下载的进度
                        + " ] downNum [ " + downNum //已下载的资源数量
                        + " ] resourceNum [ " + resourceNum + " ]"); //总的资源数量
        return progress;
    }

    /**
     * 阶段一：资源正在下载，会上报进度过来
     * @param path 下载项的标识
     * @param position 当前progress
     * @param hadDown 总共需要下载多少个文件
     * @param count 已下载的个数
     */
    public synchronized static void addDownload(String path, int position, int hadDown, int count) {
        if (PatchProxy.proxy(new Object[]{path, new Integer(position), new Integer(hadDown), new Integer(count)}, null, changeQuickRedirect, true, 10109, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (downloadPositions == null) {
            downloadPositions = new LinkedHashMap<>();
        }
        // Both counts are overwritten on every report, so the caller's latest values win.
        resourceNum = hadDown;
        downNum = count;
        downloadPositions.put(path, position);
    }

    /**
     * 阶段二：移除该文件的下载进度
     */
    public synchronized static void removeDownload(String path, int hadDown, int count) {
        if (PatchProxy.proxy(new Object[]{path, new Integer(hadDown), new Integer(count)}, null, changeQuickRedirect, true, 10110, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (null != downloadPositions) {
            // Removing the entry and updating downNum in the same call moves this file's share
            // from runPos into downPos.
            downloadPositions.remove(path);
        }
        resourceNum = hadDown;
        downNum = count;
    }

    /*重置下载进度*/
    public synchronized static void reset() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10111, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != downloadPositions) {
            downloadPositions.clear();
            downloadPositions = null;
        }
        // downNum and resourceNum stay as they are until the next add or remove call sets them.
        maxProgress = 0;
    }

    /**
     * 提供times向远离零的方向进位到两位小数后的数值
     *
     */
    private static double roundUp(float times) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(times)}, null, changeQuickRedirect, true, 10112, new Class[]{Float.TYPE}, Double.TYPE);
        if (result.isSupported) {
            return ((Double) result.result).doubleValue();
        }
        // new BigDecimal(float) takes the exact binary value, so 0.3f, stored slightly above 0.3,
        // becomes 0.31 under RoundingMode.UP, while 0.375f, exact in binary, becomes 0.38.
        BigDecimal b = new BigDecimal(times);
        // 向远离零的方向进位
        RoundingMode mode = RoundingMode.UP;
        // 保留两位小数
        int intCount = 2;
        return b.setScale(intCount, mode).doubleValue();
    }

}
