/*
 * Binds teacher entries into rows of a dialog list, showing each teacher's name and a circular
 * avatar, and passes row taps to a listener supplied by the caller. The base adapter inflates the
 * item layout and calls convert for each row, which hands off to bindTeacher. onBindViewHolder
 * then sets the bottom padding of the row container so the last row gets less space than the
 * others. Each method first asks PatchProxy whether to run instead, and returns early when it
 * reports the call as supported.
 */
package com.syronix.yike.study.coursehome.adapter;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.common.net.BitmapTransformers;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursehome.model.CourseHomeModel;
import com.syronix.yike.study.coursehome.model.CourseHomeModel.TeacherInfo.TeacherListItem;

import java.util.List;

public class DialogTeacherListAdapter extends BaseQuickAdapter<CourseHomeModel.TeacherInfo.TeacherListItem, BaseViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final Activity activity;
    private final boolean enabled;
    private final ItemClickListener<CourseHomeModel.TeacherInfo.TeacherListItem> listener;

    public DialogTeacherListAdapter(Activity activity, boolean enabled, List<TeacherListItem> data, ItemClickListener<TeacherListItem> listener) {
        super(R.layout.live_course_home_dialog_teacher_item_layout, data);
        this.activity = activity;
        this.enabled = enabled;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // When PatchProxy reports this call as supported, neither the base binding nor the padding
        // change runs.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 27473, new Class[]{BaseViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindViewHolder(holder, position);
        View vgParent = holder.getView(R.id.vg_parent);
        // The last row gets 4dp of bottom padding and every other row gets 12dp, so with three
        // items positions 0 and 1 get 12dp and position 2 gets 4dp. Both branches set the padding
        // because holders are recycled, and a holder that once showed the last item may later show
        // a middle one.
        if (position == getData().size() - 1) {
            vgParent.setPadding(vgParent.getPaddingLeft(), vgParent.getPaddingTop(), vgParent.getPaddingRight(), DimenUtil.dp2px(4f));
        } else {
            vgParent.setPadding(vgParent.getPaddingLeft(), vgParent.getPaddingTop(), vgParent.getPaddingRight(), DimenUtil.dp2px(12f));
        }
    }

    public static int getDefaultPadding() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27474, new Class[0], Integer.TYPE);
        // Returns the PatchProxy result when supported, otherwise 18dp converted to pixels for the
        // screen density.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : DimenUtil.dp2px(18f);
    }

    @Override
    public void convert(BaseViewHolder helper, TeacherListItem item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 27476, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindTeacher(helper, item);
    }

    public void bindTeacher(BaseViewHolder holder, TeacherListItem item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 27475, new Class[]{BaseViewHolder.class, CourseHomeModel.TeacherInfo.TeacherListItem.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.setText(R.id.tv_teacher_name, item.name);
        RecyclingImageView avatarIv = (RecyclingImageView) holder.getView(R.id.iv_teacher);
        // The circle transform is sized from the header avatar width dimension.
        BitmapTransformers.Circle options = new BitmapTransformers.Circle((int) DimenUtil.getDimension(R.dimen.live_course_home_fragment_header_teacher_avatar_width));
        avatarIv.bind(item.avatar, 0, 0, options);

        // A new click listener is set on each bind, replacing the previous item's listener, so a
        // tap reports the item the row currently shows.
        holder.getView(R.id.vg_parent).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27478, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The listener may be null from the constructor, and taps are then ignored.
                if (listener != null) {
                    listener.onItemClick(v, item);
                }
            }
        });
    }
}
