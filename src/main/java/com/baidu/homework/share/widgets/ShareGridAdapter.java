package com.baidu.homework.share.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.share.BaseShareItem;
import com.baidu.homework.share.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows share items as icon and title cells.
 */
public class ShareGridAdapter<T extends BaseShareItem> extends BaseAdapter {

    private final Context context;
    private final List<T> items = new ArrayList<>();

    public ShareGridAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<? extends T> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.common_share_grid_item, parent, false);
        T item = items.get(position);
        ((ImageView) view.findViewById(R.id.common_share_item_icon)).setImageResource(item.getIconResId());
        ((TextView) view.findViewById(R.id.common_share_item_title)).setText(item.getTitle());
        return view;
    }
}
