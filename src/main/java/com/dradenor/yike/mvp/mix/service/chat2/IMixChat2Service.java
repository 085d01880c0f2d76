package com.dradenor.yike.mvp.mix.service.chat2;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;

/** The room's chat buttons: the "only the teacher" switch that the control bar sets. */
public interface IMixChat2Service extends IComponentService {
    void updateOnlySeeTeacherCtlStatus(boolean onlyTeacher);
}
