/*
 * Shows the stored action history in a vertical RecyclerView, starting scrolled to the newest
 * entry. When the history store notifies, the adapter gets the new list and a new-message view
 * appears. Tapping that view hides it and scrolls to the last item.
 */
package com.work.debugplugin.core.message.webview.action.history;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.work.debugplugin.R;
import com.work.debugplugin.base.BasePage;
import com.work.debugplugin.base.Observable;
import com.work.debugplugin.core.message.webview.action.actionlist.ActionAdapter;
import com.work.debugplugin.core.message.webview.action.actionlist.ActionItem;

import java.util.ArrayList;

public class HistoryPage extends BasePage {

    private RecyclerView recyclerView;
    private ActionAdapter adapter;
    private TextView newMsgView;

    public HistoryPage(Activity activity) {
        super(activity);
    }

    @Override
    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        this.view = (ViewGroup) inflater.inflate(R.layout.debug_plugin_page_message_web_history_action, null);
        this.recyclerView = this.view.findViewById(R.id.debug_plugin_message_web_history_action);
        this.newMsgView = this.view.findViewById(R.id.debug_plugin_message_web_action_history_new_msg);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false);

        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new ActionAdapter(this.activity);
        // The listener counts as active only while this page is visible, as reported by
        // isPageVisible().
        ActionHistoryStore.getInstance().addListener(new Observable.ListListener<ActionItem>() {
            @Override
            public void onItemsChanged(ArrayList<ActionItem> items) {
                adapter.setItems(items);
                // The view stays shown until it is tapped; nothing else here hides it.
                newMsgView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean isActive() {
                return isPageVisible();
            }
        });

        this.newMsgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newMsgView.setVisibility(View.GONE);
                // The last position holds the newest entry, since the store appends at the end.
                layoutManager.scrollToPositionWithOffset(HistoryPage.this.adapter.getItemCount() - 1, Integer.MIN_VALUE);
            }
        });
        // Seeded from the store's live list so existing history shows before any notification
        // arrives.
        this.adapter.setItems(ActionHistoryStore.getInstance().getItems());
        this.recyclerView.setAdapter(this.adapter);

        // Jumps to the newest entry once the adapter is attached.
        layoutManager.scrollToPositionWithOffset(HistoryPage.this.adapter.getItemCount() - 1, Integer.MIN_VALUE);
    }

    @Override
    public void release() {
        // Only the shared store's observer is unset; the history itself stays in the store.
        ActionHistoryStore.getInstance().setObserver(null);
    }

}
