package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A lesson's playback map: its videos in play order, the key points on the time line, the
 * exercises (with the time each covers) and the layout switches of the playback page. Times in ms.
 */
public class Videomap implements Serializable {
    public List<VideoListItem> videoList = new ArrayList<>();
    public List<KnowledgeMapItem> knowledgeMap = new ArrayList<>();
    public List<ExerciseNewListItem> exerciseNewList = new ArrayList<>();
    /** 1: the three-screen (split) page with the teacher's avatar and chat column. */
    public int is3Screen = 0;
    public int showChat = 0;
    public int showLabelList = 0;
    /** 1: the lesson plays in the maths page. */
    public int themeType = 0;
    public long liveRoomId = 0;
    /** Start of the lesson's test (ms), 0 for none. */
    public long liveTestStart = 0;
    /** The lesson's test: its id and answer page. */
    public int liveTestId = 0;
    public String liveTestUrl = "";

    public static class VideoListItem implements Serializable {
        public String name = "";
        public String playUrl = "";
    }

    public static class KnowledgeMapItem implements Serializable {
        public int t = 0;
        public String title = "";
    }

    public static class ExerciseNewListItem implements Serializable {
        public int startTime = 0;
        public int endTime = 0;
        public String exerciseTypeName = "";
        public String title = "";
    }

    public static class Input extends InputBase {
        public long courseId;
        public long lessonId;

        private Input(long courseId, long lessonId) {
            this.__aClass = Videomap.class;
            this.__url = "/zbkapp/playback/videomap";
            this.__pid = "";
            this.__method = METHOD_GET;
            this.courseId = courseId;
            this.lessonId = lessonId;
        }

        public static Input buildInput(long courseId, long lessonId) {
            return new Input(courseId, lessonId);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("courseId", courseId);
            params.put("lessonId", lessonId);
            return params;
        }

        @Override
        public String toString() {
            return HostResolver.resolve(__pid) + __url + "?&courseId=" + courseId + "&lessonId=" + lessonId;
        }
    }
}
