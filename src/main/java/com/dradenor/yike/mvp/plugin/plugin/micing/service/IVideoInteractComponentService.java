package com.dradenor.yike.mvp.plugin.plugin.micing.service;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;
import com.syronix.common.logger.Logger2;

/**
 * 互动服务
 */
public interface IVideoInteractComponentService extends IComponentService {
    Logger2 L = new Logger2("videoMic", true);
}
