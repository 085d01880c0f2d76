package com.dradenor.yike.senior;

/** The course pages' start hook. */
public final class CourseInitHelper {
    private CourseInitHelper() {
    }

    /** Called as a course page starts; nothing in this version asks for work at that point. */
    public static void invokeWhenCourseInit() {
    }
}
