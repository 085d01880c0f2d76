package com.baidu.homework.activity.user.livecommon.widget;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A loading mask over a form while its request runs; it takes the touches meanwhile. */
public class MaskWidget extends FrameLayout {
    public MaskWidget(android.content.Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#66000000"));
        setClickable(true);
        ProgressBar progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    /** Shows one mask at a time. */
    public static class Controller {
        private static final Controller INSTANCE = new Controller();
        private MaskWidget mask;

        public static Controller getInstance() {
            return INSTANCE;
        }

        public void show(ViewGroup container) {
            hide();
            mask = new MaskWidget(container.getContext());
            container.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public void hide() {
            if (mask != null && mask.getParent() instanceof ViewGroup) {
                ((ViewGroup) mask.getParent()).removeView(mask);
            }
            mask = null;
        }
    }
}
