package com.dradenor.yike.mvp.students.me.math;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.homework.livecommon.util.ScreenUtil;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.view.TeacherVideoAvatarView;

/** Places the student's own box at the top right of the course area, showing the student. */
public class MathOwnerPlugin {
    private final TeacherVideoAvatarView ownerAvatarView;

    public MathOwnerPlugin(ViewGroup courseContainer, TeacherVideoAvatarView ownerAvatarView, UserStatusManager.UserItem own) {
        this.ownerAvatarView = ownerAvatarView;
        ownerAvatarView.setMineAvatar(true);
        ownerAvatarView.setData(own);
        courseContainer.addView(ownerAvatarView, new FrameLayout.LayoutParams(ScreenUtil.dp2px(120), ScreenUtil.dp2px(90),
                Gravity.TOP | Gravity.END));
    }

    public TeacherVideoAvatarView getOwnerAvatarView() {
        return ownerAvatarView;
    }
}
