/*
 * Shows the web console log in a vertical RecyclerView backed by ConsoleAdapter. initView
 * registers a listener on ConsoleMessageStore, which pushes the full or filtered list and shows a
 * new-message badge; tapping the badge hides it and scrolls to the last row. release detaches the
 * listener.
 */
package com.work.debugplugin.core.message.webview.console;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.work.debugplugin.R;
import com.work.debugplugin.base.BasePage;
import com.work.debugplugin.base.LogMessage;
import com.work.debugplugin.base.Observable;

import java.util.ArrayList;

public class ConsolePage extends BasePage {

    private RecyclerView recyclerView;
    private ConsoleAdapter adapter;
    private TextView newMessageView;

    public ConsolePage(Activity activity) {
        super(activity);

    }

    @Override
    public void initView() {
        view = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.debug_plugin_page_message_web_console, null);
        recyclerView = view.findViewById(R.id.debug_plugin_message_web_console);
        newMessageView = view.findViewById(R.id.debug_plugin_message_web_console_new_msg);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ConsoleAdapter(activity);

        // The store checks isVisible before handling filter and clear events, so this ties those
        // events to whether this page is shown.
        ConsoleMessageStore.getInstance().setListener(new Observable.ListListener<LogMessage>() {
            @Override
            public void onUpdate(ArrayList<LogMessage> data) {
                adapter.setItems(data);
                newMessageView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean isVisible() {
                return ConsolePage.this.isVisible();
            }
        });

        newMessageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newMessageView.setVisibility(View.GONE);
                // Scrolls so that the last row, at index item count minus one, is in view.
                layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
            }
        });

        // The first fill uses the unfiltered list, whatever filter the store holds.
        adapter.setItems(ConsoleMessageStore.getInstance().getMessages());
        recyclerView.setAdapter(adapter);
        layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
    }

    @Override
    public void release() {
        // The cast picks the setListener overload that takes a Listener, which clears the store's
        // reference to this page.
        ConsoleMessageStore.getInstance().setListener((Observable.Listener) null);
    }

}
