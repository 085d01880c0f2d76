package com.dradenor.yike.apm.monitor.base;

import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;
import com.dradenor.yike.apm.monitor.ZYBLiveAPMMonitorType;

/** One APM eye: prepared, launched and stopped; it keeps a report model per period. */
public abstract class ZYBLiveAPMBaseEye {
    public abstract ZYBLiveAPMBaseModel getReport();

    public abstract void prepareForLaunch();

    public abstract void launch();

    public abstract void stop();

    /** Starts the next period's model. */
    public void updateModel() {
    }

    public abstract ZYBLiveAPMMonitorType getType();

    public abstract String getTag();
}
