package com.work.debugplugin.page.impl;

import android.app.Activity;
import android.view.View;

import com.work.debugplugin.base.DebugItem;
import com.work.debugplugin.core.filter.FilterPage;
import com.work.debugplugin.core.message.webview.action.ActionPage;
import com.work.debugplugin.core.message.webview.console.ConsolePage;
import com.work.debugplugin.core.message.webview.control.CachePage;
import com.work.debugplugin.page.DebugPanelPage;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's debug panel: the web console, the page's JS actions (a form that runs one on the page,
 * their log, the list of known actions) and the web cache controls, with the console filter.
 */
public class DebugPanelPageImpl extends DebugPanelPage {

    public static final int TYPE_ACTION = 21;
    public static final int TYPE_CONSOLE = 25;
    public static final int TYPE_CONTROL = 26;

    public DebugPanelPageImpl(Activity activity) {
        super(activity);
    }

    @Override
    public List<DebugItem> createTabs() {
        List<DebugItem> tabs = new ArrayList<>();
        tabs.add(new DebugItem("Console", new ConsolePage(activity), TYPE_CONSOLE));
        tabs.add(new DebugItem("Action", new ActionPage(activity), TYPE_ACTION));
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
