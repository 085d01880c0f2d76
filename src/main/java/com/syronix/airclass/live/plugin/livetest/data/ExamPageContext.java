package com.syronix.airclass.live.plugin.livetest.data;

import com.baidu.homework.common.net.model.v1.Videomap;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.syronix.airclass.live.plugin.base.BaseLivePlugin;
import com.syronix.airclass.live.plugin.base.LessonType;

/**
 * The playback test's lesson and the test in it (its id, answer page and start), with the exercise
 * the test is at.
 */
public class ExamPageContext extends BaseLivePlugin {
    private final LiveTestInfo liveTestInfo = new LiveTestInfo();
    private Videomap.ExerciseNewListItem exercise;

    /** The test of a playback: id, answer page url, start (ms of the playback). */
    public static class LiveTestInfo {
        public int id;
        public String url = "";
        public long startTime;
    }

    public ExamPageContext(LiveBaseActivity activity, long lessonId, long courseId, int testId, String url, long startTime) {
        super(activity, lessonId, courseId, LessonType.PLAY_BACK);
        liveTestInfo.id = testId;
        liveTestInfo.url = url == null ? "" : url;
        liveTestInfo.startTime = startTime;
    }

    public LiveTestInfo getLiveTestInfo() {
        return liveTestInfo;
    }

    /** The exercise the test is at, or null. */
    public Videomap.ExerciseNewListItem getExercise() {
        return exercise;
    }

    /** The test is at this exercise (answered natively). */
    public void handleExercise(Videomap.ExerciseNewListItem item) {
        exercise = item;
    }

    /** The test is at this exercise (answered in its page). */
    public void handleH5Exercise(Videomap.ExerciseNewListItem item) {
        exercise = item;
    }
}
