package com.syronix.airclass.net.model;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** The answer to a watch-progress report: how many segments of the lesson the backend holds. */
public class ProgressReport implements INoProguard, Serializable {
    public int segmentCount;

    public static class Input extends InputBase {
        public long courseId;
        public long lessonId;
        public long liveRoomId;
        /** The watched segments, as [[start,end],...]. */
        public String segments;

        private Input(long courseId, long lessonId, long liveRoomId, String segments) {
            __aClass = ProgressReport.class;
            __url = "/live/progress/report";
            __pid = "";
            __method = 1;
            this.courseId = courseId;
            this.lessonId = lessonId;
            this.liveRoomId = liveRoomId;
            this.segments = segments;
        }

        public static Input buildInput(long courseId, long lessonId, long liveRoomId, String segments) {
            return new Input(courseId, lessonId, liveRoomId, segments);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("courseId", courseId);
            params.put("lessonId", lessonId);
            params.put("liveRoomId", liveRoomId);
            params.put("segments", segments);
            return params;
        }
    }
}
