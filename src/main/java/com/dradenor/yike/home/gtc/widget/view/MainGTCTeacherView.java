package com.dradenor.yike.home.gtc.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.dradenor.yike.home.gtc.bean.MainGTCTeacherInfo;

import java.util.ArrayList;
import java.util.List;

/** One line of a course card's teachers: the title and the lecturers' (type 1) or tutors' (type 2) names. */
public class MainGTCTeacherView extends AppCompatTextView {
    public MainGTCTeacherView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextColor(Color.parseColor("#7A7A7A"));
        setTextSize(12);
        setSingleLine(true);
    }

    public void setTeacherInfoData(String title, List<MainGTCTeacherInfo> lecturers, List<MainGTCTeacherInfo> tutors, int type) {
        List<MainGTCTeacherInfo> teachers = type == 1 ? lecturers : tutors;
        List<String> names = new ArrayList<>();
        if (teachers != null) {
            for (MainGTCTeacherInfo teacher : teachers) {
                if (teacher != null && !TextUtils.isEmpty(teacher.teacherName)) {
                    names.add(teacher.teacherName);
                }
            }
        }
        setText(names.isEmpty() ? "" : (title == null ? "" : title + " ") + TextUtils.join("、", names));
        setVisibility(names.isEmpty() ? GONE : VISIBLE);
    }
}
