package com.syronix.airclass.live.plugin.singlepraise;

import com.syronix.airclass.live.plugin.singlepraise.model.SinglePraiseData;

import java.util.ArrayDeque;

/**
 * Shows praises one after another: a praise that comes while another is up waits, and each one
 * whose popup has closed lets the next one show.
 */
class AutoHider {
    private final BaseSinglePraiseView view;
    private final ArrayDeque<SinglePraiseData.PraiseItem> waiting = new ArrayDeque<>();

    AutoHider(BaseSinglePraiseView view) {
        this.view = view;
    }

    /** A new praise: shown now, or after the one showing has closed. */
    void scheduleHide(SinglePraiseData.PraiseItem item) {
        if (view.showing) {
            waiting.add(item);
        } else {
            view.showPraise(item, item.heart == 1);
        }
    }

    /** The shown praise has closed: the next one waiting shows. */
    void scheduleHide(boolean heart) {
        view.showing = false;
        SinglePraiseData.PraiseItem next = waiting.poll();
        if (next != null) {
            view.showPraise(next, next.heart == 1);
        }
    }
}
