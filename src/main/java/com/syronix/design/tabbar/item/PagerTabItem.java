/*
 * Provides a pager-style tab for TabPageIndicatorV2 that shows a title and, when selected, a
 * caller-supplied icon. The constructor fixes the icon resource and a margin and derives the
 * five-tab width from the screen width; bindItems stores the list and current item; createItemView
 * inflates the tab and sizes it; updateSelectState restyles text and icon and, for exactly five
 * tabs, replaces the tab's layout params through applySelectionMargins. bindItems must run before
 * createItemView, which must run before updateSelectState, because each reads fields the previous
 * one set.
 */
package com.syronix.design.tabbar.item;

import android.content.Context;
import android.text.TextPaint;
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
public class PagerTabItem extends TabPageIndicatorV2.ItemViewProvider<TabItemModel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context3;
    private List<TabItemModel> items3;
    private TabItemModel currentItem3;
    private int position3;
    /**
     * Kept so applySelectionMargins can give the root view new layout params after creation.
     */
    private View itemView;
    private TextView textView2;
    private ImageView typeImage2;
    private ImageView selectedIcon;

    /**
     * Screen width minus margin, fixed at construction, so a later change of screen width is not
     * picked up.
     */
    private int itemWidth;
    /**
     * Left margin given to the selected tab in a five-tab bar, and subtracted from itemWidth.
     */
    private int margin;
    private int selectedIconRes;

    public PagerTabItem(Context context, int iconRes, int margin) {
        this.context3 = context;
        this.selectedIconRes = iconRes;
        this.margin = margin;
        this.itemWidth = ScreenUtil.getScreenWidth() - this.margin;
    }

    /**
     * 保存tab item列表
     */
    @Override
    public void bindItems(int position, List<TabItemModel> items) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), items}, this, changeQuickRedirect, false, 23157, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list becomes empty; a position outside the list leaves currentItem3 unchanged.
        if (items == null) {
            items = new ArrayList();
        }
        this.items3 = items;
        if (position < items.size()) {
            this.currentItem3 = this.items3.get(position);
        }
    }

    /**
     * 生成集合中对应下标的 item view
     */
    @Override
    public View createItemView(LayoutInflater inflater, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, new Integer(position)}, this, changeQuickRedirect, false, 23158, new Class[]{LayoutInflater.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        this.itemView = inflater.inflate(R.layout.uxc_tab_bar_pager_indicator_item, null);
        this.textView2 = (TextView) this.itemView.findViewById(R.id.view_pager_indicator_name);
        this.typeImage2 = (ImageView) this.itemView.findViewById(R.id.type_pic);
        this.selectedIcon = (ImageView) this.itemView.findViewById(R.id.selected_icon);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Reads currentItem3 without a null check, so bindItems must already have chosen an item.
        this.textView2.setText(TabTitleUtil.format(this.currentItem3.getTitle()));

        if (this.items3.size() < 5 && this.items3.size() > 0) {
            lp.width = ScreenUtil.getScreenWidth() / this.items3.size();//小于5个的等分
        }

        // 1 to 4 tabs split the screen equally, e.g. 1080 px / 4 = 270 px; 5 or more get content
        // width with 16dp side padding, and for exactly 5 applySelectionMargins later replaces
        // that width.
        if (this.items3.size() < 5) {
            if (this.items3.size() > 0) {
                lp.width = ScreenUtil.getScreenWidth() / this.items3.size();//小于5个的等分
            }
        } else {
            this.textView2.setPadding(ScreenUtil.dp2px(16.0f), 0, ScreenUtil.dp2px(16.0f), 0);//设置左右Padding
        }
        this.itemView.setLayoutParams(lp);
        return this.itemView;
    }

    /**
     * 重置指定下标对应的tab item的选中或非选中态
     */
    @Override
    public void updateSelectState(int position, boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23159, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.position3 = position;
        this.textView2.setVisibility(View.VISIBLE);
        // The image view from the shared layout is hidden on every call; only the title shows.
        this.typeImage2.setVisibility(View.GONE);

        TextPaint paint = this.textView2.getPaint();
        if (isSelected) {
            this.selectedIcon.setVisibility(View.VISIBLE);
            this.selectedIcon.setImageResource(this.selectedIconRes);
            // Called in both branches; it only acts when there are exactly five tabs.
            applySelectionMargins(isSelected);
            this.textView2.setTextColor(ContextCompat.getColor(this.context3, R.color.c1_2));
            // 16sp when selected and 14sp otherwise.
            this.textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            paint.setFakeBoldText(true);
        } else {
            applySelectionMargins(isSelected);
            this.selectedIcon.setVisibility(View.GONE);
            this.textView2.setTextColor(ContextCompat.getColor(this.context3, R.color.c1_4));
            this.textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            paint.setFakeBoldText(false);
        }
    }

    private void applySelectionMargins(boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23160, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // All five tabs get itemWidth / 5, e.g. (1080 - 60) / 5 = 204 px, and only the selected
        // one is shifted by margin on the left; other list sizes keep the params from
        // createItemView.
        if (this.items3.size() == 5) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            if (isSelected) {
                lp.width = this.itemWidth / 5;
                lp.setMargins(this.margin, 0, 0, 0);
            } else {
                lp.setMargins(0, 0, 0, 0);
                lp.width = this.itemWidth / 5;
            }
            this.itemView.setLayoutParams(lp);
        }

    }
}
