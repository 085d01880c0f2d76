package com.dradenor.course_ai.service.finish;

/** What the end-of-class dialog is shown for: the lesson and its AI room. */
public class FinishClassInput {
    public final long mLessonId;
    public final long liveRoomId;

    public FinishClassInput(long lessonId, long liveRoomId) {
        this.mLessonId = lessonId;
        this.liveRoomId = liveRoomId;
    }
}
