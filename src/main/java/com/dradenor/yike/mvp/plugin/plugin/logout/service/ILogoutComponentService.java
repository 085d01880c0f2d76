package com.dradenor.yike.mvp.plugin.plugin.logout.service;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;

/** The room's leave service: asks the user whether to leave the room. */
public interface ILogoutComponentService extends IComponentService {
    void showLogoutView();
}
