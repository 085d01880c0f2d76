package com.baidu.homework.router.userlive;

import com.baidu.homework.activity.user.livecommon.service.UserLiveConfigService;

/** The user live-config service. */
public class UserLiveConfigServiceImpl implements UserLiveConfigService {
}
