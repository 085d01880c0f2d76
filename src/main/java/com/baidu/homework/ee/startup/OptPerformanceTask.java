/*
 * Startup task whose constructor writes an init log line and whose execute schedules a Runnable on
 * the main thread after a delay.
 */
package com.baidu.homework.ee.startup;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.homework.launchmanager.tasks.Task;
import com.syronix.common.logger.Logger2;

public class OptPerformanceTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Logger2 logger = new Logger2("OptPerformanceTask", true);

    public OptPerformanceTask() {
        super(5000, "OptPerformanceTask");
        logger.i("DispatcherLog", "OptPerformanceTask start init ");
    }

    @Override
    public void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11394, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The Handler is bound to the main Looper, so the Runnable runs on the main thread 10 *
        // 1000 ms later, whichever thread calls execute; its run body is empty.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 10 * 1000);

    }
}
