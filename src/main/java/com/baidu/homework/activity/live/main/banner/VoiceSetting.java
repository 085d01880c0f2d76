package com.baidu.homework.activity.live.main.banner;

/** Whether video banners play with sound; the voice toggle of one banner carries over to the next. */
public final class VoiceSetting {
    public static boolean voiceOn;

    private VoiceSetting() {
    }
}
