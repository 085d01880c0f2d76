package com.dradenor.yike.mvp.plugin.onwall.write;

/** One student's write-on-wall answer: a picture url or text, with the time it took in ms. */
public class WriteOnWallData {
    public static final String UI_QUIZ_IN_CLASS = "quizInClass";
    public static final String UI_HD_RESULT_UI = "hdResultUi";

    private String uiType = "";
    private String studentName = "";
    private String portrait = "";
    private int isPicture;
    private String answer = "";
    private long duration;

    public String getUiType() {
        return uiType;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getPortrait() {
        return portrait;
    }

    public int isPicture() {
        return isPicture;
    }

    public String getAnswer() {
        return answer;
    }

    public long getDuration() {
        return duration;
    }
}
