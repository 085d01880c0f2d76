/*
 * Provides a third-level tab for TabPageIndicatorV2 as a TagTextView title whose background and
 * text color change with selection. bindItems stores the list and current item, createItemView
 * inflates the tab and sizes it, and updateSelectState restyles the view from the latest
 * createItemView, so the three calls must come in that order.
 */
package com.syronix.design.tabbar.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.baidu.homework.common.ui.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.R;
import com.syronix.design.tabbar.indicators.TabItemModel;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;
import com.syronix.design.tabbar.util.TabTitleUtil;
import com.syronix.design.tag.TagTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 三级tab的，pager type中的 items显示的
 * 每个item (tabItem)
 */
public class ThirdLevelTabItem extends TabPageIndicatorV2.ItemViewProvider<TabItemModel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context2;
    private TagTextView nameView;

    private TabItemModel currentItem2;
    private List<TabItemModel> items2;
    private int position2;
    /**
     * Mirrors the last state given to updateSelectState.
     */
    private boolean selected;

    public ThirdLevelTabItem(Context context) {
        this.context2 = context;
    }

    /**
     * 保存分级tab item列表
     */
    @Override
    public void bindItems(int position, List<TabItemModel> items) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), items}, this, changeQuickRedirect, false, 23168, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list becomes empty; a position outside the list leaves currentItem2 unchanged.
        if (items == null) {
            items = new ArrayList();
        }
        this.items2 = items;
        if (position < items.size()) {
            this.currentItem2 = this.items2.get(position);
        }
    }

    /**
     * 生成集合中对应下标的 item view
     */
    @Override
    public View createItemView(LayoutInflater inflater, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, new Integer(position)}, this, changeQuickRedirect, false, 23169, new Class[]{LayoutInflater.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View itemView = inflater.inflate(R.layout.uxc_tab_bar_third_level_item, null);
        // Stored so updateSelectState can restyle the title and its background.
        this.nameView = (TagTextView) itemView.findViewById(R.id.view_pager_indicator_name);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.nameView.setText(TabTitleUtil.format(this.currentItem2.getTitle()));
        // Fewer than 5 tabs split the screen equally, e.g. 1080 px / 3 = 360 px each; this
        // division needs a non-empty list.
        if (this.items2.size() < 5) {
            lp.width = ScreenUtil.getScreenWidth() / this.items2.size();//小于5个的等分
        } else {
            // 5 or more tabs size to their text with 16dp padding on each side.
            this.nameView.setPadding(ScreenUtil.dp2px(16.0f), 0, ScreenUtil.dp2px(16.0f), 0);//设置左右Padding
        }
        itemView.setLayoutParams(lp);
        return itemView;
    }

    /**
     * 重置指定下标对应的tab item的选中或非选中态
     */
    @Override
    public void updateSelectState(int position, boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23170, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.position2 = position;
        // The view is made visible on every update, whatever its prior visibility.
        this.nameView.setVisibility(View.VISIBLE);

        this.nameView.getPaint();
        // Both states pass a color and the same 12dp value to bindSolidView; only the background
        // color and the text color differ between them.
        if (!isSelected) {
            this.selected = false;
            this.nameView.bindSolidView(ContextCompat.getColor(this.context2, R.color.c1_8), ScreenUtil.dp2px(12.0f));
            this.nameView.setTextColor(ContextCompat.getColor(this.context2, R.color.c1_4));
        } else {
            this.selected = true;
            this.nameView.bindSolidView(ContextCompat.getColor(this.context2, R.color.uxc_tab_third_level_indicator_bg), ScreenUtil.dp2px(12.0f));
            this.nameView.setTextColor(ContextCompat.getColor(this.context2, R.color.c7_1));
        }
    }
}
