package com.dradenor.yike.mvp.enterroom;

import android.app.Activity;

import com.baidu.homework.livecommon.baseroom.flow.StepManager;
import com.baidu.homework.livecommon.baseroom.model.RoomDownInfoList;

/** Opens the room page at the end of the entry flow's pages. */
public final class MixPageDispatcher {
    private static final MixPageDispatcher INSTANCE = new MixPageDispatcher();

    public static MixPageDispatcher getInstance() {
        return INSTANCE;
    }

    public void pageDispatcher(Activity activity, long courseId, long lessonId, RoomDownInfoList preload, String from) {
        StepManager.getInstance().enterRoom(activity, courseId, lessonId);
    }

    /** After the sign-in of a mixed room: on to the room, the sign-in page closing. */
    public void signInPageNextGo(Activity activity, long courseId, long lessonId, RoomDownInfoList preload, String from) {
        pageDispatcher(activity, courseId, lessonId, preload, from);
        activity.finish();
    }
}
