/*
 * Binds teacher entries to rows showing each teacher's name and a circular avatar. Taps on the
 * whole row go to a listener set afterwards through setTeacherClickListener. The constructor
 * passes no data list and is protected, so only this package or a subclass can create the adapter.
 * After the base binding, every row gets 12dp of bottom padding except the last, which gets 4dp.
 */
package com.syronix.yike.study.write.adapter;

import android.view.View;

import com.baidu.homework.common.net.BitmapTransformers;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursehome.model.CourseHomeModel;

public class DialogTeacherListAdapter extends BaseQuickAdapter<CourseHomeModel.TeacherInfo.TeacherListItem, BaseViewHolder> {
    /**
     * Null until setTeacherClickListener is called. It is read at click time, so a listener set
     * after rows are bound still receives their clicks, and taps before then do nothing.
     */
    private ItemClickListener<CourseHomeModel.TeacherInfo.TeacherListItem> teacherClickListener;

    public void setTeacherClickListener(ItemClickListener<CourseHomeModel.TeacherInfo.TeacherListItem> listener) {
        teacherClickListener = listener;
    }

    protected DialogTeacherListAdapter() {
        super(R.layout.live_course_home_dialog_teacher_item_layout);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Padding is set on both branches because recycled views carry over the bottom padding
        // from their previous position.
        super.onBindViewHolder(holder, position);

        View container = holder.getView(R.id.vg_parent);
        // The last item gets a smaller bottom spacing
        if (position == (getData().size() - 1)) {
            container.setPadding(container.getPaddingLeft(), container.getPaddingTop(), container.getPaddingRight(), DimenUtil.dp2px(4f));
        } else {
            // With four teachers, positions 0 to 2 get 12dp here and position 3 gets the 4dp set
            // above.
            container.setPadding(container.getPaddingLeft(), container.getPaddingTop(), container.getPaddingRight(), DimenUtil.dp2px(12f));
        }
    }

    @Override
    public void convert(BaseViewHolder helper, final CourseHomeModel.TeacherInfo.TeacherListItem item) {
        bindTeacherItem(helper, item);
    }

    public void bindTeacherItem(BaseViewHolder holder, final CourseHomeModel.TeacherInfo.TeacherListItem item) {
        holder.setText(R.id.tv_teacher_name, item.name);
        RecyclingImageView iv = (RecyclingImageView) holder.getView(R.id.iv_teacher);
        // The circle transformer is sized from the avatar-width dimension, read in pixels and
        // truncated to an int.
        BitmapTransformers.Circle options = new BitmapTransformers.Circle((int) DimenUtil.getDimension(R.dimen.live_course_home_fragment_header_teacher_avatar_width));
        iv.bind(item.avatar, 0, 0, options);
        // The click target is the whole row container rather than only the avatar or the name.
        holder.getView(R.id.vg_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (teacherClickListener != null) {
                    teacherClickListener.onItemClick(v, item);
                }
            }
        });
    }
}
