/*
 * Shows each list entry as one text row in the hot-word popup and forwards taps on that text to a
 * single OnWordClickListener. Rows are recycled through a ViewHolder kept in the view's tag.
 * Binding casts every entry to String, so a list of another type fails once rows are drawn.
 */
package com.work.debugplugin.core.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.work.debugplugin.R;

import java.util.LinkedList;

public class WordListAdapter<T> extends BaseAdapter {

    private Context context;
    private LinkedList<T> items;
    /**
     * Package-private; read only when a row is tapped, and null means taps do nothing.
     */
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
    public Object getItem(int position) {
        return items == null ? 0 : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.debug_plugin_filter_tag_list_popwindow_item, null);
            holder.text = (TextView) convertView.findViewById(R.id.hotword_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A new click handler is set on every bind, so a recycled row never keeps one from an
        // earlier position; since the listener field is read at tap time, a listener set after
        // binding still applies.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v);
                }
            }
        });

        if (items != null && holder.text != null) {
            holder.text.setText((String) items.get(position));
        }

        return convertView;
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
