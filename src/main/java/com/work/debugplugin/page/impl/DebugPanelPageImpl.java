package com.work.debugplugin.page.impl;

import android.app.Activity;
import android.view.View;

import com.work.debugplugin.base.DebugItem;
import com.work.debugplugin.core.filter.FilterPage;
import com.work.debugplugin.core.message.webview.action.debug.DebugPage;
import com.work.debugplugin.core.message.webview.action.history.HistoryPage;
import com.work.debugplugin.core.message.webview.console.ConsolePage;
import com.work.debugplugin.core.message.webview.control.CachePage;
import com.work.debugplugin.page.DebugPanelPage;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's debug panel: the web console, the log of the page's JS actions, a form that runs a JS
 * action on the page, and the web cache controls, with the console filter.
 */
public class DebugPanelPageImpl extends DebugPanelPage {

    public static final int TYPE_DEBUG = 23;
    public static final int TYPE_HISTORY = 24;
    public static final int TYPE_CONSOLE = 25;
    public static final int TYPE_CONTROL = 26;

    public DebugPanelPageImpl(Activity activity) {
        super(activity);
    }

    @Override
    public List<DebugItem> createTabs() {
        List<DebugItem> tabs = new ArrayList<>();
        tabs.add(new DebugItem("Console", new ConsolePage(activity), TYPE_CONSOLE));
        tabs.add(new DebugItem("Actions", new HistoryPage(activity), TYPE_HISTORY));
        tabs.add(new DebugItem("Debug", new DebugPage(activity), TYPE_DEBUG));
        tabs.add(new DebugItem("Control", new CachePage(activity), TYPE_CONTROL));
        return tabs;
    }

    @Override
    public View getSettingView() {
        return null;
    }

    @Override
    public View getFilterView() {
        return new FilterPage(activity).getView();
    }
}
