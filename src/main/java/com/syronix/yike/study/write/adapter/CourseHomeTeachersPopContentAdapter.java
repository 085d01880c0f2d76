/*
 * Lists teachers in a popup, each row with a name and an avatar loaded through RecyclingImageView.
 * convert hands each row to bindItem, which fills the row and attaches a click handler. A click
 * opens the teacher's detailUrl. When that url is empty, the handler shows the teacher's toast if
 * it has one and otherwise does nothing. The adapter starts with no data, since its constructor
 * passes only the layout.
 */
package com.syronix.yike.study.write.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.baidu.homework.router.OpenUrlHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursehome.model.CourseHomeModel;

public class CourseHomeTeachersPopContentAdapter extends BaseQuickAdapter<CourseHomeModel.TeacherInfo.TeacherListItem, BaseViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void convert(BaseViewHolder holder, CourseHomeModel.TeacherInfo.TeacherListItem item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 28636, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindItem(holder, item);
    }

    /**
     * teacher is final so the click listener can capture it; each bind replaces the listener with
     * one for the current teacher.
     */
    public void bindItem(BaseViewHolder holder, final CourseHomeModel.TeacherInfo.TeacherListItem teacher) {

        if (PatchProxy.proxy(new Object[]{holder, teacher}, this, changeQuickRedirect, false, 28635, new Class[]{BaseViewHolder.class, CourseHomeModel.TeacherInfo.TeacherListItem.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.setText(R.id.func_name, teacher.name);

        RecyclingImageView ivBtn = holder.getView(R.id.func_icon);
        ivBtn.bind(teacher.avatar);

        holder.getView(R.id.vg_parent).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 28637, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // An empty detailUrl with an empty toast leaves the click without effect.
                if (TextUtils.isEmpty(teacher.detailUrl)) {
                    if (!TextUtils.isEmpty(teacher.toast)) ToastUtils.showToast(teacher.toast);
                } else {
                    // The cast requires the clicked view's context to be an Activity.
                    OpenUrlHelper.openUrl((Activity) v.getContext(), teacher.detailUrl);
                }
            }
        });
    }

    /**
     * Protected, so only subclasses and this package construct it. It passes the teacher-row layout
     * and no data list.
     */
    protected CourseHomeTeachersPopContentAdapter() {
        super(R.layout.live_course_home_title_teachers_popup_layout_item);
    }

}
