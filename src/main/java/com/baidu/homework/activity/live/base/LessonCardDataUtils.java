package com.baidu.homework.activity.live.base;

import android.text.TextUtils;

import com.baidu.homework.common.net.model.v1.Courselistv1;

import java.util.ArrayList;
import java.util.List;

/** A course card's lists as its views show them: the subsidy notes and the named teachers. */
public final class LessonCardDataUtils {
    private LessonCardDataUtils() {
    }

    public static List<String> toDiscountList(List<String> discount) {
        List<String> list = new ArrayList<>();
        if (discount != null) {
            for (String d : discount) {
                if (!TextUtils.isEmpty(d)) {
                    list.add(d);
                }
            }
        }
        return list;
    }

    public static List<Courselistv1.TeacherInfo> toTeacherList(List<Courselistv1.TeacherInfo> teachers) {
        List<Courselistv1.TeacherInfo> list = new ArrayList<>();
        if (teachers != null) {
            for (Courselistv1.TeacherInfo t : teachers) {
                if (t != null && !TextUtils.isEmpty(t.teacherName)) {
                    list.add(t);
                }
            }
        }
        return list;
    }
}
