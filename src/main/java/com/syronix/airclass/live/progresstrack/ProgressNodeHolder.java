package com.syronix.airclass.live.progresstrack;

import com.syronix.airclass.live.progresstrack.model.ProgressSegment;

import java.util.List;

/** Holds the watched segments until they are reported: the report takes them, and drops the ones the backend has. */
public interface ProgressNodeHolder {
    List<ProgressSegment> getSegments();

    void removeSegments(List<ProgressSegment> segments);
}
