package com.baidu.homework.activity.user.livecommon.service;

/** The registry key of the user live-status service. */
public interface UserLiveStatusService {
}
