package com.syronix.airclass.live.plugin.singlepraise.model;

import com.syronix.airclass.live.plugin.base.LessonType;

import java.util.ArrayList;
import java.util.List;

/** A praise signal's body: the praised people, the first one shown. */
public class SinglePraiseData {
    public List<PraiseItem> items = new ArrayList<>();
    public transient LessonType lessonType;

    public static class PraiseItem {
        public long studentUid;
        public String studentName;
        public String headUrl;
        public String avatarUrl;
        /** The praise text; empty gives the default "... 同学 你真棒!". */
        public String text;
        /** 2 for a teacher's praise (scales in), else a student's (drops in). */
        public int role;
        /** 1 for a heart praise: the thumbs-up hides itself. */
        public int heart;
    }
}
