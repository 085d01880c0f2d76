package com.syronix.yike.study.tab.view.guide;

import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;

/** Screen positions that the course pages' guide tips point at. */
public final class GuideHelper {
    public static final GuideHelper INSTANCE = new GuideHelper();

    private GuideHelper() {
    }

    /** The view's top on screen; withHeight gives its bottom instead. */
    public int getViewTop(View view, boolean withHeight) {
        if (view == null) {
            return 0;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1] + (withHeight ? view.getHeight() : 0);
    }

    /**
     * [0]: the card's area (its unfolded content when expanded), [1]: the card's right end, where
     * its fold arrow stands.
     */
    public ArrayList<RectF> getHighlightRects(View card, boolean expanded) {
        ArrayList<RectF> rects = new ArrayList<>();
        if (card == null) {
            rects.add(new RectF());
            rects.add(new RectF());
            return rects;
        }
        int[] location = new int[2];
        card.getLocationOnScreen(location);
        float left = location[0];
        float top = location[1];
        float height = expanded ? card.getHeight() : Math.min(card.getHeight(), card.getResources().getDisplayMetrics().density * 80);
        rects.add(new RectF(left, top, left + card.getWidth(), top + height));
        float arrow = card.getResources().getDisplayMetrics().density * 48;
        rects.add(new RectF(left + card.getWidth() - arrow, top, left + card.getWidth(), top + arrow));
        return rects;
    }

    /** The same positions under the course switcher page's names. */
    public static final class Layout {
        private Layout() {
        }

        public static int getOffset(View view, boolean withHeight) {
            return INSTANCE.getViewTop(view, withHeight);
        }

        public static ArrayList<RectF> getRects(View card, boolean expanded) {
            return INSTANCE.getHighlightRects(card, expanded);
        }
    }
}
