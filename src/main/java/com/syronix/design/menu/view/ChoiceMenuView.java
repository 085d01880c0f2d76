package com.syronix.design.menu.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syronix.design.menu.base.BindViewCallBack;
import com.syronix.design.menu.base.MenuCallBack;
import com.syronix.design.menu.model.MenuItem;

import java.util.List;

/**
 * Items in a grid of the given columns under the anchor, over a dim layer. A click toggles the
 * item (multi-select) or selects it alone, then reports its position.
 */
public class ChoiceMenuView extends FrameLayout {
    protected final LinearLayout panel;
    private final FrameLayout layerLayout;
    private final GridLayout grid;
    private final boolean multiSelect;
    protected MenuCallBack callBack;
    private BindViewCallBack bindViewCallBack;

    public ChoiceMenuView(Context context, int columns, boolean multiSelect, View anchorView) {
        super(context);
        this.multiSelect = multiSelect;
        layerLayout = new FrameLayout(context);
        layerLayout.setBackgroundColor(0x99000000);
        addView(layerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        addView(panel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        grid = new GridLayout(context);
        grid.setColumnCount(Math.max(1, columns));
        panel.addView(grid);
    }

    public View getLayerLayout() {
        return layerLayout;
    }

    public void setIMenuCallBack(MenuCallBack callBack) {
        this.callBack = callBack;
    }

    public void setBindViewCallBack(BindViewCallBack bindViewCallBack) {
        this.bindViewCallBack = bindViewCallBack;
    }

    public void addItems(final List<? extends MenuItem> items) {
        grid.removeAllViews();
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final MenuItem item = items.get(i);
            TextView cell = new TextView(getContext());
            cell.setText(item.getText());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(24, 20, 24, 20);
            cell.setTextColor(item.isChecked() ? 0xFFFF6A00 : 0xFF333333);
            cell.setOnClickListener(v -> {
                if (multiSelect) {
                    item.setSelected(!item.isChecked());
                } else {
                    for (MenuItem other : items) {
                        other.setSelected(other == item);
                    }
                }
                addItems(items);
                if (callBack != null) {
                    callBack.onItemClick(v, position);
                }
            });
            if (bindViewCallBack != null) {
                bindViewCallBack.onBindView(cell, item, position);
            }
            grid.addView(cell);
        }
    }
}
