package com.dradenor.yike.mvp.plugin.aibanxue.view;

import android.content.Context;

/** One reward target after class: got (full bar) or not (empty bar). */
public class AiBxRewardGetItemView extends AiBxRewardItemView {
    private boolean achieved;

    public AiBxRewardGetItemView(Context context) {
        super(context);
    }

    public void setData(String imageUrl, String condDesc, int count, boolean achieved) {
        setData(imageUrl, condDesc, count, achieved ? 100 : 0);
        this.achieved = achieved;
        desc.setText(condDesc + (achieved ? " ✓ ×" + count : ""));
    }

    public void playAnimation() {
        setAlpha(achieved ? 1f : 0.5f);
        playInitialAnimationWithProgress();
    }
}
