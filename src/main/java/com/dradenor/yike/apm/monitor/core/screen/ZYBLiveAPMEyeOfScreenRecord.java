/*
 * Tracks display changes through the system DisplayManager and stores the result in a report model
 * that getReport hands out. launch registers this object as a display listener and stop
 * unregisters it, so stop should follow every launch. Only onDisplayChanged writes the model;
 * added and removed displays are ignored.
 */
package com.dradenor.yike.apm.monitor.core.screen;

import android.hardware.display.DisplayManager;

import com.baidu.homework.base.AppContext;
import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;
import com.dradenor.yike.apm.monitor.ZYBLiveAPMMonitorType;
import com.dradenor.yike.apm.monitor.base.ZYBLiveAPMBaseEye;
import com.dradenor.yike.apm.monitor.model.ZYBLiveAPMEyeOfScreenRecordModel;

public class ZYBLiveAPMEyeOfScreenRecord extends ZYBLiveAPMBaseEye implements DisplayManager.DisplayListener {
    /**
     * Set on the first display-change callback and never reset, so only that first callback writes
     * 1.
     */
    private boolean isScreenRecordStart;
    private ZYBLiveAPMEyeOfScreenRecordModel mZYBLiveAPMEyeOfScreenRecordModel =
            new ZYBLiveAPMEyeOfScreenRecordModel();
    private DisplayManager mDisplayManager;

    public ZYBLiveAPMEyeOfScreenRecord() {
        // The DisplayManager is fetched once, from the application context, when the object is
        // constructed.
        mDisplayManager = AppContext.getContext().getSystemService(
                DisplayManager.class);
    }

    @Override
    public ZYBLiveAPMBaseModel getReport() {
        return getReportModel();
    }

    @Override
    public void prepareForLaunch() {
    }

    @Override
    public void launch() {
        // A null handler means callbacks arrive on the looper of the thread that calls launch.
        mDisplayManager.registerDisplayListener(this, null);
    }

    @Override
    public void stop() {
        mDisplayManager.unregisterDisplayListener(this);
    }

    public ZYBLiveAPMEyeOfScreenRecordModel getReportModel() {
        return mZYBLiveAPMEyeOfScreenRecordModel;
    }

    @Override
    public ZYBLiveAPMMonitorType getType() {
        return ZYBLiveAPMMonitorType.SCREENRECORD;
    }

    @Override
    public String getTag() {
        return ZYBLiveAPMEyeOfScreenRecord.class.getSimpleName();
    }

    @Override
    public void onDisplayAdded(int displayId) {
    }

    @Override
    public void onDisplayRemoved(int displayId) {
    }

    @Override
    public void onDisplayChanged(int displayId) {
        // Example trace: the first change sets userScreenRecord to 1 and the flag to true; the
        // second and every later change set it to 0.
        if (isScreenRecordStart) {
            mZYBLiveAPMEyeOfScreenRecordModel.userScreenRecord = 0;
        } else {
            mZYBLiveAPMEyeOfScreenRecordModel.userScreenRecord = 1;
            isScreenRecordStart = true;
        }
    }
}
