package com.syronix.design.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/** The popup menus' window whose content slides down from the anchor when shown. */
public class AnimatedPopupWindow extends PopupWindow {
    private View content;
    private int duration;

    public AnimatedPopupWindow(int width, int height) {
        super(width, height);
    }

    /** Sets the view that the next show slides in, over duration milliseconds. */
    public void prepareAnimation(View content, int duration) {
        this.content = content;
        this.duration = duration;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        if (content != null) {
            TranslateAnimation slide = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
            slide.setDuration(duration);
            content.startAnimation(slide);
        }
    }
}
