/*
 * Drives a live class test on top of ExamHost: it forwards JSON results and exam info to the page
 * context, shows the test container, opens the answer page and records statistics. The constructor
 * registers this object on the event bus and onDestroy unregisters it after the base teardown, so
 * onSubmitEvent hears events only between those two calls. autoSubmit posts a type 42 event
 * carrying a script, and submit outcomes arrive as events of type 33, 43 or 34 on the main thread.
 * Each method first calls PatchProxy.proxy and returns early when its result reports isSupported.
 */
package com.syronix.airclass.live.plugin.livetest.live.presenter;

import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.common.net.model.v1.Lessonstatus;
import com.baidu.homework.eventbus.EventBusUtil;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.livecommon.event.EventType;
import com.baidu.homework.livecommon.log.ErrorLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.live.common.statistics.ExamStatistics;
import com.syronix.airclass.live.log.LiveLogger;
import com.syronix.airclass.live.plugin.livetest.host.ExamPageContext;
import com.syronix.airclass.live.plugin.livetest.host.ExamPageView;
import com.syronix.airclass.live.plugin.livetest.live.ExamHost;
import com.syronix.airclass.live.plugin.livetest.live.entry.ExamEntry;
import com.syronix.airclass.live.plugin.livetest.live.entry.ExamOverlayView;

import org.json.JSONObject;

public class LiveTestPresenter extends ExamHost {
    /**
     * Passed to every PatchProxy.proxy call in this class; a method runs its own body only when
     * the returned result has isSupported false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public LiveTestPresenter(ExamPageContext pageContext, ExamPageView overlayView) {
        super(pageContext, overlayView);

        EventBusUtil.EventBusClient.register(this);
    }

    @Override
    public ExamEntry getTestView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19282, new Class[0], ExamEntry.class);
        if (proxy.isSupported) {
            return (ExamEntry) proxy.result;
        }
        // Each call builds a new ExamOverlayView attached to the overlay view's parent view.
        return new ExamOverlayView(this, overlayView.getParentView());
    }

    @Override
    public void onJsonResult(JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 19283, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a page context the JSON result is dropped; onExamInfo follows the same rule.
        if (pageContext != null) {
            pageContext.handleJsonResult(jsonObject);
        }
    }

    @Override
    public void onExamInfo(Lessonstatus.ExamInfo examInfo) {
        if (PatchProxy.proxy(new Object[]{examInfo}, this, changeQuickRedirect, false, 19284, new Class[]{Lessonstatus.ExamInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pageContext != null) {
            pageContext.handleExamInfo(examInfo);
        }
    }

    @Override
    public void showTestContainer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19285, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sets the inherited flag before the overlay is made visible, then logs the open event.
        testContainerShown = true;
        overlayView.setTestContainerVisibility(true);
        LiveLogger.log(EventType.Exam.OPEN);
    }

    @Override // com.syronix.airclass.live.plugin.livetest.live.ExamHost
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19286, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Unregisters so later submit events no longer reach this destroyed presenter.
        EventBusUtil.EventBusClient.unregister(this);
    }

    @Override // com.syronix.airclass.live.plugin.livetest.live.ExamHost
    public void enterTest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19287, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Needs pageContext, its mActivity and getLiveInfo() to be non-null, as none is checked
        // before the start statistics and the activity launch.
        ExamStatistics.recordStart(this.pageContext, this.context, this.rootView);
        ErrorLogger.log("liveTest enterTest 进入新的堂堂测 ");
        // The answer page is the live hybrid page, which hears autoSubmit's collect script (event 42).
        this.pageContext.mActivity.startActivity(new LiveCacheHybridActivity.IntentBuilder(this.pageContext.mActivity).setUrl(this.pageContext.getLiveInfo().url).getIntent());
        ExamStatistics.recordEvent(this.pageContext, this.context, this.rootView, "进入初高堂堂测答题页面");
    }

    @Override // com.syronix.airclass.live.plugin.livetest.live.ExamHost
    public void autoSubmit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19288, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ErrorLogger.log("liveTest automaticSubmit 新的堂堂测收卷 ");
        // This presenter is subscribed to the same event class, so it also receives this event;
        // type 42 matches no branch in onSubmitEvent and is only logged there. The script calls
        // window.noticeSubmitClassTest only if it exists and ends in void(0), so the javascript:
        // URL yields undefined and does not replace the page.
        EventBusUtil.EventBusClient.post(new EventBusUtil.CardCountDownEvent<>(42, "javascript:if(window&&window.noticeSubmitClassTest){window.noticeSubmitClassTest()}void(0);"));
    }

    @Override // com.syronix.airclass.live.plugin.livetest.live.ExamHost
    public void onSubmitSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19289, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ErrorLogger.log("liveTest submitSuccess ");
        // Calls stopAutoSubmit before the statistics are recorded; the value 2 here, next to a tag
        // ending in auto, differs from the 1 used with the user tag in onSubmitEvent.
        stopAutoSubmit();
        ExamStatistics.recordEvent(this.pageContext, this.context, this.rootView, "堂堂测提交成功，自动关闭堂堂测入口");
        ExamStatistics.recordSubmit(this.pageContext, this.context, this.rootView, 2, "MathLiveTestPresenter-submit-success-auto");
    }

    /**
     * Delivered on the main thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitEvent(EventBusUtil.CardCountDownEvent cardCountDownEvent) {
        if (PatchProxy.proxy(new Object[]{cardCountDownEvent}, this, changeQuickRedirect, false, 19290, new Class[]{EventBusUtil.CardCountDownEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        ErrorLogger.log("liveTest.onSubmitEvent eventType=[" + cardCountDownEvent.getType() + "]");
        int type = cardCountDownEvent.getType();
        // Types 33 and 43 both clear the submitting flag and record a user submit, type 34 stops
        // auto submit and records a close, and any other type, such as the 42 posted by
        // autoSubmit, is only logged.
        if (type == 33 || type == 43) {
            setSubmitting(false);
            ExamStatistics.recordSubmit(this.pageContext, this.context, this.rootView, 1, "CommonLiveTestPresenter-user");
        } else if (type == 34) {
            stopAutoSubmit();
            ExamStatistics.recordClose(this.pageContext, this.context, this.rootView);
        }
    }
}
