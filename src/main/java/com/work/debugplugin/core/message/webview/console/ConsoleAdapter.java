/*
 * Adapts a list of LogMessage items for a RecyclerView. Each row is inflated from the web console
 * item layout and wrapped in a ConsoleViewHolder. Binding hands the message at that position to
 * the holder, which sets the text, colours and click behaviour.
 */
package com.work.debugplugin.core.message.webview.console;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.work.debugplugin.R;
import com.work.debugplugin.base.BaseAdapter;
import com.work.debugplugin.base.LogMessage;

public class ConsoleAdapter extends BaseAdapter<LogMessage> {

    public ConsoleAdapter(Context context) {
        super(context);
        init();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.debug_plugin_page_message_web_console_list_item,parent,false);
        return new ConsoleViewHolder(view, context);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        LogMessage message = items.get(position);
        ((ConsoleViewHolder)holder).bind(message);
    }

}
