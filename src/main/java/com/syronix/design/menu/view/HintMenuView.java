package com.syronix.design.menu.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syronix.design.menu.base.MenuCallBack;
import com.syronix.design.menu.model.MenuItem;

import java.util.List;

/** A small tip bubble: a tag mark (moved by the given offset) over one text row per item. */
public class HintMenuView extends LinearLayout {
    private final View tipsTag;
    private final LinearLayout listLayout;
    private MenuCallBack callBack;

    public HintMenuView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        tipsTag = new View(context);
        tipsTag.setBackgroundColor(0xE6000000);
        addView(tipsTag, new LayoutParams(24, 12));
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(VERTICAL);
        listLayout.setBackgroundColor(0xE6000000);
        addView(listLayout);
    }

    public void setIMenuCallBack(MenuCallBack callBack) {
        this.callBack = callBack;
    }

    public void setTipsTagOffset(int offsetX, int offsetY) {
        tipsTag.setTranslationX(offsetX);
        tipsTag.setTranslationY(offsetY);
    }

    public void addItems(List<? extends MenuItem> items) {
        listLayout.removeAllViews();
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView row = new TextView(getContext());
            row.setText(items.get(i).getText());
            row.setTextColor(0xFFFFFFFF);
            row.setPadding(24, 16, 24, 16);
            row.setOnClickListener(v -> {
                if (callBack != null) {
                    callBack.onItemClick(v, position);
                }
            });
            listLayout.addView(row);
        }
    }
}
