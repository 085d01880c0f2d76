/*
 * Builds and styles one tab of a tab bar indicator from a TabItemModel, as the item provider
 * plugged into TabPageIndicatorV2. bindItems stores the list and picks the current item,
 * createItemView inflates the tab and sizes it from the list length and the item type, and
 * updateSelectState restyles those same inflated views as selected or unselected. The views and
 * the current item live in instance fields, so bindItems must run before the other two, and
 * updateSelectState acts on the views from the latest createItemView call. Type 0 items show a
 * title and type 1 items show a remote image.
 */
package com.syronix.design.tabbar.item;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.homework.common.net.img.ImageLoader;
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
public class BaseTabItem extends TabPageIndicatorV2.ItemViewProvider<TabItemModel> {
    /**
     * Read by every PatchProxy.proxy call below; when a redirect is registered for a method,
     * isSupported is true and that method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private TextView textView;
    private ImageView typeImage;

    /**
     * Set only by bindItems and read without a null check by createItemView and updateSelectState.
     */
    private TabItemModel currentItem;
    private List<TabItemModel> items;
    private int position;

    public BaseTabItem(Context context) {
        this.context = context;
    }

    /**
     * 保存tab item列表
     */
    @Override
    public void bindItems(int position, List<TabItemModel> items) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), items}, this, changeQuickRedirect, false, 23163, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list is replaced by an empty one, so items is never null afterward; with an empty
        // list no current item is picked.
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items = items;
        // A position at or past the end leaves currentItem as it was, possibly null, while a
        // negative position reaches get and throws.
        if (position < items.size()) {
            this.currentItem = this.items.get(position);
        }
    }

    /**
     * 生成集合中对应下标的 item view
     */
    @Override
    public View createItemView(LayoutInflater inflater, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, new Integer(position)}, this, changeQuickRedirect, false, 23164, new Class[]{LayoutInflater.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The text and image views are kept in fields because updateSelectState styles them later.
        View itemView = inflater.inflate(R.layout.uxc_tab_bar_pager_indicator_item, null);
        this.textView = (TextView) itemView.findViewById(R.id.view_pager_indicator_name);
        this.typeImage = (ImageView) itemView.findViewById(R.id.type_pic);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Lists of 0, 2, 3 or 4 items get a fixed equal share of the screen; a single item or 5
        // and more items get a content-sized width.
        if (this.items.size() != 1 && this.items.size() < 5) {
            if (this.items.size() > 0) {
                // For example a 1080 px wide screen with 4 items gives each tab 270 px.
                lp.width = ScreenUtil.getScreenWidth() / this.items.size();//等分，并且小于5个，固定宽度
            }
        } else {
            // Only in this wrap-content case does the width depend on the item type.
            if (this.currentItem.getType() == 0) {
                this.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                this.textView.setText(TabTitleUtil.format(this.currentItem.getTitle()));
                this.textView.setPadding(ScreenUtil.dp2px(16.0f), 0, ScreenUtil.dp2px(16.0f), 0);//设置左右Padding
            } else if (this.currentItem.getType() == 1 && this.currentItem.getImageHeight() != 0) {
                // Keeps the image's aspect ratio at a 14dp height and adds 32dp; at 3 px per dp a
                // 200x100 image gives 42*200/100 + 96 = 180 px. A zero image height skips this so
                // nothing is divided by zero.
                lp.width = (((ScreenUtil.dp2px(14.0f) * this.currentItem.getImageWidth()) / this.currentItem.getImageHeight()) + ScreenUtil.dp2px(32.0f));//图片宽度加32dp
            }
            if (position == this.items.size() - 1) {
                lp.setMargins(0, 0, 0, 0);
            }
        }
        itemView.setLayoutParams(lp);
        return itemView;
    }

    /**
     * 重置指定下标对应的tab item的选中或非选中态
     */
    @Override
    public void updateSelectState(int position, boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23165, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.position = position;
        // Only types 0 and 1 are restyled; any other type leaves the views untouched.
        switch (this.currentItem.getType()) {
            case 0:
                this.textView.setVisibility(View.VISIBLE);
                this.typeImage.setVisibility(View.GONE);
                this.textView.setText(TabTitleUtil.format(this.currentItem.getTitle()));
                TextPaint paint = this.textView.getPaint();
                if (isSelected) {
                    this.textView.setTextColor(ContextCompat.getColor(this.context, R.color.c1_2));
                    // 18sp bold when selected, 14sp plain otherwise.
                    this.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                    paint.setFakeBoldText(true);
                    return;
                }
                this.textView.setTextColor(ContextCompat.getColor(this.context, R.color.c1_3));
                this.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                paint.setFakeBoldText(false);
                return;
            case 1:
                this.textView.setVisibility(View.GONE);
                this.typeImage.setVisibility(View.VISIBLE);
                // The cast assumes the image's parent in the inflated layout is a RelativeLayout.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.typeImage.getLayoutParams();
                if (isSelected) {
                    lp.height = ScreenUtil.dp2px(18.0f);
                    if (this.currentItem.getImageHeight() != 0) {
                        // Width follows the image aspect ratio at the 18dp height: at 3 px per dp
                        // a 200x100 image gets 54*200/100 = 108 px; with a zero height the width
                        // is left as it was.
                        lp.width = ScreenUtil.dp2px(18.0f) * this.currentItem.getImageWidth() / this.currentItem.getImageHeight();
                    }
                } else {
                    lp.height = ScreenUtil.dp2px(14.0f);
                    if (this.currentItem.getImageHeight() != 0) {
                        lp.width = ScreenUtil.dp2px(14.0f) * this.currentItem.getImageWidth() / this.currentItem.getImageHeight();
                    }
                }
                this.typeImage.setLayoutParams(lp);
                // The image is requested again on every state change, after its size is set.
                ImageLoader.getInstance().load(this.currentItem.getImageUrl()).into(this.typeImage);
                return;
            default:
                return;
        }
    }
}
