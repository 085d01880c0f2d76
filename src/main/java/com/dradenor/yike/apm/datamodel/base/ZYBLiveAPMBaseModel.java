package com.dradenor.yike.apm.datamodel.base;

/** What one APM eye reports for a period. */
public class ZYBLiveAPMBaseModel {
}
