package com.baidu.homework.activity.user.livecommon.service;

/** The activities the user has open. */
public interface UserLiveService {
    java.util.List<android.app.Activity> getActivities();
}
