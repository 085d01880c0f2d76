package com.syronix.airclass.live.progresstrack.request;

import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.livecommon.LiveApp;
import com.syronix.airclass.live.progresstrack.ProgressNodeHolder;
import com.syronix.airclass.live.progresstrack.log.ProgressLogger;
import com.syronix.airclass.live.progresstrack.model.ProgressSegment;
import com.syronix.airclass.net.model.ProgressReport;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the watched segments of a lesson to the backend; the ones it has taken are dropped from
 * the holder, the others wait for the next report.
 */
public class ProgressRequest {
    private long courseId;
    private long lessonId;
    private long liveRoomId;
    private ProgressNodeHolder holder;

    public void init(long courseId, long lessonId, long liveRoomId, ProgressNodeHolder holder) {
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.liveRoomId = liveRoomId;
        this.holder = holder;
    }

    /** Sends the closed segments, if there are any. */
    public void report() {
        if (holder == null) {
            return;
        }
        final List<ProgressSegment> sent = new ArrayList<>();
        StringBuilder ranges = new StringBuilder("[");
        for (ProgressSegment segment : holder.getSegments()) {
            if (segment.isValid()) {
                ranges.append(sent.isEmpty() ? "" : ",").append("[").append(segment.start).append(",").append(segment.end).append("]");
                sent.add(segment);
            }
        }
        if (sent.isEmpty()) {
            return;
        }
        final ProgressNodeHolder target = holder;
        RequestSender.send(LiveApp.getInstance().getApplication(),
                ProgressReport.Input.buildInput(courseId, lessonId, liveRoomId, ranges.append("]").toString()),
                new RequestSender.ResponseListener<ProgressReport>() {
                    @Override
                    public void onResponse(ProgressReport response) {
                        target.removeSegments(sent);
                    }
                }, new RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.baidu.homework.common.net.ApiResponse error) {
                        ProgressLogger.log("_ProgressMonitor", "report failed, kept for the next one");
                    }
                });
    }

    /** The last report: what is closed now is sent, and no later one follows. */
    public void release() {
        report();
        holder = null;
    }
}
