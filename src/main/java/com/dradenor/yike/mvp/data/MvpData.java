package com.dradenor.yike.mvp.data;

import java.io.Serializable;

/** What a room page is opened with: the lesson, how it was entered, and the room's user status. */
public class MvpData implements Serializable {
    public long courseId;
    public long lessonId;
    public String preLoadData;
    public String from = "";
    public int liveType;
    public boolean useX5Kit;
    public transient UserStatusManager mUserStatusManager;
}
