package com.syronix.airclass.live.plugin.livetest.host;

import android.view.View;
import android.view.ViewGroup;

/** Where the in-class test's entry shows: its parent in the room, shown while a test runs. */
public class ExamPageView {
    private final ViewGroup parentView;

    public ExamPageView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public void setTestContainerVisibility(boolean visible) {
        parentView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
