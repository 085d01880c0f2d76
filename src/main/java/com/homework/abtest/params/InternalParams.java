/*
 * Values AbTestRegister hands to AbTestLogger, including a session id CustomParams lacks.
 */
package com.homework.abtest.params;

public interface InternalParams {
    String getAppId();

    String getChannel();

    String getDeviceId();

    String getPlatform();

    String getSessionId();

    String getUserId();
}
