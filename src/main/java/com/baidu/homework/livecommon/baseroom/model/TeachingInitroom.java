package com.baidu.homework.livecommon.baseroom.model;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The room's init data of one lesson: its switches (name, status 1 = on, and a JSON value). */
public class TeachingInitroom {
    public List<SwitchConfigItem> switchConfig = new ArrayList<>();
    public RoomInfoItem roomInfo = new RoomInfoItem();
    public CourseInfo courseInfo = new CourseInfo();
    public StudentTplConf studentTplConf = new StudentTplConf();
    public AppConfig appConfig = new AppConfig();

    /** The lesson's course name and times, in seconds. */
    public static class CourseInfo {
        public String courseName = "";
        public long lessonStartTime;
        public long playStopTime;
        public int subjectId;
    }

    /** The student page's template: which bar parts show. */
    public static class StudentTplConf {
        public StyleConfigDTO styleConfigDTO = new StyleConfigDTO();
    }

    /** The room's hot-word emojis. */
    public static class AppConfig {
        public List<RoomInfoItem.EmotWordItem> emotWords = new ArrayList<>();
    }

    /** The lesson's room: its live room id and teacher. */
    public static class RoomInfoItem {
        public long liveRoomId;
        public String teacherAvatar = "";

        /** A hot-word emoji: its word, picture and ids. */
        public static class EmotWordItem {
            public String word = "";
            public long iconId;
            public long packId;
            public EmotContent content = new EmotContent();
        }

        public static class EmotContent {
            public Urls urls = new Urls();
        }

        public static class Urls {
            public String png = "";
        }

        /** The room's chat settings: its hot words. */
        public Config config = new Config();

        public static class Config {
            public List<HotWordItem> hotWords = new ArrayList<>();

            /** A chat hot word: its text, colour and inner colour. */
            public static class HotWordItem {
                public String word = "";
                public String color = "";
                public String inner = "";
            }
        }
    }

    public static class SwitchConfigItem {
        public String name = "";
        public int status;
        public String configVal = "";
    }

    /** Asks for a lesson's room init data before its room opens (/elive/teaching/initroom, an address chosen here). */
    public static class Input extends InputBase {
        public long courseId;
        public long lessonId;

        protected Input(Class<?> aClass, String url, long courseId, long lessonId) {
            __aClass = aClass;
            __url = url;
            __pid = "";
            __method = 1;
            this.courseId = courseId;
            this.lessonId = lessonId;
        }

        public static Input buildInput(long courseId, long lessonId) {
            return new Input(TeachingInitroom.class, "/elive/teaching/initroom", courseId, lessonId);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("courseId", courseId);
            params.put("lessonId", lessonId);
            return params;
        }
    }
}
