package com.dradenor.yike.mvp.students.me.math.service;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;
import com.dradenor.yike.mvp.view.BaseAvatarView;

/** The own user's part of the room, as a service. */
public interface IOwnerComponentService extends IComponentService {
    /** The own user's video box. */
    <AvatarView extends BaseAvatarView> AvatarView getOwnerAvatarView();
}
