package com.baidu.homework.activity.live.main.card.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.Courselistv1;

import java.util.List;

/** A course card's teachers, one name each. */
public class CardTeacherView extends LinearLayout {
    private String logpath;

    public CardTeacherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setLogpath(String logpath, String lastfrom, String prefrom, String fr) {
        this.logpath = logpath;
    }

    public void updateView(List<Courselistv1.TeacherInfo> teachers) {
        removeAllViews();
        for (Courselistv1.TeacherInfo teacher : teachers) {
            TextView name = new TextView(getContext());
            name.setText(teacher.teacherName);
            name.setPadding(0, 0, 24, 0);
            addView(name);
        }
    }
}
