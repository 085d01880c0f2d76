package com.dradenor.yike.mvp.plugin.net.ui;

import com.syronix.player.stream.report.StreamReport;

/** Gets each stream report the network checker takes (null when the room has none). */
public interface VideoReportCallBack {
    void onReport(StreamReport report);
}
