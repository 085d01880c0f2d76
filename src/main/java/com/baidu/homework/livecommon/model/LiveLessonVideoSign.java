package com.baidu.homework.livecommon.model;

import java.util.ArrayList;
import java.util.List;

/** Labels to add to a lesson, sent as a JSON list. */
public class LiveLessonVideoSign {
    public List<LiveLessonVideoSignItem> items = new ArrayList<>();

    public static class LiveLessonVideoSignItem {
        public String title = "";
        public int titletype;
        public Pictures pictures = new Pictures();
        /** The lesson's media time (s) of the label. */
        public long signtime;
        /** 1 live, 0 playback. */
        public int signtype;
    }

    public static class Pictures {
        public String pid = "";
        public int width;
        public int height;
    }
}
