package com.baidu.homework.activity.live.main.card.commonClass;

import com.baidu.homework.activity.live.main.card.base.BaseCardData;
import com.baidu.homework.common.net.model.v1.Courselistv1;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/** A course card (type 1): a course of a course list, with its live status and small-class notes. */
public class CommonClassData extends BaseCardData {
    public long courseId;
    public String courseName = "";
    public String tagName = "";
    public int isHighquality;
    public String subjectOne = "";
    public String onlineTime = "";
    public List<String> discount = new ArrayList<>();
    public List<Courselistv1.TeacherInfo> teacherInfoList = new ArrayList<>();
    public int isStop;
    public int isReg;
    public int registerStop;
    public int ifFull;
    public int registerStatus;
    public long registerStartTime;
    public long registerStopTime;
    public long stopViewTime;
    public String studentCntDesc = "";
    public int courseType;
    public int price;
    public int originPrice;
    public String fr = "";
    public String lastfrom = "";
    public String courseDetailUrl = "";
    public AssistantInfo assistantInfo = new AssistantInfo();
    public StatusInfo statusInfo = new StatusInfo();

    public CommonClassData() {
        mType = 1;
    }

    public static class AssistantInfo {
        public int isShow;
        public String assistantName = "";
        public String assistantLeftCntDesc = "";
    }

    /** The card's live price and status lines (shown when isShow is 1), with a count-down to countDowntime. */
    public static class StatusInfo {
        public int isShow;
        public String pretext = "";
        public String midtext = "";
        public String price = "";
        public String status = "";
        public String statusContent = "";
        public String timeContent = "";
        public long countDowntime;
    }

    /** The cards of a course list's courses, in order; none for a missing list. */
    public static List<CommonClassData> convertListFromIndexV1(Courselistv1 courses) {
        List<CommonClassData> list = new ArrayList<>();
        if (courses == null || courses.courseList == null) {
            return list;
        }
        Gson gson = new Gson();
        for (Courselistv1.CourseItem item : courses.courseList) {
            list.add(gson.fromJson(gson.toJson(item), CommonClassData.class));
        }
        return list;
    }
}
