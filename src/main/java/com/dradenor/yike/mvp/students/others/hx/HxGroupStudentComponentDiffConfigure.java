/*
 * Declares what each variant supplies to a group student component: an avatar view type, a group
 * size, list item and divider views, and a push stream mode.
 */
package com.dradenor.yike.mvp.students.others.hx;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syronix.player.stream.StreamMode;
import com.dradenor.yike.mvp.plugin.plugin.IPluginVariantDiffConfigure;
import com.dradenor.yike.mvp.view.BaseVideoAvatarView;

public interface HxGroupStudentComponentDiffConfigure extends IPluginVariantDiffConfigure {

    <AvatarView extends BaseVideoAvatarView> AvatarView configStudentAvatarView(Context context);

    int configGroupStudentsSize();

    View configLayoutGroupStudentItemView(ViewGroup parent, int viewType);

    /**
     * The position argument lets an implementation return a different divider for each item index.
     */
    View configGroupItemDivider(Context context, int position);

    StreamMode configPushStreamMode();
}
