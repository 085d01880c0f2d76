package com.baidu.homework.base;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter with several row types: each {type, layout} pair names the layout of a row type.
 * A row's view is inflated once, its holder made by onCreateViewHolder and kept as the view's tag,
 * and bindView fills it with getItem(position).
 */
public abstract class MultiTypeListAdapter<T, H extends MultiTypeListAdapter.RowViewHolder> extends BaseAdapter {
    /** The views of one row. */
    public interface RowViewHolder {
    }

    protected Context context;
    private final SparseIntArray layouts = new SparseIntArray();

    public MultiTypeListAdapter(Context context, int[]... typeLayouts) {
        this.context = context;
        for (int[] pair : typeLayouts) {
            layouts.put(pair[0], pair[1]);
        }
    }

    /** One row type (0) with layout. */
    public MultiTypeListAdapter(Context context, int layout) {
        this(context, new int[]{0, layout});
    }

    @Override
    public int getViewTypeCount() {
        int max = 0;
        for (int i = 0; i < layouts.size(); i++) {
            max = Math.max(max, layouts.keyAt(i));
        }
        return max + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            int type = getItemViewType(position);
            convertView = LayoutInflater.from(context).inflate(layouts.get(type), parent, false);
            holder = onCreateViewHolder(convertView, type);
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        bindView(position, holder, (T) getItem(position));
        return convertView;
    }

    public abstract H onCreateViewHolder(View convertView, int rowType);

    public abstract void bindView(int position, H holder, T item);
}
