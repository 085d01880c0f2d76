/*
 * Supplies the rows of a school-picking list: each row shows one SchoolItem's name, shows an arrow
 * unless the item's type is 4, and gets a background chosen by its place in the list so the rows
 * read as one grouped block. The list belongs to the caller, which refills it and then calls
 * notifyDataSetChanged. Each method except getItemId first asks PatchProxy, and when the result
 * isSupported it returns that result instead of running its own body.
 */
package com.baidu.homework.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.common.SchoolItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yayaxiezi.R;

import java.util.List;

public class SchoolItemAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keeps the caller's list itself rather than a copy, so later clear and addAll calls on it
     * appear here after notifyDataSetChanged; a null list makes the adapter report zero rows.
     */
    public SchoolItemAdapter(Activity activity, List<SchoolItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 438, new Class[0],
                Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null list counts as empty instead of throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 439,
                new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Positions at or past the end give null, which getView treats as a row with no data.
        return items != null && pos < items.size() ? items.get(pos)
                : null;
    }

    @Override
    public long getItemId(int pos) {
        // The position doubles as the id, so an id follows the slot, not the item.
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup arg2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos), convertView, arg2}, this,
                changeQuickRedirect, false, 440, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // A recycled row is reused as it is, so every per-row setting below must be written again
        // on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.user_shcool_choose_list_item, null);
        }
        // 设置背景根据pos
        convertView.findViewById(R.id.user_iv_list_item_top_line).setVisibility(View.GONE);
        // The top line was reset to hidden just above because a recycled view may still show it;
        // only the last and middle branches turn it back on. With three rows, row 0 gets the upper
        // background, row 1 the middle one with the line, and row 2 the lower one with the line; a
        // one-row list gets the single background and no line.
        if (getCount() == 1) {
            // one and only item.
            convertView.setBackgroundDrawable(activity.getResources()
                    .getDrawable(
                            R.drawable.skin_user_list_item_single_bg_selector));
        } else if (pos == 0) {
            // first part.
            convertView.setBackgroundDrawable(activity.getResources()
                    .getDrawable(
                            R.drawable.skin_user_list_item_upper_part_bg_selector));
        } else if (pos == getCount() - 1) {
            // last part.
            convertView.setBackgroundDrawable(activity.getResources()
                    .getDrawable(
                            R.drawable.skin_user_list_item_lower_part_bg_selector));
            convertView.findViewById(R.id.user_iv_list_item_top_line).setVisibility(View.VISIBLE);
        } else {
            // middle part.
            convertView.setBackgroundDrawable(activity.getResources()
                    .getDrawable(
                            R.drawable.skin_user_list_item_middle_part_bg_selector));
            convertView.findViewById(R.id.user_iv_list_item_top_line).setVisibility(View.VISIBLE);
        }

        TextView txtName = (TextView) convertView
                .findViewById(R.id.user_choose_info_name_txt_id);
        ImageView arrowIcon = (ImageView) convertView
                 .findViewById(R.id.user_choose_info_arrow_icon);

        SchoolItem item = (SchoolItem) getItem(pos);
        // With no item only the background has been updated, and the name and arrow keep whatever
        // the recycled view held.
        if (item == null) {
            return convertView;
        }
        txtName.setText(item.name);
        // Type 4 rows are the ones the activity binds directly instead of opening a further level,
        // so they get no arrow.
        if (item.type == 4) {
            arrowIcon.setVisibility(View.GONE);
        } else {
            arrowIcon.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private Activity activity;
    private List<SchoolItem> items;
}
