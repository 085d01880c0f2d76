package com.homework.abtest.params;

/**
 * Caller-supplied identity fields. It has no session id, unlike InternalParams.
 */
public interface CustomParams {
    String getAppId();

    String getChannel();

    /** The device id, which the app knows as its cuid. */
    default String getDeviceId() {
        return getCuid();
    }

    default String getCuid() {
        return "";
    }

    default String getAppVersion() {
        return "";
    }

    default String getPlatform() {
        return "android";
    }

    String getUserId();
}
