package com.dradenor.yike.apm.monitor.model;

import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;

/** 1 when a screen recording started in the period. */
public class ZYBLiveAPMEyeOfScreenRecordModel extends ZYBLiveAPMBaseModel {
    public int userScreenRecord;
}
