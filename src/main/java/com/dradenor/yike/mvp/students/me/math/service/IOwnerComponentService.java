package com.dradenor.yike.mvp.students.me.math.service;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;
import com.dradenor.yike.mvp.view.BaseAvatarView;

/** The room's own-video service: the student's own box. */
public interface IOwnerComponentService extends IComponentService {
    /** The own box (null before the room made it). */
    <AvatarView extends BaseAvatarView> AvatarView getOwnerAvatarView();
}
