package com.syronix.airclass.live.plugin.livetest.host;

import com.baidu.homework.common.net.model.v1.Lessonstatus;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.syronix.airclass.live.plugin.base.BaseLivePlugin;
import com.syronix.airclass.live.plugin.base.LessonType;
import com.syronix.airclass.live.plugin.livetest.live.resultview.GridResultView;

import org.json.JSONObject;

/**
 * The in-class test's lesson and the test running in it (its exam info: id, answer page, start and
 * length). A result the room hands in shows the student's answers over the room.
 */
public class ExamPageContext extends BaseLivePlugin {
    private Lessonstatus.ExamInfo examInfo = new Lessonstatus.ExamInfo();

    public ExamPageContext(LiveBaseActivity activity, long lessonId, long courseId, LessonType type) {
        super(activity, lessonId, courseId, type);
    }

    public void handleExamInfo(Lessonstatus.ExamInfo info) {
        if (info != null) {
            examInfo = info;
        }
    }

    /** A test's result is out (testId, else the running test's): the answer sheet opens over the room. */
    public void handleJsonResult(JSONObject result) {
        new GridResultView().show(mActivity, result.optString("testId", examInfo.testId));
    }

    /** The running test as the live room knows it (its answer page). */
    public Lessonstatus.ExamInfo getLiveInfo() {
        return examInfo;
    }

    /** The running test's times. */
    public Lessonstatus.ExamInfo getTestInfo() {
        return examInfo;
    }
}
