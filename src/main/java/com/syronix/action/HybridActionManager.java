package com.syronix.action;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.WebActionContainer;

/**
 * Finds the action for a page's call: first the ones registered on the web view, then the action
 * tables. A table action is created once per web view and kept there, so it keeps its state
 * between calls.
 */
public class HybridActionManager {
    private static final HybridActionManager INSTANCE = new HybridActionManager();

    public static HybridActionManager getInstance() {
        return INSTANCE;
    }

    public void registerHereditrayAction(HybridWebView webView, String name, WebAction action) {
        if (webView != null) {
            webView.registerHereditrayAction(name, action);
        }
    }

    public WebAction getWebAction(HybridWebView webView, String name) {
        WebAction action = webView == null ? null : webView.getRegisteredAction(name);
        if (action == null) {
            action = WebActionContainer.newAction(name);
            if (action != null && webView != null) {
                webView.registerHereditrayAction(name, action);
            }
        }
        return action;
    }
}
