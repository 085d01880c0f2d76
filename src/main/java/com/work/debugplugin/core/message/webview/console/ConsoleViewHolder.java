/*
 * Binds one LogMessage to a console row. The summary line shows the method, url and content; a tap
 * toggles an expanded section holding the content; a long press sends a set-filter event whose
 * note is the message tag. Expansion state lives on the message, not the holder, so bind
 * re-applies it each time a recycled holder shows another message.
 */
package com.work.debugplugin.core.message.webview.console;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.work.debugplugin.R;
import com.work.debugplugin.base.LogMessage;
import com.work.debugplugin.core.event.ServiceLocator;
import com.work.debugplugin.core.event.message.ActionMessage;
import com.work.debugplugin.core.event.sender.EventSender;
import com.work.debugplugin.core.filter.FilterBean;

public class ConsoleViewHolder extends RecyclerView.ViewHolder {

    public TextView descText;
    public LinearLayout paramsContainer;
    public TextView responseText;

    public ConsoleViewHolder(View itemView, Context context) {
        super(itemView);
        descText = itemView.findViewById(R.id.debug_plugin_message_web_console_list_item_desrc);
        paramsContainer = itemView.findViewById(R.id.debug_plugin_message_web_console_list_item_params_content);
        responseText = itemView.findViewById(R.id.debug_plugin_message_web_console_list_item_response_content);

    }

    public void bind(final LogMessage message) {
        descText.setTextColor(message.getTextColor());
        responseText.setTextColor(message.getTextColor());
        descText.setText(message.getMethod() + " " + message.getUrl() + ": " + message.getContent());
        descText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Reads the state at tap time, applies the opposite look, then stores the flipped
                // flag on the message so a later bind restores it.
                boolean expanded = message.isExpanded();
                if (expanded) {
                    paramsContainer.setVisibility(View.GONE);
                    ConsoleViewHolder.this.itemView.setBackgroundColor(Color.WHITE);
                    responseText.setText("");
                } else {
                    paramsContainer.setVisibility(View.VISIBLE);
                    ConsoleViewHolder.this.itemView.setBackgroundColor(0xfff7f7f7);
                    responseText.setText(message.getContent());
                }
                message.setExpanded(!expanded);
            }

        });

        // 长按按 Tag 过滤
        descText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Toast.makeText(descText.getContext(),"过滤 Tag [ " + message.getTag() + " ] ",Toast.LENGTH_LONG).show();
                // The sender may be absent from the locator. In that case only the toast appears
                // and no filter is set.
                EventSender sender = ServiceLocator.getInstance().get(EventSender.class);
                FilterBean filterBean = new FilterBean();
                // Only the note is set, so in ConsoleMessageStore.matches this filter excludes
                // messages whose tag equals this one and keeps all others.
                filterBean.setNote(message.getTag());
                if (sender != null) {
                    sender.send(new ActionMessage(filterBean, 8));
                }
                // Consuming the long press keeps the tap listener from also running on release and
                // toggling expansion.
                return true;
            }
        });

        // The listeners above capture this message. These branches reset the visible state because
        // the holder may have been showing another message before.
        if (message.isExpanded()) {
            paramsContainer.setVisibility(View.VISIBLE);
            this.itemView.setBackgroundColor(0xfff7f7f7);
            responseText.setText(message.getContent());
        } else {
            paramsContainer.setVisibility(View.GONE);
            this.itemView.setBackgroundColor(Color.WHITE);
            responseText.setText("");
        }

    }

}
