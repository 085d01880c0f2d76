/*
 * Turns incoming action messages of types 16 and 17 into notifications carrying that type;
 * WebViewPage registers a listener on an instance and, in onNavigate, opens the Debug or List
 * sub-tab of its Action page.
 */
package com.work.debugplugin.core.message.webview;

import com.work.debugplugin.base.Observable;
import com.work.debugplugin.core.event.message.ActionMessage;
import com.work.debugplugin.core.message.webview.action.actionlist.ActionItem;

import java.util.ArrayList;

public class ActionNavHandler extends Observable<ActionItem> {

    public ActionNavHandler() {
        init();
    }

    @Override
    protected void addTypes(ArrayList<Integer> types) {
        // 16: 跳转到 Debug 页, 17: 跳转到 List 页
        types.add(16);
        types.add(17);
    }

    /**
     * Nothing is held between messages, so there is nothing to reset.
     */
    @Override
    public void clear() {

    }

    @Override
    public void onMessage(ActionMessage message) {
        int type = message.getType();
        if (type == 16 || type == 17) {
            notifyListeners(type);
        }
    }
}
