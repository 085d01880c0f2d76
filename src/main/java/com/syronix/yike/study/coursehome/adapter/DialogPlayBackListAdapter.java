/*
 * Lists playback entries inside a dialog. Each row shows the entry title and a fixed "看回放"
 * entrance label. Tapping the entrance forwards the view and entry to the ItemClickListener. Rows
 * get 6dp bottom padding except the last, which gets none. getTopSpacing gives callers an 18dp
 * value in pixels. convert hands each item to bindPlayback.
 */
package com.syronix.yike.study.coursehome.adapter;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.livecommon.util.DimenUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursehome.model.SyExpandList;

import java.util.List;

/**
 * 描述: 课程回放列表；
 */

public class DialogPlayBackListAdapter extends BaseQuickAdapter<SyExpandList.SyPlaybackList, BaseViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Activity activity;
    private final boolean selectable;
    /**
     * May be null, in which case taps on the entrance are ignored.
     */
    private final ItemClickListener<SyExpandList.SyPlaybackList> itemClickListener;

    public DialogPlayBackListAdapter(Activity activity, boolean selectable, List<SyExpandList.SyPlaybackList> syPlaybackLists, ItemClickListener<SyExpandList.SyPlaybackList> itemClickListener) {
        super(R.layout.live_course_home_dialog_playback_list_item, syPlaybackLists);
        this.activity = activity;
        this.selectable = selectable;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void convert(BaseViewHolder holder, SyExpandList.SyPlaybackList playbackListItem) {
        if (PatchProxy.proxy(new Object[]{holder, playbackListItem}, this, changeQuickRedirect, false, 27470, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindPlayback(holder, playbackListItem);
    }

    /**
     * Static, so the Robust check passes a null target. It converts 18dp to pixels through
     * DimenUtil.
     */
    public static int getTopSpacing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27467, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return DimenUtil.dip2pixel(18.0f);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 27468, new Class[]{BaseViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Left, top and right padding are kept, and only the bottom is set. For three items,
        // positions 0 and 1 get 6dp and position 2 gets 0. Both branches run because recycled
        // holders carry old padding.
        super.onBindViewHolder(holder, position);
        View vgParent = holder.getView(R.id.vg_parent);
        if (position == getData().size() - 1) {
            vgParent.setPadding(vgParent.getPaddingLeft(), vgParent.getPaddingTop(), vgParent.getPaddingRight(), 0);
        } else {
            vgParent.setPadding(vgParent.getPaddingLeft(), vgParent.getPaddingTop(), vgParent.getPaddingRight(), DimenUtil.dip2pixel(6.0f));
        }
    }

    public void bindPlayback(BaseViewHolder holder, SyExpandList.SyPlaybackList playbackListItem) {
        if (PatchProxy.proxy(new Object[]{holder, playbackListItem}, this, changeQuickRedirect, false, 27469, new Class[]{BaseViewHolder.class, SyExpandList.SyPlaybackList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both texts are set in one chained call. The entrance label is the same for every entry.
        holder.setText(R.id.tv_desc, playbackListItem.title)
                .setText(R.id.tv_entrance, "看回放");

        // Only the entrance view is clickable, not the whole row. The listener is renewed on every
        // bind so it carries the current item.
        holder.getView(R.id.tv_entrance).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 27472, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The click is forwarded with the tapped view, leaving navigation to the listener.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, playbackListItem);
                }
            }
        });
    }
}
