package com.work.debugplugin.core.message.webview.action.actionlist;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.annotation.WebActionContainer;
import com.work.debugplugin.base.BasePage;

import java.util.ArrayList;

/** Every JS action that the app's action tables know, by name. */
public class ActionListPage extends BasePage {

    public ActionListPage(Activity activity) {
        super(activity);
    }

    @Override
    public void initView() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        ActionAdapter adapter = new ActionAdapter(activity);
        ArrayList<ActionItem> items = new ArrayList<>();
        for (String name : WebActionContainer.actionNames()) {
            items.add(new ActionItem(name, null));
        }
        adapter.setItems(items);
        list.setAdapter(adapter);
        FrameLayout root = new FrameLayout(activity);
        root.addView(list);
        view = root;
    }
}
