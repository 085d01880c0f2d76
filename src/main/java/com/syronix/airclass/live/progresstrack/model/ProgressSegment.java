package com.syronix.airclass.live.progresstrack.model;

/** One watched stretch of a lesson, from start to end (seconds of the lesson). */
public class ProgressSegment {
    public int start;
    public int end = -1;

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    /** Closed, and not ending before it starts. */
    public boolean isValid() {
        return end >= start && start >= 0;
    }

    @Override
    public String toString() {
        return "[" + start + "," + end + "]";
    }
}
