/*
 * Singleton that keeps a persisted list of actions taken from messages: type 10 appends a new
 * action, type 14 removes a given item and type 12 can empty the list. Each change notifies
 * listeners with the live list and saves it under the storage key action_history, which the
 * constructor reads back.
 */
package com.work.debugplugin.core.message.webview.action.history;

import com.work.debugplugin.base.Observable;
import com.work.debugplugin.core.event.message.ActionMessage;
import com.work.debugplugin.core.event.message.payload.ActionPayload;
import com.work.debugplugin.core.message.webview.action.actionlist.ActionItem;
import com.work.debugplugin.util.Storage;

import java.util.ArrayList;

public class ActionHistoryStore extends Observable<ActionItem> {

    private ArrayList<ActionItem> items = new ArrayList<>();
    private ArrayList<ActionMessage> pending = new ArrayList<>();

    private ActionHistoryStore() {
        // A null result from Storage leaves the list empty.
        ArrayList<ActionItem> historyItems = (ArrayList<ActionItem>) Storage.get("action_history");
        if (historyItems != null) {
            this.items.addAll(historyItems);
        }
    }

    public static ActionHistoryStore getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    protected void addTypes(ArrayList<Integer> types) {
        // 10: 添加记录, 12: 清空记录, 14: 删除记录
        types.add(10);
        types.add(12);
        types.add(14);
    }

    /**
     * Returns the live list, not a copy, and HistoryPage hands it straight to its adapter.
     */
    public ArrayList<ActionItem> getItems() {
        return items;
    }

    @Override
    public void clear() {
        if (this.items != null) {
            this.items.clear();
        }
    }

    @Override
    public void onMessage(ActionMessage message) {
        int type = message.getType();
        if (type == 10) {
            this.pending.clear();
            this.pending.add(message);

            ActionPayload payload = (ActionPayload) message.getPayload();
            ActionItem actionItem = new ActionItem(payload.getName(), payload.getParams());
            actionItem.setHistory(true);
            actionItem.setFavorite(true);
            actionItem.setDescription("");

            // An action equal to one already stored is not added again, and nothing is notified or
            // saved, so a repeated action keeps its old position.
            if (!contains(actionItem)) {
                // The oldest entry is dropped only once the list holds more than 50, so appending
                // here settles it at 51 entries: at 51, one entry is removed and one is added.
                if (this.items.size() > 50) {
                    this.items.remove(0);
                }
                this.items.add(actionItem);
                notifyItems(this.items);
                Storage.put("action_history", this.items);
            }
        } else if (type == 14) {
            ActionItem actionItem = (ActionItem) message.getPayload();
            // The payload here is the item itself. ArrayList.remove drops its first equal entry,
            // and listeners are notified and the list is saved even if nothing matched.
            this.items.remove(actionItem);
            notifyItems(this.items);
            Storage.put("action_history", this.items);
        } else if (type == 12) {
            // The clear is applied only while isLocked() returns true; otherwise the message has
            // no effect.
            if (isLocked()) {
                this.items.clear();
                notifyItems(this.items);
                Storage.put("action_history", this.items);
            }
        }
    }

    private boolean contains(ActionItem item) {
        for (ActionItem actionItem : this.items) {
            if (actionItem.equals(item)) {
                return true;
            }
        }
        return false;
    }

    public static class InstanceHolder {

        static ActionHistoryStore instance = new ActionHistoryStore();
    }
}
