package com.syronix.player.stream.report;

/** Stand-in for the maker's player SDK (not served): a pulled stream's quality report; rtt in ms, 0 when unmeasured. */
public class StreamReport {
    public int rtt;

    public StreamReport(int rtt) {
        this.rtt = rtt;
    }
}
