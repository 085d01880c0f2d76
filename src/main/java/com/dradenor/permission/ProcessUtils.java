/*
 * Finds the name of the running process and caches it in a static field. getCurrentProcessName
 * tries three lookups in order and keeps the first non-empty answer: Application.getProcessName on
 * Android P and later, then the ActivityManager list of running processes matched by pid, then the
 * command line read from /proc/self/cmdline. Each lookup returns null on failure instead of
 * throwing, so the chain simply falls through to the next one.
 */
package com.dradenor.permission;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;

public class ProcessUtils {
    private static final String TAG = "ProcessUtils";
    /**
     * Set only to a non-empty name; while it stays empty, every call to getCurrentProcessName
     * repeats the whole lookup.
     */
    private static String sCurrentProcessName;

    public static String getCurrentProcessName(Context context) {
        if (TextUtils.isEmpty(sCurrentProcessName)) {
            sCurrentProcessName = getCurrentProcessImpl(context);
        }
        return sCurrentProcessName;
    }

    private static String getCurrentProcessImpl(Context context) {
        String currentProcessName = null;
        currentProcessName = getProcessByFramework();
        if (!TextUtils.isEmpty(currentProcessName)) {
            return currentProcessName;
        }
        currentProcessName = getProcessNameByActivityManager(context);
        if (!TextUtils.isEmpty(currentProcessName)) {
            return currentProcessName;
        }
        currentProcessName = getProcessNameByCmd();
        if (!TextUtils.isEmpty(currentProcessName)) {
            return currentProcessName;
        }
        // All three lookups failed; the empty string is not cached, so a later call tries again.
        return "";
    }

    private static String getProcessByFramework() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }

    private static String getProcessNameByCmd() {
        FileInputStream in = null;
        try {
            String fn = "/proc/self/cmdline";
            in = new FileInputStream(fn);
            byte[] buffer = new byte[BUF_LEN];
            int len = 0;
            int b;
            // Stops at the first byte at or below 32, which covers the NUL that separates cmdline
            // arguments, a space, and the -1 returned at end of file, or once 128 bytes are
            // stored, so only the first argument is kept.
            while ((b = in.read()) > 32 && len < BUF_LEN) {
                buffer[len++] = (byte) b;
            }
            if (len > 0) {
                String s = new String(buffer, 0, len);
                return s;
            }
        } catch (Throwable e) {
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static String getProcessNameByActivityManager(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Any exception thrown during this lookup is swallowed below and gives null, so the
            // caller falls back to the command line.
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    private static final int BUF_LEN = 128;
}
