package com.dradenor.yike.mvp.plugin.bar.service;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;

/** The room's control bar as a service (written minimal: only the members the room calls). */
public interface IControlBarComponentService extends IComponentService {
    void forceControllerBarVisibility(boolean visible);

    /** Lets the fast mode button work, or not (a tap then shows the toast). */
    void setFastModeBtnClickable(boolean clickable, String unableToast);
}
