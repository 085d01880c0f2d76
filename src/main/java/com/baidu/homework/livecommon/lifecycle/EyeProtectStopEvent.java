package com.baidu.homework.livecommon.lifecycle;

/** Posted when the eye-care intro mode stops. */
public class EyeProtectStopEvent {
}
