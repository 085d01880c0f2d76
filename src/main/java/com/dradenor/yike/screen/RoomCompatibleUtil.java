package com.dradenor.yike.screen;

import android.app.Activity;

/** Finds the room presenter of a page: the presenter of an older live room page, else none. */
public final class RoomCompatibleUtil {
    private RoomCompatibleUtil() {
    }

    public static LiveRoomPresenter getRoomPresenter(Activity activity) {
        return activity instanceof LiveRoomActivity ? ((LiveRoomActivity) activity).presenter : null;
    }
}
