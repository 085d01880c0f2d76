/*
 * Binds the entries of the playback popup. Each row shows an entry's title, and a tap opens the
 * entry's url or shows its toast when the url is empty. convert only delegates to bindPlayback,
 * which sets the title and attaches a new click listener to the row on every bind.
 */
package com.syronix.yike.study.coursehome.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.router.OpenUrlHelper;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursehome.model.SyExpandList;

import java.util.List;

/**
 * 描述:课程点击回放按钮弹出的内容
 */
public class CourseHomePlayBackPopContentAdapter extends BaseQuickAdapter<SyExpandList.SyPlaybackList, BaseViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CourseHomePlayBackPopContentAdapter(Activity activity, List<SyExpandList.SyPlaybackList> playbackLists) {
        super(R.layout.live_course_home_playback_popup_layout_item, playbackLists);
    }

    @Override
    public void convert(BaseViewHolder holder, SyExpandList.SyPlaybackList playbackListItem) {
        if (PatchProxy.proxy(new Object[]{holder, playbackListItem}, this, changeQuickRedirect, false, 27462, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindPlayback(holder, playbackListItem);
    }

    public void bindPlayback(BaseViewHolder holder, SyExpandList.SyPlaybackList playbackListItem) {
        if (PatchProxy.proxy(new Object[]{holder, playbackListItem}, this, changeQuickRedirect, false, 27461, new Class[]{BaseViewHolder.class, SyExpandList.SyPlaybackList.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.setText(R.id.tv_name, playbackListItem.title);
        // Setting the listener on each bind keeps recycled rows tied to the item they now show.
        holder.getView(R.id.vg_parent).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 27463, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // An empty url falls back to the toast. Unlike the sibling popup adapters, the
                // toast text is passed without its own emptiness check.
                if (TextUtils.isEmpty(playbackListItem.url)) {
                    ToastUtils.showToast(playbackListItem.toast);
                } else {
                    // The row's context is cast to Activity for OpenUrlHelper.
                    OpenUrlHelper.openUrl(((Activity) view.getContext()), playbackListItem.url);
                }
            }
        });
    }
}
