/*
 * Samples device memory, the app's Java heap use, the CPU ratio and, when enabled, the process's
 * total PSS, and reports them as one EventReporter event every statInterval seconds while the host
 * is resumed. The constructor reads statInterval and isRecordExtra from the JSON config, builds a
 * main-looper Handler and gets the ActivityManager. onResume posts memoryTask at once and each run
 * reposts itself; onPause cancels the pending run, and onDestroy removes everything and nulls the
 * handler so that a run already in progress does not reschedule. Each method first asks PatchProxy
 * whether a redirect in changeQuickRedirect replaces it.
 */
package com.baidu.homework.livecommon.baseroom.component.service.common;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.context.ComponentContext;
import com.baidu.homework.livecommon.event.CpuMonitor;
import com.baidu.homework.livecommon.event.EventReporter;
import com.baidu.homework.livecommon.event.EventType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.logger.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class MemoryRecordComponentService extends AbsComponentService {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String config;

    static final Logger2 logger = new Logger2("commonService", true);

    private ActivityManager activityManager;
    private Handler handler;
    /**
     * Seconds between samples, 15 unless the config overrides it; it is multiplied by 1000 for
     * postDelayed, so 15 gives 15000 ms.
     */
    private int statInterval = 15;
    /**
     * Turns on the per-process PSS sample; it is set only when the config's isRecordExtra is
     * exactly 1.
     */
    private boolean recordExtra;
    private Runnable memoryTask = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12119, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(mi);
            // 1048576 is 1024 * 1024, so bytes become whole megabytes with the remainder dropped:
            // a totalMem of 4294967296 bytes gives 4096.
            int mAllMem = (int)(mi.totalMem / 1048576l);
            int mAvailMem = (int)(mi.availMem / 1048576l);
            Runtime info = Runtime.getRuntime();
            // Heap in use is this VM's allocated heap minus its free heap, also in megabytes.
            int mAppJvm = (int)((info.totalMemory() - info.freeMemory()) / 1048576l);
            int cpuRatio = (int)CpuMonitor.getCpuRatio();
            int totalPss = 0;
            // The PSS query runs only below Android Q with recordExtra on; in every other case
            // m_app_total is reported as 0.
            if (recordExtra && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                android.os.Debug.MemoryInfo[] memInfo = activityManager.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
                // getTotalPss is in kilobytes, so dividing by 1024 gives megabytes; only one pid
                // was asked for, so index 0 is this process.
                totalPss = memInfo[0].getTotalPss() / 1024;
            }
            EventReporter.report(EventType.wulvoznr, new String[]{"m_all", mAllMem + "",
                    "m_avail", mAvailMem + "", "m_app_jvm", mAppJvm + "", "m_cpu_ratio", cpuRatio + "",
                    "m_app_total", totalPss + ""});

            // handler is null after onDestroy, which ends the chain even when this run had already
            // started.
            if (handler != null) {
                handler.postDelayed(memoryTask, statInterval * 1000);
            }
        }
    };

    public MemoryRecordComponentService(ComponentContext service, String config) {
        super(service);
        this.config = config;
        // A null, empty or unparsable config keeps the defaults, and a missing key falls back to
        // the same defaults through optInt.
        if(!TextUtils.isEmpty(config)){
            try {
                JSONObject configJson = new JSONObject(config);
                statInterval = configJson.optInt("statInterval", 15);
                int isRecordExtra = configJson.optInt("isRecordExtra", 0);
                recordExtra = (isRecordExtra == 1);
            }catch (JSONException e){
                logger.e("error", e);
            }
        }
        // The main looper, so every sample runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());

        Context context = service.getContext();
        activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        logger.e("memoryRecord", "MemoryRecordComponentService 服务加载");
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 12115, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 12116, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onResume(owner);
        if (handler != null) {
            // Takes the first sample right away; later samples are chained from inside memoryTask.
            handler.post(memoryTask);
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 12117, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPause(owner);
        if (handler != null) {
            // Drops only the pending memoryTask; the handler is kept for the next onResume.
            handler.removeCallbacks(memoryTask);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 12118, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy(owner);
        if (handler != null) {
            // A null token removes every callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        logger.e("memoryRecord", "MemoryRecordComponentService 服务卸载");
    }
}
