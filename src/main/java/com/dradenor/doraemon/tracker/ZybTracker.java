package com.dradenor.doraemon.tracker;

import com.baidu.homework.common.statistics.StatisticsBase;
import com.dradenor.doraemon.tracker.config.EventConfiguration;

/** Page visibility events for the statistics log. */
public final class ZybTracker {
    public static final ZybTracker INSTANCE = new ZybTracker();

    /** Logs an event of the configured type with its url and parameters. */
    public void addTrackerEvent(EventConfiguration configuration) {
        StatisticsBase.addLog(configuration.getEventType(), "url", configuration.getUrl(), "params", configuration.getParams());
    }

    /** Logs that the configured fragment became visible or hidden. */
    public void addTrackerOnFragmentVisible(EventConfiguration configuration, boolean visible) {
        String page = configuration.getFragment() != null ? configuration.getFragment().getClass().getName()
                : configuration.getActivity() != null ? configuration.getActivity().getClass().getName() : "";
        StatisticsBase.addLog(visible ? "FragmentShow" : "FragmentHide", "page", page);
    }
}
