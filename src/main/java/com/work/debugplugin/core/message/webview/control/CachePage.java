/*
 * Builds the Control tab from two tappable entries, registered under ids 27 and 28. One calls
 * DebugPlugin's clearWebCache and the other calls reloadWebView.
 */
package com.work.debugplugin.core.message.webview.control;

import android.app.Activity;

import com.work.debugplugin.base.ItemPage;
import com.work.debugplugin.core.message.webview.control.item.ClearCacheItem;
import com.work.debugplugin.core.message.webview.control.item.RefreshItem;

import java.util.List;

public class CachePage extends ItemPage {

    public CachePage(Activity activity) {
        super(activity);
    }

    @Override
    public void buildItems(List<Item> items) {
        ClearCacheItem clearCacheItem = new ClearCacheItem(this.activity);
        RefreshItem refreshItem = new RefreshItem(this.activity);

        // The order of these calls is the display order, with clear cache first.
        items.add(new Item("clear cache", clearCacheItem.getView(), 27));
        items.add(new Item("refresh", refreshItem.getView(), 28));
    }

}
