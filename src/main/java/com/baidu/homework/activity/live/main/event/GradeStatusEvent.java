package com.baidu.homework.activity.live.main.event;

/** Posted when the user's grade (and city) changes elsewhere in the app. */
public class GradeStatusEvent {
    public int gradeId;
    public String gradeName;
    public int cityCode;
    /** 1: the user skipped choosing a grade; 1: the city is cleared; 1: the page's dialogs close. */
    public int skipGrade;
    public int clearCity;
    public int dismissDialog;
    /** -1 keeps the school system, 1 is six-three, else five-four. */
    public int eduSystem = -1;
    public int mixEduSystem;
    public Boolean support54;
    public String cityName;
    public String province;

    public GradeStatusEvent(int gradeId, String gradeName) {
        this.gradeId = gradeId;
        this.gradeName = gradeName;
    }
}
