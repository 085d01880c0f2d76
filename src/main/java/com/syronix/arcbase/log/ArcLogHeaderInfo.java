package com.syronix.arcbase.log;

/** The device facts at the top of each arc log file. */
public class ArcLogHeaderInfo {
    public String mDeviceName;
    public String mDeviceModel;
    public String mSystemVersion;
    public String mDeviceBrand;
    public String mDeviceCPU;
    public String mScreenSize;
    public String mDeviceDiskTotalSize;
    public String mDeviceMemoryTotalSize;
    public String mAppVersion;
    public String mWebkitInfo;

    @Override
    public String toString() {
        return "device:" + mDeviceName + "|model:" + mDeviceModel + "|os:" + mSystemVersion + "|brand:" + mDeviceBrand
                + "|cpu:" + mDeviceCPU + "|screen:" + mScreenSize + "|disk:" + mDeviceDiskTotalSize
                + "|memory:" + mDeviceMemoryTotalSize + "|app:" + mAppVersion + "|webkit:" + mWebkitInfo;
    }
}
