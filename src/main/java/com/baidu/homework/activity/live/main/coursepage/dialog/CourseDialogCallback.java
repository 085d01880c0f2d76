package com.baidu.homework.activity.live.main.coursepage.dialog;

/** A dialog of the course page that the container closes when it leaves. */
public interface CourseDialogCallback {
    /** The city list is ready (-1) for the dialog to use. */
    void onResult(int code);
}
