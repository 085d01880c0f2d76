package com.dradenor.yike.mvp.students.me.math;

import android.content.Context;

import com.dradenor.yike.mvp.plugin.plugin.IPluginVariantDiffConfigure;
import com.dradenor.yike.mvp.view.TeacherVideoAvatarView;

/** A room variant's own box: the view the student's own video shows in. */
public interface MathOwnerComponentDiffConfigure extends IPluginVariantDiffConfigure {
    <AvatarView extends TeacherVideoAvatarView> AvatarView configStudentAvatarView(Context context);
}
