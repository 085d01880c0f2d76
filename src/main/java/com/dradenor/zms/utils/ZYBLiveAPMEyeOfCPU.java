/*
 * Estimates CPU load as the sum of all cores' current frequencies divided by the sum of their
 * maximum frequencies, expressed as a percentage. A lazily created singleton holds the result in
 * one CPUModel. It also caches each core's maximum frequency in a map keyed by core index, so
 * later calls only reread current frequencies. The core count comes from
 * ZYBLiveAPMCpuHelper.mCores when the instance is built. Each getCPUReport call recomputes
 * usageOfCalcedCPU in place and returns the same model object.
 */
package com.dradenor.zms.utils;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZYBLiveAPMEyeOfCPU {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared across instances and set from the helper only while it is still 0, so a count of 0 is
     * retried on the next construction.
     */
    private static int mCoreCount;
    private static volatile ZYBLiveAPMEyeOfCPU mInstance;
    /**
     * Holds a core's maximum only after a read in which both its current and maximum frequency
     * were non-zero.
     */
    private Map<String, Integer> mMaxCpuFreqMap = new ConcurrentHashMap();
    private CPUModel eyeOfCPUModel;

    /**
     * Of these fields, only usageOfCalcedCPU is written in this class; the others keep their
     * default zero values.
     */
    public class CPUModel {

        public int activeCoreCount;
        public int coreCount;
        public float usageOfCPU;
        public float usageOfCalcedCPU;
    }

    public void prepareForLaunch() {
        if (mCoreCount == 0) {
            mCoreCount = ZYBLiveAPMCpuHelper.mCores;
        }
    }

    public static ZYBLiveAPMEyeOfCPU getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50225, new Class[0], ZYBLiveAPMEyeOfCPU.class);
        if (patchProxyResult.isSupported) {
            return (ZYBLiveAPMEyeOfCPU) patchProxyResult.result;
        }
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads from each
        // creating one.
        if (mInstance == null) {
            synchronized (ZYBLiveAPMEyeOfCPU.class) {
                if (mInstance == null) {
                    mInstance = new ZYBLiveAPMEyeOfCPU();
                }
            }
        }
        return mInstance;
    }

    public ZYBLiveAPMEyeOfCPU() {
        prepareForLaunch();
        this.eyeOfCPUModel = new CPUModel();
    }

    /**
     * Callers share the returned object, so a later call changes values that an earlier caller
     * already holds.
     */
    public CPUModel getCPUReport() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50226, new Class[0], CPUModel.class);
        if (patchProxyResult.isSupported) {
            return (CPUModel) patchProxyResult.result;
        }
        collectUsageOfCPU();
        return this.eyeOfCPUModel;
    }

    // Usage is the summed current frequency relative to the summed max frequency of all cores.
    private void collectUsageOfCPU() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50227, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int coreCount = mCoreCount;
        long totalMaxFreq;
        long totalCurFreq;
        // The map's keys only ever come from indices 0 to coreCount-1, so a matching size means
        // every core is cached. If any core read 0, for example an offline core, the map stays
        // short and every call takes the slower branch that rereads the max files.
        if (this.mMaxCpuFreqMap.size() == coreCount) {
            // max frequencies of all cores are already cached
            totalMaxFreq = 0L;
            totalCurFreq = 0L;
            for (int i = 0; i < coreCount; i++) {
                int curFreq = Integer.parseInt(ZYBLiveAPMCpuHelper.getCurrentCpuFrequency(i));
                int maxFreq = this.mMaxCpuFreqMap.get(String.valueOf(i)).intValue();
                // The minimum frequency is read only for this log line, which adds one file read
                // per core on each call.
                Log.e("handlerMessagegetTag()", "curCurFreq = " + curFreq + ", curMaxFreq = " + maxFreq + ", , curMinFreq = " + Integer.parseInt(ZYBLiveAPMCpuHelper.getMinCpuFrequency(i)));
                // Skipping a core in both sums keeps the numerator and denominator over the same
                // set of cores.
                if (curFreq != 0 && maxFreq != 0) {
                    totalCurFreq += (long) curFreq;
                    totalMaxFreq += (long) maxFreq;
                }
            }
        } else {
            totalMaxFreq = 0L;
            totalCurFreq = 0L;
            for (int i = 0; i < coreCount; i++) {
                int curFreq = Integer.parseInt(ZYBLiveAPMCpuHelper.getCurrentCpuFrequency(i));
                int maxFreq = Integer.parseInt(ZYBLiveAPMCpuHelper.getMaxCpuFrequence(i));
                Log.e("handlerMessagegetTag()", "curCurFreq = " + curFreq + ", curMaxFreq = " + maxFreq + ", , curMinFreq = " + Integer.parseInt(ZYBLiveAPMCpuHelper.getMinCpuFrequency(i)));
                if (curFreq != 0 && maxFreq != 0) {
                    this.mMaxCpuFreqMap.put(String.valueOf(i), maxFreq);
                    totalCurFreq += (long) curFreq;
                    totalMaxFreq += (long) maxFreq;
                }
            }
        }
        // For example, two cores at 1200000 and 1800000 with maxima of 2000000 each give 3000000 *
        // 100 / 4000000 = 75.0. If no core contributed, the guard returns 0 instead of dividing by
        // zero.
        this.eyeOfCPUModel.usageOfCalcedCPU = totalMaxFreq == 0L ? 0.0F : totalCurFreq * 100.0F / totalMaxFreq;
    }
}
