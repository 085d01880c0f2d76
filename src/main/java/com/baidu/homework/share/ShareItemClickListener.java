package com.baidu.homework.share;

import android.view.View;

/**
 * Hears a tap on an item of the share grid.
 */
public interface ShareItemClickListener {
    void onItemClick(View view, int position);
}
