/*
 * A single tappable row in the Control tab. It inflates the shared control-item layout, titles it
 * clear cache, and on any tap on the row calls DebugPlugin's clearWebCache().
 */
package com.work.debugplugin.core.message.webview.control.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.work.debugplugin.R;
import com.work.debugplugin.base.BasePage;

public class ClearCacheItem extends BasePage {

    public ClearCacheItem(Activity activity) {
        super(activity);
    }

    @Override
    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        view = (ViewGroup) inflater.inflate(R.layout.debug_plugin_page_message_web_control_item, null);
        ((android.widget.TextView) view.findViewById(R.id.debug_plugin_control_item_title)).setText("clear cache");
        view.setOnClickListener(v -> com.work.debugplugin.DebugPlugin.getInstance().clearWebCache());
    }

    /**
     * Registers nothing outside its own view, so there is nothing to release.
     */
    @Override
    protected void release() {

    }
}
