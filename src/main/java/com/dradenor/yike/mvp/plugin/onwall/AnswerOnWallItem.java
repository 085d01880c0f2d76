package com.dradenor.yike.mvp.plugin.onwall;

/** One student's answer put on the wall: a text, or a picture url with its rotation ("90deg"). */
public class AnswerOnWallItem {
    private long studentUid;
    private String studentName;
    private String avatar;
    private String answer;
    private int isPicture;
    private String rotate = "0deg";

    public long getStudentUid() {
        return studentUid;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAnswer() {
        return answer;
    }

    public int isPicture() {
        return isPicture;
    }

    public String getRotate() {
        return rotate;
    }

    public void setRotate(String rotate) {
        this.rotate = rotate;
    }
}
