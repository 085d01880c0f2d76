package com.dradenor.yike.mvp.video.message;

/** The room's live status as the teacher's side gives it, and what it means for the teacher's box. */
public final class RoomStatusConstant {
    /** The teacher is giving the lesson. */
    public static final int LIVING = 1;

    private RoomStatusConstant() {
    }

    /** The teacher's online status (1: online) for a room status. */
    public static int convertRoomStatusToOnlineStatus(int roomStatus) {
        return roomStatus == LIVING ? 1 : 0;
    }
}
