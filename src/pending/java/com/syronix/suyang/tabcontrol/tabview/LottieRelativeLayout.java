/*
 * Compound view that shows either a static icon or a Lottie animation, both inflated from one
 * layout, by switching which of the two is visible. Every constructor inflates the layout and
 * looks up both children, so either setter may be called any time after construction. The
 * animation asset is loaded only on the first setShowLottie call; later calls replay that first
 * animation from progress 0 even when another name is passed.
 */
package com.syronix.suyang.tabcontrol.tabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.syronix.suyang.R;

public class LottieRelativeLayout extends RelativeLayout {

    private ImageView icon;
    private LottieAnimationView lottieView;
    private boolean initialized = false;
    private Context context;
    private boolean lottieLoaded = false;

    public LottieRelativeLayout(Context context) {
        super(context);
        initViews();
    }

    public LottieRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LottieRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        context = getContext();
        View view = inflate(getContext(), R.layout.breakthrough_index_lottie_layout, this);
        icon = view.findViewById(R.id.icon);
        lottieView = view.findViewById(R.id.lottie);
        initialized = true;
    }

    public void setImageResource(int res) {
        icon.setVisibility(VISIBLE);
        icon.setImageResource(res);
        if (lottieView.c()) {
            lottieView.d();
        }
        lottieView.setVisibility(GONE);
    }

    public void setShowLottie(String lottieName) {
        icon.setVisibility(GONE);
        lottieView.setVisibility(VISIBLE);
        if (lottieView.c()) {
            lottieView.d();
        }
        // Set on every call and before setAnimation, so the assets folder is already in place when
        // the single load happens.
        lottieView.setImageAssetsFolder("images");

        // the animation file is only loaded the first time
        if (!lottieLoaded) {
            lottieView.setAnimation(lottieName);
            lottieLoaded = true;
        }
        // Progress is reset to 0 on each call, so the animation always starts from its first frame
        // rather than from where it last stopped.
        lottieView.setProgress(0);
        lottieView.b();
    }
}
