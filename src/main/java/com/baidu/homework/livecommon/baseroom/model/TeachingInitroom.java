package com.baidu.homework.livecommon.baseroom.model;

import java.util.ArrayList;
import java.util.List;

/** The room's init data of one lesson: its switches (name, status 1 = on, and a JSON value). */
public class TeachingInitroom {
    public List<SwitchConfigItem> switchConfig = new ArrayList<>();
    public RoomInfoItem roomInfo = new RoomInfoItem();
    public CourseInfo courseInfo = new CourseInfo();
    public StudentTplConf studentTplConf = new StudentTplConf();
    public AppConfig appConfig = new AppConfig();

    /** The lesson's times, in seconds. */
    public static class CourseInfo {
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

    /** The lesson's room: its teacher. */
    public static class RoomInfoItem {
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
}
