package com.baidu.homework.activity.live.web.observer;

/** Asks a live page to report volume key presses to its JS: type 1 with the api name starts, else stops. */
public class VolumeEvent {
    public int type;
    public String data;

    public VolumeEvent(int type, String data) {
        this.type = type;
        this.data = data;
    }
}
