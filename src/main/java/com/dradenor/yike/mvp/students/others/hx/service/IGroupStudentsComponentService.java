package com.dradenor.yike.mvp.students.others.hx.service;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;
import com.dradenor.yike.mvp.view.BaseVideoAvatarView;

/** The room's group of students as a service: each member's box by uid. */
public interface IGroupStudentsComponentService extends IComponentService {
    /** The box of a group member (null: not in the group). */
    BaseVideoAvatarView queryUserAvatarView(long uid);

    /** Pulls the stream of the group's main speaker, where the variant has one. */
    void pullStreamPrimarySpeak(String streamId);
}
