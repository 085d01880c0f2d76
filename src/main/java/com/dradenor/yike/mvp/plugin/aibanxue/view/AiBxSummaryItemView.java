package com.dradenor.yike.mvp.plugin.aibanxue.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One learning figure of the lesson summary: its value and unit over its description. */
public class AiBxSummaryItemView extends LinearLayout {
    private final TextView value;
    private final TextView desc;

    public AiBxSummaryItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        value = new TextView(context);
        value.setTextSize(20);
        value.setTextColor(0xFFFF7A30);
        addView(value);
        desc = new TextView(context);
        desc.setTextColor(0xFF666666);
        addView(desc);
    }

    public void setData(String value, String unit, String desc, int uiType) {
        this.value.setText(value + unit);
        this.desc.setText(desc);
    }
}
