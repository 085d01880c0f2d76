package com.work.debugplugin.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of several items, a button row to choose one: the chosen item's view shows below it.
 */
public abstract class ItemPage extends BasePage {

    /** One item: a title, its view and a type number that selectTab names it by. */
    public static class Item {
        final String title;
        final View view;
        final int type;

        public Item(String title, View view, int type) {
            this.title = title;
            this.view = view;
            this.type = type;
        }
    }

    private final List<Item> items = new ArrayList<>();
    private FrameLayout content;

    public ItemPage(Activity activity) {
        super(activity);
    }

    public abstract void buildItems(List<Item> items);

    @Override
    public void initView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(activity);
        content = new FrameLayout(activity);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        view = root;
        items.clear();
        buildItems(items);
        for (final Item item : items) {
            Button button = new Button(activity);
            button.setText(item.title);
            button.setOnClickListener(v -> selectTab(item.type));
            buttons.addView(button);
            content.addView(item.view);
        }
        if (!items.isEmpty()) {
            selectTab(items.get(0).type);
        }
    }

    /** Shows the item of that type and hides the others. */
    public void selectTab(int type) {
        getView();
        for (Item item : items) {
            item.view.setVisibility(item.type == type ? View.VISIBLE : View.GONE);
        }
    }
}
