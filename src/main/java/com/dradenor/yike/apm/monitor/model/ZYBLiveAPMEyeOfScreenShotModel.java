package com.dradenor.yike.apm.monitor.model;

import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;

/** 1 when the user took a screenshot in the period. */
public class ZYBLiveAPMEyeOfScreenShotModel extends ZYBLiveAPMBaseModel {
    public int userScreenShot;
}
