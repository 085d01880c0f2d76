package com.dradenor.yike.mvp.mix.service.group;

import android.content.Context;

import com.dradenor.yike.mvp.students.others.half.hx.component.HalfHxLiveUserAvatarView;

/** A group member's box in the mixed room's group row (the half-body box). */
public class MixStudentAvatarView extends HalfHxLiveUserAvatarView {
    public MixStudentAvatarView(Context context) {
        super(context);
    }
}
