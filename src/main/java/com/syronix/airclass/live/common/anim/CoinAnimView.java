package com.syronix.airclass.live.common.anim;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.syronix.airclass.lib_teaching_plugin.R;

/**
 * The coin reward animation of the coin overlay (teaching_plugin_coin_anim_layout) that
 * CoinAnimManager puts on a container: the count ("+5") grows in and fades out.
 */
public class CoinAnimView {
    private static final long DURATION = 2000;
    private final ViewGroup container;

    public CoinAnimView(Activity activity, ViewGroup container) {
        this.container = container;
    }

    public void playAnim(String count) {
        TextView text = container.findViewById(R.id.teaching_plugin_coin_count);
        if (text == null) {
            return;
        }
        text.setText(count);
        text.setVisibility(View.VISIBLE);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(0.5f, 1f, 0.5f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setStartOffset(DURATION / 2);
        set.addAnimation(fade);
        set.setDuration(DURATION);
        text.startAnimation(set);
    }

    public long getAnimDuration() {
        return DURATION;
    }

    public void stopAnim() {
        View text = container.findViewById(R.id.teaching_plugin_coin_count);
        if (text != null) {
            text.clearAnimation();
        }
    }

    public void release() {
        stopAnim();
    }
}
