// Stand-in for the device-id SDK: the ids it hands back.
package com.baidu.device;

public final class DeviceInfo {
    private final String did;

    public DeviceInfo(String did) {
        this.did = did;
    }

    public String getDid() {
        return did;
    }

    @Override
    public String toString() {
        return "DeviceInfo(did=" + did + ")";
    }
}
