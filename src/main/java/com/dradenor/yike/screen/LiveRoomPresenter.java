package com.dradenor.yike.screen;

/** What the older live room's JS actions ask of its presenter (see LiveRoomActivity). */
public interface LiveRoomPresenter {
    /** Takes the lesson recommendation off the room. */
    void closeLessonRecommend();

    /** The course sheet page to open when the student leaves the room. */
    void setExitWithCourse(String courseSheetUrl);

    MediaControl getMediaControlPlugin();

    VideoControl getVideoPlugin();

    /** The room's media control bar. */
    interface MediaControl {
        void hideSelf();
    }

    /** The teacher's stream. */
    interface VideoControl {
        void setMuteState(boolean mute);
    }
}
