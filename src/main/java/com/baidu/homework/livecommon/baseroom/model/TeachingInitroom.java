package com.baidu.homework.livecommon.baseroom.model;

import java.util.ArrayList;
import java.util.List;

/** The room's init data of one lesson: its switches (name, status 1 = on, and a JSON value). */
public class TeachingInitroom {
    public List<SwitchConfigItem> switchConfig = new ArrayList<>();
    public RoomInfoItem roomInfo = new RoomInfoItem();
    public CourseInfo courseInfo;

    /** The lesson's course: its subject. */
    public static class CourseInfo {
        public int subjectId;
    }

    /** The lesson's room: its teacher. */
    public static class RoomInfoItem {
        public String teacherAvatar = "";

        public static class Config {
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
