package com.baidu.homework.newlcs.logging;

import android.util.Log;

import com.baidu.homework.base.AppContext;
import com.dradenor.permission.ProcessUtils;
import com.syronix.arc.gate.Arc;

/**
 * <p>
 * 新 LCS 模块专用日志工具类。
 * 提供 "LCS-Ordered-Rust" 与 "Xiaoxin" 两类标签的日志输出。
 * </p>
 *
 */
public final class LcsLogger {

    /** 单例，便于全局调用 {@link LcsLogger#logOrdered} 和 {@link LcsLogger#logXiaoxin} */
    public static final LcsLogger INSTANCE = new LcsLogger();

    /** 是否运行在直播进程（{@code :live} 后缀），决定日志写入的业务线类型 */
    private static boolean isLiveProcess;

    static {
        // Resolved once when the class loads, so each log call costs no process lookup.
        String processName = ProcessUtils.getCurrentProcessName(AppContext.getApplication());
        // Only a process named exactly package name plus ":live" counts as live; any other name,
        // including null, routes logs to the hall line.
        isLiveProcess = (AppContext.getApplication().getPackageName() + ":live").equals(processName);
    }

    private LcsLogger() {}

    /**
     * 以 "LCS-Ordered-Rust" 标签输出日志。
     *
     * @param logStr 日志内容字符串
     */
    public final void logOrdered(String logStr) {
        writeLog("LCS-Ordered-Rust",logStr);
    }

    /**
     * 以 "Xiaoxin" 标签输出日志。
     *
     * @param logStr 日志内容字符串
     */
    public final void logXiaoxin(String logStr) {
        writeLog("Xiaoxin",logStr);
    }

    /**
     * 写日志。
     *
     * @param tag    日志标签（如 "LCS-Ordered-Rust"、"Xiaoxin"）
     * @param logStr 日志内容字符串
     */
    public final void writeLog(String tag, String logStr) {
        // The logcat echo appears only in debug builds; the Arc write below runs in every build.
        if (AppContext.isDebug()) {
            Log.e(tag, logStr);
        }
        if (isLiveProcess) {
            // 直播进程
            Arc.writeLogWithType("room", 2, tag, logStr, "", "", "");  // Arc 写入直播日志
        } else {
            // 非直播进程
            Arc.writeLogWithType("hall", 2, tag, logStr, "", "", "");   // Arc 写入大厅日志
        }
    }
}
