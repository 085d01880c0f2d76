package com.work.debugplugin.page.impl;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.debug.debug.host.DebugHostAdapter;
import com.work.debugplugin.base.DebugItem;
import com.work.debugplugin.core.filter.FilterPage;
import com.work.debugplugin.core.message.webview.action.ActionPage;
import com.work.debugplugin.core.message.webview.console.ConsolePage;
import com.work.debugplugin.core.message.webview.control.CachePage;
import com.work.debugplugin.page.DebugPanelPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The app's debug panel: the web console, the page's JS actions (a form that runs one on the page,
 * their log, the list of known actions) and the web cache controls, with the console filter; its
 * settings list the API hosts, and a tapped one is where the app's requests go from then on.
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
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        DebugHostAdapter adapter = new DebugHostAdapter(activity);
        adapter.setItems(hosts());
        adapter.setClickListener((view, position, longClick) -> {
            HostResolver.setHost(hosts().get(position).content);
            adapter.setItems(hosts());
            adapter.notifyDataSetChanged();
        });
        list.setAdapter(adapter);
        return list;
    }

    /** The host in use, the host setting's and the default, each once; the one in use is selected. */
    private static List<com.baidu.homework.debug.debug.DebugItem> hosts() {
        String current = HostResolver.getHost();
        List<com.baidu.homework.debug.debug.DebugItem> items = new ArrayList<>();
        for (String host : new LinkedHashSet<>(Arrays.asList(current, System.getProperty(HostResolver.PROPERTY, current), HostResolver.DEFAULT_HOST))) {
            items.add(new com.baidu.homework.debug.debug.DebugItem(host.equals(HostResolver.DEFAULT_HOST) ? "线上" : "测试", host, host.equals(current)));
        }
        return items;
    }

    @Override
    public View getFilterView() {
        return new FilterPage(activity).getView();
    }
}
