package com.baidu.homework.livecommon.event;

import android.os.Process;
import android.os.SystemClock;

/** The app's CPU use: the share (percent) of the time since the last call that the process ran. */
public final class CpuMonitor {
    private static long lastCpuTime = Process.getElapsedCpuTime();
    private static long lastTime = SystemClock.elapsedRealtime();

    private CpuMonitor() {
    }

    public static synchronized float getCpuRatio() {
        long cpuTime = Process.getElapsedCpuTime();
        long time = SystemClock.elapsedRealtime();
        float ratio = time > lastTime ? (cpuTime - lastCpuTime) * 100f / (time - lastTime) : 0f;
        lastCpuTime = cpuTime;
        lastTime = time;
        return ratio;
    }
}
