package com.dradenor.yike.home.gtc.widget.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradenor.yike.home.gtc.bean.MainGTCTabData;

import java.util.List;

/** The subject or status filter under the tabs: one row per choice, the chosen one green; a tap on the dimmed rest closes it. */
public class MainGTCTabPopWin extends PopupWindow {
    private ItemClickListener itemClickListener;
    private BackgroudClickListener backgroudClickListener;

    public interface ItemClickListener {
        void onItemClick(MainGTCTabData info);
    }

    public interface BackgroudClickListener {
        void onClick();
    }

    public MainGTCTabPopWin(Activity activity, String selectedKey, List<MainGTCTabData> list, int x, int y) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#66000000"));
        root.setPadding(x, y, 0, 0);
        root.setOnClickListener(v -> {
            if (backgroudClickListener != null) {
                backgroudClickListener.onClick();
            }
        });
        int rowHeight = (int) (44 * activity.getResources().getDisplayMetrics().density);
        for (final MainGTCTabData item : list) {
            TextView row = new TextView(activity);
            row.setText(item.value);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setPadding(rowHeight / 2, 0, 0, 0);
            row.setBackgroundColor(Color.WHITE);
            row.setTextColor(Color.parseColor(item.key.equals(selectedKey) ? "#2ED1A0" : "#141414"));
            row.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            });
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnBackgroudClickListener(BackgroudClickListener listener) {
        backgroudClickListener = listener;
    }
}
