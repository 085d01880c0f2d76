package com.syronix.design.menu.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syronix.design.menu.base.MenuCallBack;
import com.syronix.design.menu.model.MenuItem;

import java.util.List;

/**
 * A one-column list under the anchor, over a dim layer that fills the rest of the screen. A row
 * click marks that item alone as selected and reports its position.
 */
public class SingleMenuView extends FrameLayout {
    private final FrameLayout layerLayout;
    private final LinearLayout listLayout;
    private MenuCallBack callBack;

    public SingleMenuView(Context context, View anchorView) {
        super(context);
        layerLayout = new FrameLayout(context);
        layerLayout.setBackgroundColor(0x99000000);
        addView(layerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setBackgroundColor(Color.WHITE);
        addView(listLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public View getLayerLayout() {
        return layerLayout;
    }

    public void setIMenuCallBack(MenuCallBack callBack) {
        this.callBack = callBack;
    }

    public void addItems(final List<? extends MenuItem> items) {
        listLayout.removeAllViews();
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView row = new TextView(getContext());
            row.setText(items.get(i).getText());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(40, 28, 40, 28);
            row.setTextColor(items.get(i).isChecked() ? 0xFFFF6A00 : 0xFF333333);
            row.setOnClickListener(v -> {
                for (int j = 0; j < items.size(); j++) {
                    items.get(j).setSelected(j == position);
                }
                addItems(items);
                if (callBack != null) {
                    callBack.onItemClick(v, position);
                }
            });
            listLayout.addView(row);
        }
    }
}
