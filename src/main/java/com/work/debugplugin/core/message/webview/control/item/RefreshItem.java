/*
 * A single tappable row in the Control tab that uses the same layout as the clear-cache row,
 * titled refresh. Each tap on the row calls DebugPlugin's reloadWebView().
 */
package com.work.debugplugin.core.message.webview.control.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.work.debugplugin.R;
import com.work.debugplugin.base.BasePage;

public class RefreshItem extends BasePage {

    public RefreshItem(Activity activity) {
        super(activity);
    }

    @Override
    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        view = (ViewGroup) inflater.inflate(R.layout.debug_plugin_page_message_web_control_item, null);
        ((android.widget.TextView) view.findViewById(R.id.debug_plugin_control_item_title)).setText("refresh");
        view.setOnClickListener(v -> com.work.debugplugin.DebugPlugin.getInstance().reloadWebView());
    }

    /**
     * Nothing to release, since the row only sets a click listener on its own view.
     */
    @Override
    protected void release() {

    }
}
