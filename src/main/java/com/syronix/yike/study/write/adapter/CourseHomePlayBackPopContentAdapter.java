/*
 * Lists playback entries in a popup, one title per SyPlaybackList. convert hands each row to
 * bindItem, which sets the title and attaches a click handler. The handler opens the entry's url,
 * or shows its toast when the url is empty.
 */
package com.syronix.yike.study.write.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.livecommon.util.ToastUtils;
import com.baidu.homework.router.OpenUrlHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursehome.model.SyExpandList;

import java.util.List;

public class CourseHomePlayBackPopContentAdapter extends BaseQuickAdapter<SyExpandList.SyPlaybackList, BaseViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * activity is not stored; the click handler casts the clicked view's context to Activity
     * instead.
     */
    public CourseHomePlayBackPopContentAdapter(Activity activity, List<SyExpandList.SyPlaybackList> data) {
        super(R.layout.live_course_home_playback_popup_layout_item, data);
    }

    @Override
    public void convert(BaseViewHolder holder, SyExpandList.SyPlaybackList item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 28633, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindItem(holder, item);
    }

    public void bindItem(BaseViewHolder holder, SyExpandList.SyPlaybackList item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 28632, new Class[]{BaseViewHolder.class, SyExpandList.SyPlaybackList.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.setText(R.id.tv_name, item.title);

        // The listener is replaced on every bind and captures item, so a reused row opens the
        // entry it currently shows.
        holder.getView(R.id.vg_parent).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 28634, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Unlike the button and teacher popups, this one shows the toast without checking
                // it first, so any entry with an empty url calls showToast.
                if (TextUtils.isEmpty(item.url)) {
                    ToastUtils.showToast(item.toast);
                } else {
                    OpenUrlHelper.openUrl((Activity) v.getContext(), item.url);
                }
            }
        });
    }

}
