package com.syronix.airclass.live.plugin.livetest.playback;

import com.baidu.homework.common.net.model.v1.Videomap;
import com.syronix.airclass.live.plugin.livetest.data.ExamPageContext;
import com.syronix.airclass.live.plugin.livetest.data.LiveTestModel;

/**
 * The test of a lesson's playback: when the playback reaches the test's start the test opens once
 * (enterTest); each kind of test says how it opens, takes its exercises and hands in. Leaving it
 * (exitTest) keeps it from opening again.
 */
public abstract class PlaybackLiveTestPresenter {
    protected ExamPageContext inputer;
    protected LiveTestModel stateCallback;
    protected boolean submitted;

    /** Told when the test's page shows and when it is taken off. */
    public interface PlaybackCallback {
        void onTestShown();

        void onTestHidden();
    }

    public PlaybackLiveTestPresenter(ExamPageContext inputer, LiveTestModel stateCallback) {
        this.inputer = inputer;
        this.stateCallback = stateCallback;
    }

    public abstract void setCallback(PlaybackCallback callback);

    public abstract void submitExercise(Videomap.ExerciseNewListItem exerciseItem);

    public abstract void enterTest();

    public abstract void onSubmitSuccess();

    /** The playback is at second: at or past the test's start, a test not yet entered opens. */
    public void onPlayTime(int second) {
        if (stateCallback.getState() == LiveTestModel.NOT_ENTERED
                && second * 1000L >= inputer.getLiveTestInfo().startTime) {
            stateCallback.setState(LiveTestModel.ENTERED);
            enterTest();
        }
    }

    /** The student left the test. */
    public void exitTest() {
        stateCallback.setState(LiveTestModel.EXITED);
    }

    public void onDestroy() {
    }
}
