package com.dradenor.yike.mvp.mix.service.own;

import android.content.Context;

import com.baidu.homework.livecommon.baseroom.model.TeachingInitroom;
import com.dradenor.yike.mvp.view.TeacherVideoAvatarView;

/**
 * The mixed room's own box: the student's video with their name and score badge. It takes the
 * lesson's init data (null where the room has none); its views read none of it in this version.
 */
public class MixOwnVideoAvatarView extends TeacherVideoAvatarView {

    public MixOwnVideoAvatarView(Context context, TeachingInitroom data) {
        super(context);
        setMineAvatar(true);
        addNameView();
        updateOwnName();
    }
}
