package com.homework.abtest.params;

/**
 * Caller-supplied identity fields. It has no session id, unlike InternalParams.
 */
public interface CustomParams {
    String getAppId();

    String getChannel();

    String getDeviceId();

    String getPlatform();

    String getUserId();
}
