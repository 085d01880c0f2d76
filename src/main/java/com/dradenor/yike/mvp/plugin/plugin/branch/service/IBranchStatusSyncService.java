package com.dradenor.yike.mvp.plugin.plugin.branch.service;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;

/** The lesson's branch (a side part of the class): whether one is open. */
public interface IBranchStatusSyncService extends IComponentService {
    boolean provideBranchOpen();
}
