package com.baidu.homework.livecommon.baseroom.data.room;

/** What the room knows of one lesson's live room (its id, once the room's entry data gives it). */
public class RoomData {
    public final long courseId;
    public final long lessonId;
    public final RoomInfo roomInfo = new RoomInfo();

    public RoomData(long courseId, long lessonId) {
        this.courseId = courseId;
        this.lessonId = lessonId;
    }

    public static class RoomInfo {
        public long liveRoomId;
    }
}
