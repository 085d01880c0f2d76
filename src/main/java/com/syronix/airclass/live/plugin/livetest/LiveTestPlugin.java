package com.syronix.airclass.live.plugin.livetest;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.homework.common.net.model.v1.Lessonstatus;
import com.syronix.airclass.live.plugin.base.BasePluginPresenter;
import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler;
import com.syronix.airclass.live.plugin.livetest.host.ExamPageContext;
import com.syronix.airclass.live.plugin.livetest.host.ExamPageView;
import com.syronix.airclass.live.plugin.livetest.live.presenter.LiveTestPresenter;

import org.json.JSONObject;

/**
 * The room's in-class test, on its signal. Its number is chosen for this build:
 * LIVE_TEST. Status 1 starts the test (testId, url of its answer page, startTime and duration in
 * seconds), 2 collects the papers, 3 brings its result (testId: the answer sheet opens), any other
 * ends it.
 */
public class LiveTestPlugin extends BasePluginPresenter {
    public static final int LIVE_TEST = 31044;

    private final LiveTestPresenter presenter;

    public LiveTestPlugin(ExamPageContext pageContext, ViewGroup room) {
        super(pageContext.mActivity);
        FrameLayout entryArea = new FrameLayout(pageContext.mActivity);
        room.addView(entryArea, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        presenter = new LiveTestPresenter(pageContext, new ExamPageView(entryArea));
        presenter.end();
        registerReceiver(new LiveMessageHandler() {
            @Override
            public void consumeMessage(int cmd, JSONObject msg) {
                int status = msg.optInt("status");
                if (status == 1) {
                    Lessonstatus.ExamInfo info = new Lessonstatus.ExamInfo();
                    info.testId = msg.optString("testId");
                    info.url = msg.optString("url");
                    info.startTime = msg.optLong("startTime");
                    info.duration = msg.optInt("duration");
                    presenter.start(info);
                } else if (status == 2) {
                    presenter.collect();
                } else if (status == 3) {
                    presenter.onJsonResult(msg);
                } else {
                    presenter.end();
                }
            }

            @Override
            public int[] getRegisterCode() {
                return new int[]{LIVE_TEST};
            }
        });
    }

    @Override
    public void release() {
        presenter.onDestroy();
    }
}
