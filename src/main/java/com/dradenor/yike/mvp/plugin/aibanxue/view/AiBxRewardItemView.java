package com.dradenor.yike.mvp.plugin.aibanxue.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.homework.common.net.RecyclingImageView;

/** One reward target of the lesson summary: its picture, condition, count and progress. */
public class AiBxRewardItemView extends LinearLayout {
    final RecyclingImageView image;
    final TextView desc;
    final ProgressBar progress;
    private int percent;

    public AiBxRewardItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        image = new RecyclingImageView(context);
        addView(image, new LayoutParams(96, 96));
        desc = new TextView(context);
        desc.setTextColor(0xFF333333);
        addView(desc);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progress.setMax(100);
        addView(progress, new LayoutParams(200, LayoutParams.WRAP_CONTENT));
    }

    public void setData(String imageUrl, String condDesc, int count, int percent) {
        image.bind(imageUrl, 0, 0);
        desc.setText(condDesc + " ×" + count);
        this.percent = percent;
    }

    /** Fills the progress bar from 0 to the target's percent. */
    public void playInitialAnimationWithProgress() {
        ObjectAnimator.ofInt(progress, "progress", 0, percent).setDuration(500).start();
    }
}
