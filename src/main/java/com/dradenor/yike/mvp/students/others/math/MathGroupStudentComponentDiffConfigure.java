package com.dradenor.yike.mvp.students.others.math;

import android.content.Context;
import android.view.View;

import com.dradenor.yike.mvp.plugin.plugin.IPluginVariantDiffConfigure;
import com.dradenor.yike.mvp.view.LiveStudentAvatarView;

/** A maths room variant's group row: how many classmates, their box and the divider between boxes. */
public interface MathGroupStudentComponentDiffConfigure extends IPluginVariantDiffConfigure {
    int configGroupStudentsSize();

    <AvatarView extends LiveStudentAvatarView> AvatarView configStudentAvatarView(Context context);

    View configGroupItemDivider(Context context);
}
