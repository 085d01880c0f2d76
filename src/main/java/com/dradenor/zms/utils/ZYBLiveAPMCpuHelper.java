/*
 * Reads CPU facts from the Linux sysfs tree under /sys/devices/system/cpu. The core count is
 * computed once, when the class loads, into mCores, which ZYBLiveAPMEyeOfCPU copies. The three
 * frequency readers each open one per-core file, read its first line and return it as text. They
 * fall back to "0" when the file cannot be read, so callers can pass the result to
 * Integer.parseInt. Every method first offers the call to the Robust PatchProxy.
 */
package com.dradenor.zms.utils;

import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class ZYBLiveAPMCpuHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int BUFFER_SIZE = 512;

    /**
     * Starts at 1 but is replaced by the static block below. After class loading it holds the
     * counted value, which is 0 if counting failed.
     */
    public static int mCores = 1;

    static {
        mCores = getNumberOfCPUCores();
    }

    public static int getNumberOfCPUCores() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50220, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        int i = 0;
        // API level 10 (Gingerbread MR1) and below return a fixed 1 without touching sysfs.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            return 1;
        }
        try {
            // Counts entries named cpu followed only by digits. For example, cpu0 to cpu7 plus
            // cpufreq and cpuidle give 8, since cpufreq fails at the letter f. listFiles returns
            // null if the directory cannot be listed, and reading length then throws the
            // NullPointerException caught below.
            return new File("/sys/devices/system/cpu/").listFiles(new FileFilter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final boolean accept(File file) {
                    PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 50224, new Class[]{File.class}, Boolean.TYPE);
                    if (patchProxyResult2.isSupported) {
                        return ((Boolean) patchProxyResult2.result).booleanValue();
                    }
                    String name = file.getName();
                    if (name.startsWith("cpu")) {
                        // Checks every character after the three-letter cpu prefix; a name of just
                        // cpu has no such characters and is accepted.
                        for (int index = 3; index < name.length(); index++) {
                            if (!(name.charAt(index) >= '0' && name.charAt(index) <= '9')) {
                                return false;
                            }
                        }
                        return true;
                    }
                    return false;
                }
            }).length;
        } catch (SecurityException e) {
            // Both failure paths return 0 rather than a guessed count.
            return i;
        } catch (NullPointerException e) {
            return i;
        }
    }

    /**
     * Reads cpuinfo_max_freq for the given core, a value the kernel reports in kHz. A missing
     * file, a read error or an empty first line all leave the result at "0"; FileNotFoundException
     * is caught here as an IOException.
     */
    public static String getMaxCpuFrequence(int cpuIndex) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(cpuIndex)}, null, changeQuickRedirect, true, 50221, new Class[]{Integer.TYPE}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        String frequency = "0";
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu" + cpuIndex + "/cpufreq/cpuinfo_max_freq"));
            String readLine = bufferedReader.readLine();
            if (!TextUtils.isEmpty(readLine)) {
                frequency = readLine;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed on every path, and a failed close is only logged.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return frequency;
    }

    /**
     * Works like getMaxCpuFrequence but reads cpuinfo_min_freq.
     */
    public static String getMinCpuFrequency(int cpuIndex) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(cpuIndex)}, null, changeQuickRedirect, true, 50222, new Class[]{Integer.TYPE}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        String frequency = "0";
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu" + cpuIndex + "/cpufreq/cpuinfo_min_freq"));
            String readLine = bufferedReader.readLine();
            if (!TextUtils.isEmpty(readLine)) {
                frequency = readLine;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return frequency;
    }

    public static String getCurrentCpuFrequency(int cpuIndex) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(cpuIndex)}, null, changeQuickRedirect, true, 50223, new Class[]{Integer.TYPE}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        BufferedReader bufferedReader = null;
        try {
            // Reads scaling_cur_freq, the frequency the core is running at right now.
            bufferedReader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu" + cpuIndex + "/cpufreq/scaling_cur_freq"));
            // Unlike the max and min readers, this one trims the line before returning it; the
            // finally block still closes the reader after the return value is computed.
            return bufferedReader.readLine().trim();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
        // Reached only when opening or reading the file threw, since a successful read returns
        // above.
        return "0";
    }
}
