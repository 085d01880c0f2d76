/*
 * Binds time-slot entries to dialog rows that show each slot's description as text. The text is
 * coloured with the selected colour when the entry's current field equals 1, and with the
 * unselected colour otherwise. The constructor fixes the row layout and the data list. The binding
 * attaches no click handler to the row.
 */
package com.syronix.yike.study.write.adapter;

import android.app.Activity;

import com.baidu.homework.livecommon.util.DimenUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursehome.model.SyTimeList;

import java.util.List;

public class DialogTimeListAdapter extends BaseQuickAdapter<SyTimeList, BaseViewHolder> {
    private final boolean selectable;
    private final ItemClickListener<SyTimeList> itemClickListener;
    private final Activity activity;

    public DialogTimeListAdapter(Activity activity, boolean selectable, List<SyTimeList> data,
                                 ItemClickListener<SyTimeList> itemClickListener) {
        super(R.layout.live_course_home_dialog_times_list_item, data);
        this.activity = activity;
        this.selectable = selectable;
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
    public void convert(BaseViewHolder helper, final SyTimeList item) {
        bindTimeItem(helper, item);
    }

    public void bindTimeItem(BaseViewHolder holder, final SyTimeList item) {
        // Any current value other than 1, such as 0 or 2, falls to the unselected colour. Text and
        // colour are both set on every bind, so a recycled row never keeps the colour from its
        // previous slot.
        String time = item.desc;
        // The current time slot is highlighted
        holder.setText(R.id.tv_time, time).setTextColor(R.id.tv_time, DimenUtil.getColor(item.current == 1 ?
                R.color.live_course_home_dialog_times_list_item_select_text_color :
                R.color.live_course_home_dialog_times_list_item_unselect_text_color));
    }
}
