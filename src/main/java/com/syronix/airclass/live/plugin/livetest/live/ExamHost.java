package com.syronix.airclass.live.plugin.livetest.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.baidu.homework.common.net.model.v1.Lessonstatus;
import com.syronix.airclass.live.plugin.livetest.host.ExamPageContext;
import com.syronix.airclass.live.plugin.livetest.host.ExamPageView;
import com.syronix.airclass.live.plugin.livetest.live.entry.ExamEntry;

import org.json.JSONObject;

/**
 * The in-class test's host: a started test (start) shows its entry with the time left, a tap on the
 * entry opens the test (enterTest), and when its time is up or the teacher collects the papers the
 * answers are handed in (autoSubmit); its result (onJsonResult) and its end (end) follow. Each kind of
 * test says how it opens, hands in and shows itself.
 */
public abstract class ExamHost {
    protected final ExamPageContext pageContext;
    protected final ExamPageView overlayView;
    protected final Context context;
    protected final ViewGroup rootView;
    protected boolean testContainerShown;
    /** When the student arrived in the room (ms), and how long the room had run then (s). */
    public long arrivedTime;
    public int roomPassTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean submitting;
    private ExamEntry entry;

    public ExamHost(ExamPageContext pageContext, ExamPageView overlayView) {
        this.pageContext = pageContext;
        this.overlayView = overlayView;
        this.context = pageContext.mActivity;
        this.rootView = overlayView.getParentView();
        this.arrivedTime = System.currentTimeMillis();
    }

    public ExamPageContext getPageContext() {
        return pageContext;
    }

    public abstract ExamEntry getTestView();

    public abstract void onJsonResult(JSONObject jsonObject);

    public abstract void onExamInfo(Lessonstatus.ExamInfo examInfo);

    public abstract void showTestContainer();

    public abstract void enterTest();

    public abstract void autoSubmit();

    public abstract void onSubmitSuccess();

    /** A test starts, its papers not collected: its entry shows, and its answers are handed in when its time is up. */
    public void start(Lessonstatus.ExamInfo examInfo) {
        submitting = false;
        onExamInfo(examInfo);
        showTestContainer();
        if (entry != null) {
            entry.remove();
        }
        entry = getTestView();
        entry.show();
        stopAutoSubmit();
        long left = examInfo.startTime + examInfo.duration - System.currentTimeMillis() / 1000;
        handler.postDelayed(this::collect, Math.max(0, left) * 1000);
    }

    public void onEntryClick() {
        enterTest();
    }

    /** The papers are collected: the answers are handed in once. */
    public void collect() {
        stopAutoSubmit();
        if (!submitting) {
            submitting = true;
            autoSubmit();
        }
    }

    public void setSubmitting(boolean submitting) {
        this.submitting = submitting;
    }

    public void stopAutoSubmit() {
        handler.removeCallbacksAndMessages(null);
    }

    /** The test is over: its entry goes. */
    public void end() {
        stopAutoSubmit();
        submitting = false;
        if (entry != null) {
            entry.remove();
            entry = null;
        }
        testContainerShown = false;
        overlayView.setTestContainerVisibility(false);
    }

    public void onDestroy() {
        end();
    }
}
