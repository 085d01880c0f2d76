/*
 * Declares a component service that hands out the current course id and lesson id, both marked
 * deprecated.
 */
package com.dradenor.yike.mvp.plugin.installer;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;

public interface IDebugDataComponentService extends IComponentService {

    @Deprecated
    long getCourseId();

    @Deprecated
    long getLessonId();
}
