/*
 * Binds the teacher popup rows. Each row shows a teacher's name and loads the avatar into a
 * RecyclingImageView. Tapping the row opens the teacher's detailUrl, or shows a toast when that
 * url is empty. convert delegates to bindTeacher, which reuses the func_name and func_icon view
 * ids of the buttons popup layout pattern.
 */
package com.syronix.yike.study.coursehome.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.router.OpenUrlHelper;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursehome.model.CourseHomeModel;

import java.util.List;

/**
 * 描述: 课程弹出更老师按钮
 */
public class CourseHomeTeachersPopContentAdapter extends BaseQuickAdapter<CourseHomeModel.TeacherInfo.TeacherListItem, BaseViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CourseHomeTeachersPopContentAdapter(Activity activity,List<CourseHomeModel.TeacherInfo.TeacherListItem> teacherListItems) {
        super(R.layout.live_course_home_title_teachers_popup_layout_item,teacherListItems);
    }

    @Override
    public void convert(BaseViewHolder holder, CourseHomeModel.TeacherInfo.TeacherListItem teacherListItem) {
        if (PatchProxy.proxy(new Object[]{holder, teacherListItem}, this, changeQuickRedirect, false, 27465, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindTeacher(holder, teacherListItem);
    }

    public void bindTeacher(BaseViewHolder holder, CourseHomeModel.TeacherInfo.TeacherListItem teacherListItem) {
        if (PatchProxy.proxy(new Object[]{holder, teacherListItem}, this, changeQuickRedirect, false, 27464, new Class[]{BaseViewHolder.class, CourseHomeModel.TeacherInfo.TeacherListItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // The name goes into func_name and the avatar reference goes to RecyclingImageView.bind
        // for loading.
        holder.setText(R.id.func_name, teacherListItem.name);
        RecyclingImageView recyclingImageView = holder.getView(R.id.func_icon);
        recyclingImageView.bind(teacherListItem.avatar);
        // A new listener is attached on each bind, so a recycled row always opens the teacher it
        // currently shows.
        holder.getView(R.id.vg_parent).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 27466, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // detailUrl takes priority. With no detailUrl and an empty toast, the tap has no
                // effect.
                if (TextUtils.isEmpty(teacherListItem.detailUrl)) {
                    if (!TextUtils.isEmpty(teacherListItem.toast)) {
                        ToastUtils.showToast(teacherListItem.toast);
                    }
                } else {
                    // The view's context must be an Activity, because it is cast before opening
                    // the url.
                    OpenUrlHelper.openUrl(((Activity) view.getContext()), teacherListItem.detailUrl);
                }
            }
        });
    }


}
