package com.baidu.homework.activity.live.lesson.widget;

import android.view.View;
import android.widget.PopupWindow;

/** The lesson pages' drop-down popup (the my-courses filters). */
public class LessonPopupWindow extends PopupWindow {
    public LessonPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
