package com.dradenor.yike.mvp.util.emulator;

import android.os.Build;

import com.baidu.homework.common.statistics.StatisticsLogger;

/** Tells an emulator from a device by its build fields and reports a start on one. */
public final class EmulatorDetector {
    private EmulatorDetector() {
    }

    public static boolean isEmulator() {
        String fp = String.valueOf(Build.FINGERPRINT);
        return fp.startsWith("generic") || fp.contains("emulator") || String.valueOf(Build.MODEL).contains("Emulator")
                || String.valueOf(Build.MODEL).contains("Android SDK built for") || String.valueOf(Build.HARDWARE).contains("goldfish")
                || String.valueOf(Build.HARDWARE).contains("ranchu");
    }

    public static void checkEmulatorDevice() {
        if (isEmulator()) {
            StatisticsLogger.record("APP_EMULATOR_DEVICE", "model", Build.MODEL);
        }
    }
}
