package com.dradenor.yike.mvp.hx.lianmai.second;

import com.dradenor.yike.mvp.view.BaseAvatarView;

/** What a room kind gives the video mic link: the box in which a user's video shows in the room. */
public interface VideoInteractDiffConfigure {
    /** The box of the user (null: the user has none in this room). */
    <AvatarView extends BaseAvatarView<?>> AvatarView getUserAvatarView(long studentUid);
}
