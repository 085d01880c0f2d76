package com.dradenor.yike.mvp.plugin.tutor.data;

/** The tutor's state as the teaching side pushes it (signal 37011): 1 is online, with the words to show. */
public class TutorStateInfo {
    public int status;
    public String onlinePush = "";

    public boolean isOnline() {
        return status == 1;
    }

    public String getOnlinePush() {
        return onlinePush;
    }
}
