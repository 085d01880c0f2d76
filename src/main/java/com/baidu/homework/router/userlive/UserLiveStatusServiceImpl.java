package com.baidu.homework.router.userlive;

import com.baidu.homework.activity.user.livecommon.service.UserLiveStatusService;

/** The user live-status service. */
public class UserLiveStatusServiceImpl implements UserLiveStatusService {
}
