package com.baidu.homework.livecommon.baseroom.flow;

/** One room entry: what StepManager.init was given, and when its steps last started. */
public class StepInfo {
    public long courseId;
    public long lessonId;
    public String preLoadData;
    public boolean isPlayback;
    public boolean isLive;
    public String from = "";
    public int guestMode;
    public String pangtingSign = "";
    public String routerUrl = "";
    private long lastTime;

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
}
