package com.dradenor.yike.mvp.record.uiconfig;

import android.widget.FrameLayout;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;

/** The class room's containers: the whole room, and the course (courseware) area inside it. */
public interface IClassRoomContainerService extends IComponentService {
    FrameLayout getRoomContainer();

    FrameLayout getCourseContainer();
}
