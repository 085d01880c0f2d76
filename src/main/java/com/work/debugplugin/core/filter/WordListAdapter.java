package com.work.debugplugin.core.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.work.debugplugin.R;

import java.util.LinkedList;

/**
 * Although T is generic, getView casts each item to String, so the list must hold Strings.
 */
public class WordListAdapter<T> extends BaseAdapter {

    private Context context;
    private LinkedList<T> items;
    OnWordClickListener listener;

    public WordListAdapter(Context context, LinkedList<T> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns a boxed 0, not null, when there is no list.
        return items == null ? 0 : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.debug_plugin_filter_tag_list_popwindow_item, null);
            holder.text = (TextView) view.findViewById(R.id.hotword_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Set again on every bind, so a recycled view reports its current word. The listener
        // receives the TextView itself, and callers read its text.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v);
                }
            }
        });

        // The view is returned without text when the list or the text view is missing.
        if (items != null && holder.text != null) {
            holder.text.setText((String) items.get(i));
        }

        return view;
    }

    public void setOnWordClickListener(OnWordClickListener listener) {
        this.listener = listener;
    }

    public interface OnWordClickListener {
        void onItemClick(View view);
    }


    public static class ViewHolder {
        TextView text;
    }
}
