package com.dradenor.yike.mvp.plugin.net.input;

import com.syronix.player.stream.report.StreamReport;

/** The room's side of the network checker: the latest report of the stream it plays, or null. */
public interface NetRequest {
    StreamReport getStreamReport();
}
