package com.dradenor.yike.screen.plugin.bar.module;

import com.baidu.homework.common.net.model.v1.Courselessoncontent;

import java.util.ArrayList;
import java.util.List;

/** What the media control bar shows for its lesson. */
public class ControllerInfo {
    /** Which room the bar is in: its theme follows (maths rooms use the maths theme). */
    public enum ProductType {
        LIVE_LESSON, PLAY_BACK, MATH_LIVE, MATH_PLAY_BACK
    }

    public ProductType productType = ProductType.LIVE_LESSON;
    public long courseId;
    public long lessonId;
    public String lessonName = "";
    /** The lesson's end time, for the bar's timer. */
    public long start;
    public String videoTotalLength = "";
    /** 1: the lesson offers clarities to choose. */
    public int xengCourse;
    /** 1: the room is split (video and chat columns). */
    public int splitScreenSwitch;
    /** 1: the label (mark) button shows. */
    public int signSwitch;
    public int roomType;
    public List<Courselessoncontent.ClarityCdnListItem> clarityCdnList = new ArrayList<>();
}
