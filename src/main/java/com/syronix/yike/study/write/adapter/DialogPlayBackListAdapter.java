/*
 * Binds each playback entry of a dialog list to a row that shows the entry's title next to a fixed
 * "看回放" entrance label. Taps on that label are forwarded to the listener given to the constructor,
 * along with the item the row currently shows. After the base binding, onBindViewHolder sets the
 * row's bottom padding by position: 6dp for every row except the last, which gets none.
 */
package com.syronix.yike.study.write.adapter;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.livecommon.util.DimenUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursehome.model.SyExpandList;

import java.util.List;

public class DialogPlayBackListAdapter extends BaseQuickAdapter<SyExpandList.SyPlaybackList, BaseViewHolder> {
    private final boolean playbackEnabled;
    private final ItemClickListener<SyExpandList.SyPlaybackList> itemClickListener;
    private final Activity activity;

    public DialogPlayBackListAdapter(Activity activity, boolean playbackEnabled,
                                     List<SyExpandList.SyPlaybackList> data,
                                     ItemClickListener<SyExpandList.SyPlaybackList> itemClickListener) {
        super(R.layout.live_course_home_dialog_playback_list_item, data);
        this.activity = activity;
        this.playbackEnabled = playbackEnabled;
        this.itemClickListener = itemClickListener;
    }

    /**
     * 18dp converted to pixels for the current screen density; static, so it can be read without
     * an adapter instance.
     */
    public static int getDefaultPadding() {
        return DimenUtil.dp2px(18f);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base call runs first so the item is bound before spacing is adjusted. Both branches
        // set the padding because a recycled view keeps whatever value it had at its earlier
        // position.
        super.onBindViewHolder(holder, position);
        View container = holder.getView(R.id.vg_parent);
        // The last item has no bottom spacing
        if (position == (getData().size() - 1)) {
            container.setPadding(container.getPaddingLeft(), container.getPaddingTop(), container.getPaddingRight(), 0);
        } else {
            // For a list of three, positions 0 and 1 get 6dp here, and position 2 takes the
            // zero-padding branch above.
            container.setPadding(container.getPaddingLeft(), container.getPaddingTop(), container.getPaddingRight(), DimenUtil.dp2px(6f));
        }
    }

    @Override
    public void convert(BaseViewHolder holder, final SyExpandList.SyPlaybackList item) {
        bindPlaybackItem(holder, item);
    }

    public void bindPlaybackItem(BaseViewHolder holder, final SyExpandList.SyPlaybackList item) {
        holder.setText(R.id.tv_desc, item.title).setText(R.id.tv_entrance, "看回放");
        View entrance = holder.getView(R.id.tv_entrance);
        // A new listener is attached on every bind so a recycled view reports the item it shows
        // now. The null check lets the adapter be built without a listener.
        entrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, item);
                }
            }
        });
    }
}
