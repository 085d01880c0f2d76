package com.dradenor.yike.mvp;

import android.app.Activity;

import com.baidu.homework.livecommon.baseroom.flow.StepManager;
import com.baidu.homework.livecommon.baseroom.model.RoomDownInfoList;

/** The next page of the room's entry flow after a page before the room: the room page, the page closing. */
public final class MvpPageDispatcher {
    private static final MvpPageDispatcher INSTANCE = new MvpPageDispatcher();

    public static MvpPageDispatcher getInstance() {
        return INSTANCE;
    }

    /** After the sign-in. */
    public void signPageNextGo(Activity activity, long lessonId, long courseId, RoomDownInfoList preload) {
        next(activity, courseId, lessonId);
    }

    /** After the sign-in of a server-rendered room (whose group page this version lacks). */
    public void groupPageNextGo(Activity activity, long lessonId, long courseId, RoomDownInfoList preload) {
        next(activity, courseId, lessonId);
    }

    private static void next(Activity activity, long courseId, long lessonId) {
        StepManager.getInstance().enterRoom(activity, courseId, lessonId);
        activity.finish();
    }
}
