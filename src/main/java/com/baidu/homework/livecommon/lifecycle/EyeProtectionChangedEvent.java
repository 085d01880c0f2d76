package com.baidu.homework.livecommon.lifecycle;

/** Posted when the eye-protection mode is switched, so open screens apply it. */
public class EyeProtectionChangedEvent {
}
