/*
 * Queues courseware preload downloads on the shared DownloadService singleton, in one of two
 * modes. loadTotalData builds a full task list and queues all of it at once. loadSliceData queues
 * the non-type-2 tasks plus the first type-2 task, and holds the other type-2 tasks in
 * lastSliceList until loadLastSlices queues them under changed config. Both loaders first stop
 * every running task, and both hand the full list to ResourceDownloadManager.recordTasks. close
 * stops the service and drops both lists; loadLastSlices also falls back to close when nothing is
 * held back.
 */
package com.syronix.airclass.resourcedown.preload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.live.network.check.NetworkChecker;
import com.syronix.airclass.resourcedown.courseware.download.slice.ResourceDownloadManager;
import com.syronix.airclass.resourcedown.courseware.download.slice.SliceListBuilder;
import com.syronix.airclass.resourcedown.courseware.model.ResourceItem;
import com.syronix.common.logger.Logger2;
import com.syronix.down.DownloadListener;
import com.syronix.down.DownloadService;
import com.syronix.down.control.task.DownloadTaskInfo;
import com.syronix.widget.CacheHybridWebView;

import java.util.ArrayList;
import java.util.List;

public class SliceDownloadManager {

    /**
     * Every method checks this through PatchProxy.proxy first; when the proxy reports isSupported,
     * the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Logger2 logger = new Logger2("slice_live", true);

    /**
     * Set to the current wall-clock millis each time loadLastSlices queues held-back tasks. It
     * starts at -1 and, being static, is shared by the whole class.
     */
    private static long lastLoadTime = -1;
    /**
     * Full task list from the latest load; null before any load and after close.
     */
    private List<DownloadTaskInfo> totalList = null;
    /**
     * Type-2 tasks held back by loadSliceData for loadLastSlices. loadTotalData sets it to null,
     * so a later loadLastSlices closes the service instead of queueing anything.
     */
    private List<DownloadTaskInfo> lastSliceList = null;

    private volatile boolean serviceRunning = false;
    private String pendingUrl;
    private CacheHybridWebView webView;

    /**
     * Holder idiom: the instance is created when InstanceHolder is first touched by getInstance,
     * and JVM class initialization makes that creation happen once.
     */
    public static class InstanceHolder {
        static SliceDownloadManager instance = new SliceDownloadManager();
    }

    public static SliceDownloadManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Configures and starts the shared service. Both loaders call it after stopAll and before
     * addTasks, so their new tasks run under the settings given here.
     */
    private void startDownloadService(boolean background, boolean mobileEnabled, boolean multiMode, boolean isT2) {
        if (PatchProxy.proxy(new Object[]{new Byte(background ? (byte) 1 : (byte) 0), new Byte(mobileEnabled ? (byte) 1 : (byte) 0), new Byte(multiMode ? (byte) 1 : (byte) 0), new Byte(isT2 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20693, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) return;
        serviceRunning = true;
        // Three retries and at most three concurrent tasks. The thread pool's core and max sizes
        // are both the CPU count, and the expire time is 86400000 ms, which is 24 hours.
        DownloadService.getInstance().getConfig().setRetryCount(3).setMaxTaskCount(3).setCorePoolSize(Runtime.getRuntime().availableProcessors()).setMaxPoolSize(Runtime.getRuntime().availableProcessors()).setExpireTime(86400000L).setBackground(background).setMobileEnabled(mobileEnabled).setMultiMode(multiMode).setT2(isT2).build().start(false);
        logger.e("down_slice ", "预加载，服务启动...");
        NetworkChecker.check("netcheck.example", 2, null, "下载课件网络检测");
    }

    public void addListener(DownloadListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 20695, new Class[]{DownloadListener.class}, Void.TYPE).isSupported) return;
        DownloadService.getInstance().addListener(listener);
    }

    public void loadTotalData(long startTime, long endTime, List<ResourceItem> resList, boolean isT2) {
        if (PatchProxy.proxy(new Object[]{new Long(startTime), new Long(endTime), resList, new Byte(isT2 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20696, new Class[]{Long.TYPE, Long.TYPE, List.class, Boolean.TYPE}, Void.TYPE).isSupported) return;
        // Stop whatever the previous load queued before the lists are replaced.
        DownloadService.getInstance().stopAll();
        lastSliceList = null;
        totalList = SliceListBuilder.buildTotalList(startTime, endTime, resList, isT2);
        logger.e("down_slice ", "loadTotalDownData 开始下载");
        startDownloadService(true, true, true, isT2);
        DownloadService.getInstance().addTasks(totalList);
        ResourceDownloadManager.getInstance().recordTasks(totalList);
    }

    /**
     * Splits the built list by order. Given tasks A (type 1), B (type 2), C (type 2) and D (type
     * 3), the first batch is A, B and D, and C waits in lastSliceList. Unlike loadTotalData, the
     * first batch runs with multi mode off.
     */
    public void loadSliceData(long startTime, long endTime, List<ResourceItem> docList, List<ResourceItem> reCourseList, boolean isT2) {
        if (PatchProxy.proxy(new Object[]{new Long(startTime), new Long(endTime), docList, reCourseList, new Byte(isT2 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20697, new Class[]{Long.TYPE, Long.TYPE, List.class, List.class, Boolean.TYPE}, Void.TYPE).isSupported) return;
        DownloadService.getInstance().stopAll();
        totalList = new ArrayList<>();
        lastSliceList = new ArrayList<>();
        List<DownloadTaskInfo> firstSliceList = new ArrayList<>();
        boolean courseFinished = false;
        totalList = SliceListBuilder.buildSliceList(startTime, endTime, docList, reCourseList, isT2);
        // Only the first courseware package goes out now; the rest wait for loadLastSlices()
        for (DownloadTaskInfo ti : totalList) {
            if (ti.getType() == 2) {
                if (!courseFinished) {
                    firstSliceList.add(ti);
                    courseFinished = true;
                    logger.e("down_slice ", "loadSliceDownData 添加第0个课件包 name [ " + ti.getName() + " ]");
                } else {
                    lastSliceList.add(ti);
                }
            } else {
                logger.e("down_slice ", "loadSliceDownData 添加非课件包 name [ " + ti.getName() + " ]");
                firstSliceList.add(ti);
            }
        }
        logger.e("down_slice ", "loadSliceDownData 开始下载");
        startDownloadService(true, true, false, isT2);
        DownloadService.getInstance().addTasks(firstSliceList);
        // The whole list is recorded, held-back tasks included, not only firstSliceList.
        ResourceDownloadManager.getInstance().recordTasks(totalList);
    }

    /**
     * Meant to follow loadSliceData. It queues the held-back tasks with background off, mobile
     * network disabled and multi mode on, changing the running config instead of restarting the
     * service.
     */
    public void loadLastSlices() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20698, new Class[0], Void.TYPE).isSupported) return;
        logger.e("down_slice ", "loadSliceLastData 下载剩余切片");
        // Null or empty (nothing was held back, loadTotalData ran, or close already ran) shuts the
        // service down instead.
        if (lastSliceList == null || lastSliceList.isEmpty()) {
            logger.e("down_slice ", "切片包 list为空, 关闭服务");
            close();
            return;
        }
        lastLoadTime = System.currentTimeMillis();
        DownloadService.getInstance().getConfig().setBackground(false);
        DownloadService.getInstance().getConfig().setMobileEnabled(false);
        DownloadService.getInstance().getConfig().setMultiMode(true);
        DownloadService.getInstance().addTasks(lastSliceList);
    }


    /**
     * Clears the running flag and the cached url and web view, stops all tasks and empties both
     * lists. A repeated call finds both lists null and skips them.
     */
    public void close() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20701, new Class[0], Void.TYPE).isSupported) return;
        serviceRunning = false;
        pendingUrl = null;
        webView = null;
        logger.e("down_slice ", "预加载，服务关闭...");
        DownloadService.getInstance().stopAll();

        // clear() empties the list object itself, not just this reference; that same object was
        // passed to addTasks and recordTasks.
        if (totalList != null) {
            totalList.clear();
            totalList = null;
        }

        if (lastSliceList != null) {
            lastSliceList.clear();
            lastSliceList = null;
        }
    }

}
