package com.dradenor.yike.mvp.plugin.onwall;

import java.util.LinkedHashMap;

/** An on-wall signal's body: the action, the page shown, the chosen student and the answers by student uid. */
public class AnswerOnWallData {
    private String action;
    private int answer_current_page = 1;
    private long studentUid;
    private String rotate;
    private LinkedHashMap<Long, AnswerOnWallItem> answerMap;

    public String getAction() {
        return action;
    }

    public int getAnswer_current_page() {
        return answer_current_page;
    }

    public long getStudentUid() {
        return studentUid;
    }

    public String getRotate() {
        return rotate;
    }

    public LinkedHashMap<Long, AnswerOnWallItem> getAnswerMap() {
        return answerMap;
    }

    @Override
    public String toString() {
        return "AnswerOnWallData{action=" + action + ", page=" + answer_current_page + ", studentUid=" + studentUid + "}";
    }
}
