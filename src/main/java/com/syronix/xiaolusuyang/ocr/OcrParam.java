package com.syronix.xiaolusuyang.ocr;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the correction camera corrects: the course, lesson and room, the characters written, the template
 * (tId, its picture tImg and its hint lines tArray) and the type (1: a graded correction).
 */
public class OcrParam implements Serializable {
    private long courseId;
    private long lessonId;
    private long roomId;
    private String characters = "";
    private String tId = "";
    private int type;
    private String tImg = "";
    private ArrayList<String> tArray = new ArrayList<>();
    /** The step the answer page opens at when the user gives up retrying; this version's pages give none. */
    private int degree;

    public long getCourseId() {
        return courseId;
    }

    public long getLessonId() {
        return lessonId;
    }

    /** The room the correction belongs to. */
    public long getSectionId() {
        return roomId;
    }

    /** The template the characters were written on. */
    public String getSource() {
        return tId;
    }

    /** The characters written. */
    public String getWord() {
        return characters;
    }

    public int getType() {
        return type;
    }

    public int getResultType() {
        return type;
    }

    /** A correction without a degree: the template gives no hint lines to grade against. */
    public boolean isWithoutDegree() {
        return tArray.isEmpty();
    }

    public int getDegree() {
        return degree;
    }

    public String getTImg() {
        return tImg;
    }

    public ArrayList<String> getTArray() {
        return tArray;
    }

    @Override
    public String toString() {
        return "OcrParam{courseId=" + courseId + ", lessonId=" + lessonId + ", roomId=" + roomId + ", characters='"
                + characters + "', tId='" + tId + "', type=" + type + ", tImg='" + tImg + "', tArray=" + tArray + "}";
    }

    public static class Builder {
        private final OcrParam param = new OcrParam();

        public Builder courseId(long v) {
            param.courseId = v;
            return this;
        }

        public Builder lessonId(long v) {
            param.lessonId = v;
            return this;
        }

        public Builder roomId(long v) {
            param.roomId = v;
            return this;
        }

        public Builder characters(String v) {
            param.characters = v;
            return this;
        }

        public Builder tId(String v) {
            param.tId = v;
            return this;
        }

        public Builder type(int v) {
            param.type = v;
            return this;
        }

        public Builder tImg(String v) {
            param.tImg = v;
            return this;
        }

        public Builder tArray(ArrayList<String> v) {
            param.tArray = v;
            return this;
        }

        public OcrParam build() {
            return param;
        }
    }
}
