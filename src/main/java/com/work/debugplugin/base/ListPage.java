package com.work.debugplugin.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of tabs: a button row over a ViewPager with one page per DebugItem that buildTabs adds.
 */
public abstract class ListPage extends BasePage {

    protected List<DebugItem> items;
    protected ViewPager viewPager;

    public ListPage(Activity activity) {
        super(activity);
    }

    public abstract void buildTabs(List<DebugItem> tabs);

    @Override
    public void initView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(activity);
        viewPager = new ViewPager(activity);
        viewPager.setId(View.generateViewId());
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        view = root;
        items = new ArrayList<>();
        buildTabs(items);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            Button button = new Button(activity);
            button.setText(items.get(i).getTitle());
            button.setOnClickListener(v -> viewPager.setCurrentItem(index, true));
            buttons.addView(button);
        }
        viewPager.setAdapter(new BaseVPAdapter(items));
    }

    @Override
    public void release() {
        super.release();
        if (items != null) {
            for (DebugItem item : items) {
                if (item.getPage() != null) {
                    item.getPage().onDestroy();
                }
            }
            items.clear();
        }
    }
}
