/*
 * Holds the Action tab's three sub-pages, Debug, History and List, each under its own id. It
 * exposes methods that select Debug or List by id, so outside navigation can switch sub-tabs.
 */
package com.work.debugplugin.core.message.webview.action;

import android.app.Activity;

import com.work.debugplugin.base.ItemPage;
import com.work.debugplugin.core.message.webview.action.actionlist.ActionListPage;
import com.work.debugplugin.core.message.webview.action.debug.DebugPage;
import com.work.debugplugin.core.message.webview.action.history.HistoryPage;

import java.util.List;

public class ActionPage extends ItemPage {

    public ActionPage(Activity activity) {
        super(activity);
    }

    @Override
    public void buildItems(List<Item> items) {
        ActionListPage actionListPage = new ActionListPage(this.activity);
        HistoryPage historyPage = new HistoryPage(this.activity);
        DebugPage debugPage = new DebugPage(this.activity);

        // Ids 23 and 22 are the ones that showDebugTab and showListTab select. The order of these
        // calls sets the display order, with Debug first.
        items.add(new Item("Debug", debugPage.getView(), 23));
        items.add(new Item("History", historyPage.getView(), 24));
        items.add(new Item("List", actionListPage.getView(), 22));
    }

    public void showDebugTab() {
        selectTab(23);
    }

    public void showListTab() {
        selectTab(22);
    }
}
