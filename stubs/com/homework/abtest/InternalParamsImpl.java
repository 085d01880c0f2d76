// Stand-in for the A/B test SDK's own params: the app's registered custom params, plus a session id made once
// per process.
package com.homework.abtest;

import com.homework.abtest.params.CustomParams;
import com.homework.abtest.params.InternalParams;

import java.util.UUID;

public final class InternalParamsImpl implements InternalParams {
    private static final String SESSION_ID = UUID.randomUUID().toString();

    private CustomParams custom() {
        return AbTestLogger.instance.getCustomParams();
    }

    @Override
    public String getAppId() {
        return custom() == null ? "" : custom().getAppId();
    }

    @Override
    public String getChannel() {
        return custom() == null ? "" : custom().getChannel();
    }

    @Override
    public String getDeviceId() {
        return custom() == null ? "" : custom().getDeviceId();
    }

    @Override
    public String getPlatform() {
        return custom() == null ? "android" : custom().getPlatform();
    }

    @Override
    public String getSessionId() {
        return SESSION_ID;
    }

    @Override
    public String getUserId() {
        return custom() == null ? "" : custom().getUserId();
    }
}
