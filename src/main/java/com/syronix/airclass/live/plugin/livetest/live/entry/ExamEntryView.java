/*
 * Builds an entry layout with a time label and a go button inside a given parent, and runs a
 * countdown on the label. The constructor inflates and attaches the layout but leaves it hidden
 * with no countdown. Calling show displays it and starts counting. Calling hide stops the
 * countdown, and remove also detaches the layout. Clicking the button forwards to the host's
 * onEntryClick. When the page context has no activity, nothing is built and show only reports a
 * statistics event.
 */
package com.syronix.airclass.live.plugin.livetest.live.entry;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.common.utils.TimeUtils;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.common.statistics.ExamStatistics;
import com.syronix.airclass.live.plugin.livetest.countdown.ExamCountdown;
import com.syronix.airclass.live.plugin.livetest.host.ExamPageContext;
import com.syronix.airclass.live.plugin.livetest.live.ExamHost;

public class ExamEntryView implements ExamEntry {

    private ExamHost host;
    private ViewGroup parentView;
    private RelativeLayout rootLayout;

    private ExamPageContext pageContext;

    private TextView timeView;
    private ExamCountdown countdown;

    private TextView goButton;

    public ExamEntryView(ExamHost host, ViewGroup parentView) {
        this.host = host;
        this.parentView = parentView;
        this.pageContext = host.getPageContext();
        initView();
    }

    /**
     * Without an activity, every view field and the countdown stay null; show checks the same
     * condition before touching them.
     */
    private void initView() {
        if (pageContext.mActivity == null) {
            return;
        }
        rootLayout = (RelativeLayout) LayoutInflater.from(pageContext.mActivity)
                .inflate(R.layout.teaching_plugin_math_livetest_entry_layout, null);

        timeView = rootLayout.findViewById(R.id.teaching_plugin_math_livetest_entry_time);
        goButton = rootLayout.findViewById(R.id.teaching_plugin_math_livetest_entry_go);
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (host != null) {
                    host.onEntryClick();
                }
            }
        });
        countdown = new ExamCountdown(pageContext);
        // The freshly inflated layout has no parent, so this only runs hide: the layout becomes
        // GONE and the countdown just created is cancelled and cleared.
        remove();
        parentView.addView(rootLayout);
    }

    /**
     * A countdown that hide cleared is recreated here; it starts from the current time divided by
     * 1000 minus the test's startTime, e.g. 125,000 and 100 give 25.
     */
    private void updateCountdown() {
        if (countdown == null) {
            countdown = new ExamCountdown(pageContext);
        }
        countdown.start(timeView,(TimeUtils.getCurrentTime() / 1000) -  host.getPageContext().getTestInfo().startTime);
    }

    @Override
    public void show() {
        if (pageContext.mActivity == null) {
            // The event carries the host's arrival and pass times, or zero for both when there is
            // no host.
            long arrivedTime = 0;
            int roomPassTime = 0;
            if (host != null) {
                arrivedTime = host.arrivedTime;
                roomPassTime = host.roomPassTime;
            }
            ExamStatistics.report((host == null ? null : host.getPageContext()), roomPassTime, arrivedTime, "", true);
            return;
        }
        rootLayout.setVisibility(View.VISIBLE);
        rootLayout.setBackgroundColor(Color.parseColor("#00000000"));
        updateCountdown();

    }

    @Override
    public void hide() {
        if (rootLayout != null) {
            rootLayout.setVisibility(View.GONE);
        }
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
    }

    @Override
    public void remove() {
        // Detaches only when parentView is the layout's own parent; otherwise only hiding happens,
        // so repeated calls are harmless.
        hide();
        if (parentView != null && rootLayout != null && rootLayout.getParent() != null
                && rootLayout.getParent() == parentView) {
            parentView.removeView(rootLayout);
        }
    }
}
