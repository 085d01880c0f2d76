package com.dradenor.yike.mvp.plugin.plugin.micing.service;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;
import com.syronix.common.logger.Logger2;

/** The room's video mic link (the mic-link video frame), found through the room's service lookup. */
public interface IVideoInteractComponentService extends IComponentService {
    Logger2 L = new Logger2("VideoInteract", true);

    /** Whether a mic-link frame is shown. */
    boolean isShowing();
}
