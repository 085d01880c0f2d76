/*
 * Runs a playback test whose results and endings arrive through the event bus rather than a
 * callback. The constructor registers the presenter with the event bus client and onDestroy
 * unregisters it, so events reach it only between those two calls. enterTest opens the test info
 * URL in a landing page, and submitted exercises go straight to the page context. Either
 * onSubmitSuccess or a code-34 countdown event marks the test as submitted, and countdown events
 * with code 33 or 43 end it through exitTest.
 */
package com.syronix.airclass.live.plugin.livetest.playback.eventtest;

import com.baidu.homework.common.net.model.v1.Videomap;
import com.baidu.homework.eventbus.EventBusUtil;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.landpage.LandPageUtil;
import com.baidu.homework.livecommon.log.ErrorLogger;
import com.syronix.airclass.live.plugin.livetest.data.ExamPageContext;
import com.syronix.airclass.live.plugin.livetest.data.LiveTestModel;
import com.syronix.airclass.live.plugin.livetest.playback.PlaybackLiveTestPresenter;

/**
 * 事件化回放测
 */
public class EventTestPlaybackPresenter extends PlaybackLiveTestPresenter {

    public EventTestPlaybackPresenter(ExamPageContext inputer, LiveTestModel stateCallback) {
        super(inputer, stateCallback);
        EventBusUtil.EventBusClient.register(this);
    }

    /**
     * Left empty, so this presenter never keeps a playback callback to report showing or hiding.
     */
    @Override
    public void setCallback(PlaybackCallback callback) {

    }

    @Override
    public void submitExercise(Videomap.ExerciseNewListItem exerciseItem) {
        if (inputer != null) {
            inputer.handleExercise(exerciseItem);
        }
    }

    @Override
    public void enterTest() {
       ErrorLogger.log("liveTest enterTest 进入新的堂堂测");
        LandPageUtil.open(inputer.mActivity, inputer.getLiveTestInfo().url);
    }

    @Override
    public void onSubmitSuccess() {
        ErrorLogger.log("liveTest submitSuccess ");
        submitted = true;
    }

    /**
     * Only countdown events with code 34 come here, and this sets the same flag as
     * onSubmitSuccess.
     */
    @Subscribe(code = 34, threadMode = ThreadMode.MAIN)
    public void commitTestSuccess(EventBusUtil.CardCountDownEvent event) {
        ErrorLogger.log("liveTest submitSuccess ");
        submitted = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void endTest(EventBusUtil.CardCountDownEvent event) {
        ErrorLogger.log("liveTest endTest ");
        // The switch acts only on codes 33 and 43; any other code is logged and ignored.
        int code = event.getCode();
        switch (code) {
            case 33:
            case 43:
                exitTest();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in the constructor, so the bus stops delivering events
        // to a destroyed presenter.
        EventBusUtil.EventBusClient.unregister(this);
    }
}
