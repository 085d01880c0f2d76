/*
 * Provides a drop-down style tab for TabPageIndicatorV2: a title with an arrow icon whose look
 * flips between plain and highlighted. bindItems stores the list and current item, createItemView
 * inflates the tab and sets its title and width, and updateSelectState switches the arrow, the
 * text color and the selected flag on the views from the last inflation. bindItems must come
 * first, since createItemView reads the current item without a null check.
 */
package com.syronix.design.tabbar.item;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.homework.common.ui.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.R;
import com.syronix.design.tabbar.indicators.TabItemModel;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;
import com.syronix.design.tabbar.util.TabTitleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 每个item (tabItem)
 */
public class DropDownTabItem extends TabPageIndicatorV2.ItemViewProvider<TabItemModel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private TextView textView;
    private ImageView arrowIcon;

    private TabItemModel currentItem;
    private List<TabItemModel> items;
    private int position4;
    /**
     * Whether this tab currently shows the highlighted look; updateSelectState reads it to toggle.
     */
    private boolean selected;

    public DropDownTabItem(Context context) {
        this.context = context;
    }

    /**
     * 保存tab item列表
     */
    @Override
    public void bindItems(int position, List<TabItemModel> items) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), items}, this, changeQuickRedirect, false, 23152, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list becomes empty, so items is never null; a position outside the list keeps the
        // previous current item.
        if (items == null) {
            items = new ArrayList();
        }
        this.items = items;
        if (position < items.size()) {
            this.currentItem = this.items.get(position);
        }
    }

    /**
     * 生成集合中对应下标的 item view
     */
    @Override
    public View createItemView(LayoutInflater inflater, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, new Integer(position)}, this, changeQuickRedirect, false, 23153, new Class[]{LayoutInflater.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View itemView = inflater.inflate(R.layout.uxc_tab_bar_pager_drop_down_item, null);
        this.textView = (TextView) itemView.findViewById(R.id.view_pager_indicator_name);
        this.arrowIcon = (ImageView) itemView.findViewById(R.id.drop_down_icon);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The title is set only at creation; updateSelectState does not change it.
        this.textView.setText(TabTitleUtil.format(this.currentItem.getTitle()));
        // Up to 4 tabs share the screen equally, e.g. 1080 px / 3 = 360 px each; an empty list
        // keeps wrap-content.
        if (this.items.size() <= 4) {
            if (this.items.size() > 0) {
                lp.width = ScreenUtil.getScreenWidth() / this.items.size();//不超过4个的等分
            }
        } else {
            // With 5 or more tabs the width follows the title plus 16dp padding on each side.
            this.textView.setPadding(ScreenUtil.dp2px(16.0f), 0, ScreenUtil.dp2px(16.0f), 0);//设置左右Padding
        }
        itemView.setLayoutParams(lp);
        return itemView;
    }

    /**
     * 重置指定下标对应的tab item的选中或非选中态
     */
    @Override
    public void updateSelectState(int position, boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23154, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.position4 = position;
        this.textView.getPaint();
        // A selected call on a tab already highlighted reverts it: a first call with true sets
        // selected and shows the highlighted arrow, a second call with true clears it and shows
        // the plain arrow again. Any call with false resets to plain.
        if (!isSelected || this.selected) {
            this.selected = false;
            this.arrowIcon.setVisibility(View.VISIBLE);
            this.arrowIcon.setImageResource(R.drawable.icon_jiantou);
            this.textView.setTextColor(ContextCompat.getColor(this.context, R.color.c1_2));
            this.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        } else {
            this.selected = true;
            this.arrowIcon.setVisibility(View.VISIBLE);
            this.arrowIcon.setImageResource(R.drawable.icon_jiantou_s);
            this.textView.setTextColor(ContextCompat.getColor(this.context, R.color.c7_1));
            // The size stays 14sp in both states; only the arrow image and the text color change.
            this.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        }
    }
}
