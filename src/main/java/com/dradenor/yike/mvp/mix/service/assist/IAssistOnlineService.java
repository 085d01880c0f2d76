package com.dradenor.yike.mvp.mix.service.assist;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;

/**
 * 辅导老师上线
 */
public interface IAssistOnlineService extends IComponentService {
}
