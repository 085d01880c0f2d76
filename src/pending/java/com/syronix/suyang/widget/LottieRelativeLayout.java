/*
 * Shows either a static icon or a Lottie animation in the same slot, both inflated from one
 * layout, and toggles visibility so only one of them is shown. setImageResource switches to the
 * icon. setShowLottie switches to the animation, loads it from assets and resets it to progress 0.
 */
package com.syronix.suyang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.syronix.suyang.lib_base_ui_widget.R;

public class LottieRelativeLayout extends RelativeLayout {

    private ImageView iconView;
    private LottieAnimationView lottieView;
    private Context context;
    private boolean inflated = false;
    /**
     * Records whether setAnimation has run. Nothing resets it, so it stays true for the life of
     * this view.
     */
    private boolean lottieLoaded = false;

    public LottieRelativeLayout(Context context) {
        super(context);
        initView();
    }

    public LottieRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LottieRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        context = getContext();

        View view = inflate(getContext(), R.layout.breakthrough_index_lottie_layout, this);

        iconView = view.findViewById(R.id.icon);
        lottieView = view.findViewById(R.id.lottie);
        inflated = true;
    }

    public void setImageResource(int resId) {
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(resId);

        if (lottieView.c()) {
            lottieView.d();
        }
        lottieView.setVisibility(View.GONE);
    }

    public void setShowLottie(String assetName) {
        // hide the imageview
        iconView.setVisibility(View.GONE);

        // show the lottieView
        lottieView.setVisibility(View.VISIBLE);

        if (lottieView.c()) {
            lottieView.d();
        }

        lottieView.setImageAssetsFolder("images");

        // The asset is loaded only on the first call. Later calls reuse that animation even if a
        // different assetName is passed.
        if (!lottieLoaded) {
            lottieView.setAnimation(assetName);

            lottieLoaded = true;
        }
        lottieView.setProgress(0f);
        lottieView.b();
    }
}
