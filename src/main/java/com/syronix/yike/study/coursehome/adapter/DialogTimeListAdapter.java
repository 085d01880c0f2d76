/*
 * Shows time entries in a dialog list, one text row per entry, with the current entry drawn in a
 * different color. The base adapter inflates the item layout and calls convert for each row, which
 * hands off to bindTime. Each method returns early when PatchProxy reports the call as supported.
 */
package com.syronix.yike.study.coursehome.adapter;

import android.app.Activity;

import com.baidu.homework.livecommon.util.DimenUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursehome.model.SyTimeList;

import java.util.List;

public class DialogTimeListAdapter extends BaseQuickAdapter<SyTimeList, BaseViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final Activity activity;
    private final boolean enabled;
    private final ItemClickListener<SyTimeList> listener;

    public DialogTimeListAdapter(Activity activity, boolean enabled, List<SyTimeList> data, ItemClickListener<SyTimeList> listener) {
        super(R.layout.live_course_home_dialog_times_list_item, data);
        this.activity = activity;
        this.enabled = enabled;
        this.listener = listener;
    }

    public static int getDefaultPadding() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27479, new Class[0], Integer.TYPE);
        // Falls back to 18dp converted to pixels when PatchProxy supplies no result.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : DimenUtil.dp2px(18f);
    }

    @Override
    public void convert(BaseViewHolder helper, SyTimeList item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 27481, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindTime(helper, item);
    }

    public void bindTime(BaseViewHolder holder, SyTimeList item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 27480, new Class[]{BaseViewHolder.class, SyTimeList.class}, Void.TYPE).isSupported) {
            return;
        }

        // An item whose current field equals 1 gets the selected text color, and any other value,
        // such as 0, gets the unselected color. The color is set on every bind so that a recycled
        // row does not keep the previous item's highlight.
        holder.setText(R.id.tv_time, item.desc).setTextColor(R.id.tv_time, DimenUtil.getColor(item.current == 1 ? R.color.live_course_home_dialog_times_list_item_select_text_color : R.color.live_course_home_dialog_times_list_item_unselect_text_color));
    }
}
