/*
 * Base adapter for list views: a subclass supplies one row layout and bindData, and this class
 * owns the item list. It inflates or reuses row views and keeps a ViewHolder in each row's tag.
 * The ViewHolder caches that row's child views, so findViewById runs once per id per row. The
 * public mutators call notifyDataSetChanged so the list redraws.
 */
package com.dradenor.ble.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表公共适配器
 */
public abstract class AbsBaseListAdapter<T> extends BaseAdapter {

    /**
     * Protected so subclasses can change it directly; such direct changes do not redraw until
     * notifyDataSetChanged is called.
     */
    protected List<T> datas;

    private Context context;

    private int resid;

    public AbsBaseListAdapter(Context context, int layoutResid) {
        this.context = context;
        resid = layoutResid;
        // Starts empty, so getCount returns 0 and addData works before any setDatas call.
        datas = new ArrayList<T>();
    }

    public void setDatas(List<T> datas) {
        // Stores the caller's list itself, so addData and addDatas later append into that list. It
        // must be non-null, because getCount calls size() on it, and modifiable if items will be
        // added.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return datas;
    }

    public void addDatas(List<T> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void addData(T data) {
        this.datas.add(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View targetView;
        ViewHolder holder;
        // A recycled row already carries the ViewHolder tagged on it at inflation, so its cached
        // child views are reused.
        if (convertView != null) {
            targetView = convertView;
            holder = (ViewHolder) targetView.getTag();
        } else {
            // Passing false lets parent supply layout params while the list view attaches the row
            // itself.
            targetView = LayoutInflater.from(context).inflate(resid, parent, false);
            holder = new ViewHolder(targetView);
            targetView.setTag(holder);
        }

        bindData(holder, datas.get(position), position);
        return targetView;
    }

    public class ViewHolder {
        View layoutView;

        Map<Integer, View> cachemap = new HashMap<Integer, View>();

        public ViewHolder(View view) {
            layoutView = view;
        }

        /**
         * Caches each lookup per id, including a null for an id missing from the layout, so every
         * id is searched at most once per row.
         */
        public View getView(int resId) {
            if (cachemap.containsKey(resId)) {
                return cachemap.get(resId);
            } else {
                View resultView = layoutView.findViewById(resId);
                cachemap.put(resId, resultView);
                return resultView;
            }
        }

        public ViewHolder bindTextView(int resId, String text) {
            // Throws ClassCastException if the id does not belong to a TextView.
            TextView tv = (TextView) getView(resId);
            tv.setText(text);
            return this;
        }

        public ViewHolder setSelectItem(int resId, Boolean flag) {
            TextView tv = (TextView) getView(resId);
            tv.setSelected(flag);
            return this;
        }

    }

    protected abstract void bindData(ViewHolder holder, T item, int pos);

}
