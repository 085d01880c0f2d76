package com.dradenor.course_ai.service.menu;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;

/** The AI room's directory menu. */
public interface IAiMenuService extends IComponentService {
    void showMenu(boolean show);
}
