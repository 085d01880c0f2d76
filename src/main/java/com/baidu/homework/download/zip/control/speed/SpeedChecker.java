/*
 * Samples a TransferStats every 500 ms on the main thread and reports the transfer rate in bytes
 * per second through onSpeedChanged. start posts the first message, and each reportSpeed posts the
 * next, forming a loop until stop detaches the handler and drops the stats. Calling start again
 * after stop posts nothing, because the handler is then null, so reporting does not resume.
 */
package com.baidu.homework.download.zip.control.speed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.homework.download.zip.ZipLogHolder;
import com.baidu.homework.download.zip.control.listener.TransferStats;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class SpeedChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    private SpeedHandler handler = null;
    private TransferStats stats;
    /**
     * This is the byte count at the previous sample. It starts at 0, so the first report counts
     * every byte downloaded before start as if it arrived within one span.
     */
    private long lastBytes = 0;
    /**
     * This flag keeps a second start from posting another message; the loop reschedules itself, so
     * a second post would run two loops at once.
     */
    private boolean running = false;
    private static final long REPORT_SPAN = 500;//ms


    public SpeedChecker(TransferStats stats) {
        // The main looper makes reportSpeed and onSpeedChanged run on the main thread, whatever
        // thread built the checker.
        this.handler = new SpeedHandler(Looper.getMainLooper(), this);
        this.stats = stats;
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10114, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (running) {
            return;
        }
        running = true;
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
        ZipLogHolder.LOG.e("speed", "startChecker");
    }

    private void reportSpeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10115, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (stats == null) {
            return;
        }
        // Dividing the byte difference by the span gives the rate. Example: 512,000 new bytes
        // gives 512,000 × 1000 / 500 = 1,024,000 B/s. A difference of zero or less reports 0.
        long dif = stats.getDownloadedBytes() - lastBytes;
        lastBytes = stats.getDownloadedBytes();
        long speed = dif > 0 ? dif * 1000 / REPORT_SPAN : 0;
        // Any rate above 36,700,160 B/s (35 × 1024 × 1024) is reported as -1.
        if (speed > 35 * 1024 * 1024) {//speed > 35M/s
            speed = -1;//不合法
        }

        stats.onSpeedChanged(speed);
        if (null != handler) {
            // This is the only place that reschedules the loop, so the loop ends once the handler
            // is null or its messages are removed.
            handler.sendEmptyMessageDelayed(1, REPORT_SPAN);
        }
    }

    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10116, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != handler) {
            // detach removes pending messages before the reference is dropped, so no queued
            // reportSpeed runs after stop.
            handler.detach();
            handler = null;
        }
        running = false;
        stats = null;
        ZipLogHolder.LOG.e("speed", "release");
    }

    /**
     * A static nested class holds no implicit outer reference; only the weak reference below links
     * the handler to its checker.
     */
    public static class SpeedHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;

        private WeakReference<SpeedChecker> checker = null;

        public SpeedHandler(Looper looper, SpeedChecker checker) {
            super(looper);
            this.checker = new WeakReference<>(checker);
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 10118, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            // If the checker has been collected or detached, the message is ignored, and nothing
            // reschedules, so the loop ends.
            if (null == checker || null == checker.get()) {
                return;
            }
            SpeedChecker cur = checker.get();
            if (msg.what == 1) {
                cur.reportSpeed();
            }
        }

        public void detach() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10119, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (null != checker) {
                checker.clear();
                checker = null;
            }
            // A null token removes every pending message and callback on this handler.
            removeCallbacksAndMessages(null);
        }
    }
}
