package com.dradenor.yike.senior.secondpage.playbackcache.download.model;

/** A teacher on a course card of the download pages: name and avatar URL. */
public class TeacherCardData {
    public String teacherName = "";
    public String teacherAvatar = "";
}
