package com.syronix.airclass.live.plugin.questioncard.card;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.plugin.base.LessonType;

/** Folds a plugin's card away to the side or brings it back, turning its arrow to match. */
public final class QuestionCardAnimHelper {
    private QuestionCardAnimHelper() {
    }

    public static void animate(View card, boolean expand, ImageView arrow, LessonType type) {
        TranslateAnimation slide = expand ? new TranslateAnimation(card.getWidth(), 0, 0, 0)
                : new TranslateAnimation(0, card.getWidth(), 0, 0);
        slide.setDuration(300);
        card.setVisibility(expand ? View.VISIBLE : View.GONE);
        card.startAnimation(slide);
        if (expand) {
            arrow.setImageResource(R.drawable.live_lesson_shrink_down_up);
        } else {
            arrow.setImageResource(type == LessonType.MATH_LIVE ? R.drawable.live_lesson_shrink_down_math
                    : R.drawable.live_lesson_shrink_down);
        }
    }

    /** Folds the card's panel away or brings it back, turning the fold button's arrow to match. */
    public static void animateToggle(View bottom, View panel, ImageView button) {
        boolean expand = panel.getVisibility() != View.VISIBLE;
        TranslateAnimation slide = expand ? new TranslateAnimation(0, 0, bottom.getHeight(), 0)
                : new TranslateAnimation(0, 0, 0, bottom.getHeight());
        slide.setDuration(300);
        panel.setVisibility(expand ? View.VISIBLE : View.GONE);
        panel.startAnimation(slide);
        button.setImageResource(expand ? R.drawable.live_lesson_shrink_down_up : R.drawable.live_lesson_shrink_down);
    }
}
