package com.baidu.homework.activity.live.main.card.commonClass;

import com.baidu.homework.common.net.model.v1.GoodsNaCourseSubjectIndexV4;
import java.util.ArrayList;
import java.util.List;

/** One course card of a subject page, taken from the page's course list. */
public class CommonClassDataV4 {
    public int skuId;
    public String courseName = "";
    public String teacherName = "";
    public String onlineTime = "";
    public int price;
    public String url = "";

    public static List<CommonClassDataV4> convertListFromSubjectIndexV4(GoodsNaCourseSubjectIndexV4 index) {
        return convert(index == null ? null : index.courseList);
    }

    public static List<CommonClassDataV4> convertListFromSpuSubjectIndexV4(GoodsNaCourseSubjectIndexV4 index) {
        return convert(index == null ? null : index.specialCourseListForSpu.courseList);
    }

    private static List<CommonClassDataV4> convert(List<GoodsNaCourseSubjectIndexV4.CourseItem> items) {
        List<CommonClassDataV4> list = new ArrayList<>();
        if (items != null) {
            for (GoodsNaCourseSubjectIndexV4.CourseItem item : items) {
                CommonClassDataV4 d = new CommonClassDataV4();
                d.skuId = item.skuId;
                d.courseName = item.courseName;
                d.teacherName = item.teacherName;
                d.onlineTime = item.onlineTime;
                d.price = item.price;
                d.url = item.url;
                list.add(d);
            }
        }
        return list;
    }
}
