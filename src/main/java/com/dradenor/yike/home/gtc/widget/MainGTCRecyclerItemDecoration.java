/*
 * Adds top spacing only above the adapter position 0 item, using the vertical value given at
 * construction and passed through DimenUtil.dp2px, so the list starts below a gap.
 */
package com.dradenor.yike.home.gtc.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.livecommon.util.DimenUtil;

public class MainGTCRecyclerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 竖直间距
     */
    private float verValue;

    public MainGTCRecyclerItemDecoration(float verValue) {
        this.verValue = verValue;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getLayoutManager().getPosition(view);
        // Items at any other position keep the offsets they arrive with, so only the list's top
        // gets spacing.
        if (position == 0) {
            //设置顶部间距
            outRect.set(0, DimenUtil.dp2px(verValue), 0, 0);
        }
    }
}
