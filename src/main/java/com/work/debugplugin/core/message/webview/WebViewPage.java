/*
 * Builds the WebView debug screen as three tabs (Action, Console and Control) and lets messages of
 * types 16 and 17 jump to the Action tab and then to its Debug or List sub-tab. initView creates
 * an ActionNavHandler. Its listener uses the tab list and pager inherited from ListPage, plus the
 * ActionPage kept from buildTabs.
 */
package com.work.debugplugin.core.message.webview;

import android.app.Activity;

import com.work.debugplugin.base.DebugItem;
import com.work.debugplugin.base.ListPage;
import com.work.debugplugin.base.Observable;
import com.work.debugplugin.core.message.webview.action.ActionPage;
import com.work.debugplugin.core.message.webview.action.actionlist.ActionItem;
import com.work.debugplugin.core.message.webview.console.ConsolePage;
import com.work.debugplugin.core.message.webview.control.CachePage;

import java.util.List;

public class WebViewPage extends ListPage {

    private ActionNavHandler navHandler;
    /**
     * Kept as a field because the navigation listener calls into it after the tabs are built.
     */
    private ActionPage actionPage;

    public WebViewPage(Activity activity) {
        super(activity);
    }

    @Override
    public void initView() {
        super.initView();
        navHandler = new ActionNavHandler();
        navHandler.addListener(new Observable.ListListener<ActionItem>() {
            @Override
            public void onNavigate(int type) {
                if (items == null) {
                    return;
                }
                if (type == 16 || type == 17) {
                    // Finds the position of the tab with id 21 (Action). With the tabs built
                    // below, that is position 0, which is also the fallback if no tab matches.
                    int index = 0;
                    for (int i = 0; i < items.size(); i++) {
                        DebugItem item = items.get(i);
                        if (item.getType() == 21) {
                            index = i;
                        }
                    }
                    viewPager.setCurrentItem(index, true);

                    if (type == 16) {
                        actionPage.showDebugTab();
                    }
                    if (type == 17) {
                        actionPage.showListTab();
                    }
                }
            }
        });
    }

    @Override
    public void buildTabs(List<DebugItem> tabs) {
        actionPage = new ActionPage(this.activity);
        ConsolePage consolePage = new ConsolePage(this.activity);
        CachePage cachePage = new CachePage(this.activity);

        tabs.add(new DebugItem("Action", actionPage.getView(), 21));
        tabs.add(new DebugItem("Console", consolePage.getView(), 25));
        tabs.add(new DebugItem("Control", cachePage.getView(), 26));
    }

    @Override
    public void release() {
        super.release();
        // navHandler is only set once initView has run, hence the null check.
        if (navHandler != null) {
            navHandler.setObserver(null);
            navHandler.clear();
        }
    }

}
