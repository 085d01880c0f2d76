/*
 * Singleton store that receives messages of type 15 and republishes each one's action name and
 * params as a one-entry list, which DebugPage loads into its editor.
 */
package com.work.debugplugin.core.message.webview.action.debug;

import com.work.debugplugin.base.Observable;
import com.work.debugplugin.core.event.message.ActionMessage;
import com.work.debugplugin.core.event.message.payload.ActionPayload;
import com.work.debugplugin.core.message.webview.action.actionlist.ActionItem;

import java.util.ArrayList;

public class DebugHistoryStore extends Observable<ActionItem> {

    private ArrayList<ActionItem> items = new ArrayList<>();

    private DebugHistoryStore() {
    }

    public static DebugHistoryStore getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    protected void addTypes(ArrayList<Integer> types) {
        types.add(15);
    }

    /**
     * The instance is created when getInstance first touches this holder, and JVM class
     * initialisation makes that happen once.
     */
    public static class InstanceHolder {

        static DebugHistoryStore instance = new DebugHistoryStore();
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
        if (type == 15) {
            // While isLocked() returns true, incoming actions are dropped and the current entry is
            // kept.
            if (isLocked()) {
                return;
            }
            // Clearing first keeps the list at exactly one entry, which DebugPage relies on when
            // it reads index 0.
            this.items.clear();
            ActionPayload payload = (ActionPayload) message.getPayload();
            ActionItem actionItem = new ActionItem(payload.getName(), payload.getParams());
            this.items.add(actionItem);
            notifyItems(this.items);
        }
    }

}
