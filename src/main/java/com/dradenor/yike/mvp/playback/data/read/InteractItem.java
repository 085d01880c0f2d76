package com.dradenor.yike.mvp.playback.data.read;

/** An interaction of the lesson's index file: its span (seconds), its label and its show type. */
public class InteractItem {
    public float startTime;
    public float endTime;
    public String text = "";
    public int showType;
}
