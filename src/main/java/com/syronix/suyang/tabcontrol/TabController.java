package com.syronix.suyang.tabcontrol;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.common.net.img.ImageLoader;
import com.google.gson.Gson;
import com.syronix.suyang.R;
import com.syronix.suyang.common.bean.TabModel;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The suyang index's tabs: their settings (the tab config the app ships, assets/suyang_tabs.json),
 * each tab's indicator (icon and title, in the tab's normal and selected colours) and the page
 * class that each tab's tag names.
 */
public class TabController {
    static final String CONFIG = "suyang_tabs.json";
    private final Activity activity;
    private View selected;
    private TabModel selectedModel;

    public TabController(Activity activity) {
        this.activity = activity;
    }

    /** The tab config; an unreadable one gives no tabs. */
    public TabModel loadTabModel() {
        try (Reader reader = new InputStreamReader(activity.getAssets().open(CONFIG), StandardCharsets.UTF_8)) {
            TabModel model = new Gson().fromJson(reader, TabModel.class);
            return model == null ? new TabModel() : model;
        } catch (Exception e) {
            return new TabModel();
        }
    }

    public View createIndicator(TabModel tab) {
        View view = LayoutInflater.from(activity).inflate(R.layout.suyang_tab_indicator, null);
        ((TextView) view.findViewById(R.id.tab_title)).setText(tab.title);
        bind(view, tab, false);
        return view;
    }

    /** Shows the tab's indicator as selected, and the one selected before as normal again. */
    public void updateIndicator(View indicator, TabModel tab) {
        if (selected != null && selected != indicator) {
            bind(selected, selectedModel, false);
        }
        selected = indicator;
        selectedModel = tab;
        if (indicator != null) {
            bind(indicator, tab, true);
        }
    }

    /** Web pages for the "web" tag; null for a tag this shell has no page for. */
    public Class getFragmentClass(String tag) {
        return "web".equals(tag) ? TabWebFragment.class : null;
    }

    private void bind(View view, TabModel tab, boolean isSelected) {
        TextView title = view.findViewById(R.id.tab_title);
        title.setSelected(isSelected);
        String color = isSelected ? tab.textColorSelected : tab.textColorNormal;
        try {
            if (!TextUtils.isEmpty(color)) {
                title.setTextColor(Color.parseColor(color));
            }
        } catch (IllegalArgumentException ignored) {
        }
        String image = isSelected ? tab.imageSelected : tab.imageNormal;
        if (!TextUtils.isEmpty(image)) {
            ImageLoader.with(activity).load(image).into((ImageView) view.findViewById(R.id.tab_icon));
        }
    }
}
