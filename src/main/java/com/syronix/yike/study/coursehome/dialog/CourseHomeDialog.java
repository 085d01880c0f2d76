package com.syronix.yike.study.coursehome.dialog;

/** The course home's teacher list dialog. */
public class CourseHomeDialog extends ListDialogHelper {
}
