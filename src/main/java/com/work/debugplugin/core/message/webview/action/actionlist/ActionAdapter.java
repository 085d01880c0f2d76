package com.work.debugplugin.core.message.webview.action.actionlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.work.debugplugin.R;
import com.work.debugplugin.base.BaseAdapter;

/**
 * Rows of JS actions: the name, then the parameters.
 */
public class ActionAdapter extends BaseAdapter<ActionItem> {

    public ActionAdapter(Context context) {
        super(context);
        init();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.debug_plugin_page_message_web_action_list_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        ActionItem item = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.debug_plugin_action_list_item_name)).setText(item.getName());
        ((TextView) holder.itemView.findViewById(R.id.debug_plugin_action_list_item_params)).setText(item.getParams().toString());
    }
}
