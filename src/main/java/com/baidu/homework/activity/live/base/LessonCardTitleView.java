package com.baidu.homework.activity.live.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A course card's title: its tag and subject in brackets before the course name. */
public class LessonCardTitleView extends AppCompatTextView {
    public LessonCardTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateForCardNew(String tagName, int isHighquality, String subject, String courseName) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(tagName)) {
            sb.append('[').append(tagName).append("] ");
        }
        if (!TextUtils.isEmpty(subject)) {
            sb.append('[').append(subject).append("] ");
        }
        setText(sb.append(courseName == null ? "" : courseName));
    }
}
