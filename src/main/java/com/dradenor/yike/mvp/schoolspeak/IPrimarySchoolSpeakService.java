package com.dradenor.yike.mvp.schoolspeak;

/** The primary-school speaking component, found through ComponentServiceManager. */
public interface IPrimarySchoolSpeakService {
    /** Asks for the mic permission the meeting needs. */
    void showPermissionViewByMeeting();
}
