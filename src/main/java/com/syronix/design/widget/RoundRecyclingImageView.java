package com.syronix.design.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.homework.common.net.RecyclingImageView;

/** A RecyclingImageView clipped to rounded corners (8dp). */
public class RoundRecyclingImageView extends RecyclingImageView {
    public RoundRecyclingImageView(Context context) {
        this(context, null);
    }

    public RoundRecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        com.dradenor.banner.util.BannerUtils.setBannerRound(this, 8 * context.getResources().getDisplayMetrics().density);
    }
}
