package com.syronix.airclass.live.plugin.singlepraise;

import com.syronix.airclass.live.plugin.singlepraise.model.SinglePraiseData;

import java.util.ArrayDeque;

/**
 * Shows praises one after another: a praise that comes while another closes by itself waits, and
 * each one whose popup has closed lets the next one show. A teacher's praise without a heart stays
 * up until the next praise takes its place.
 */
class AutoHider {
    private final BaseSinglePraiseView view;
    private final ArrayDeque<SinglePraiseData.PraiseItem> waiting = new ArrayDeque<>();
    private SinglePraiseData.PraiseItem current;

    AutoHider(BaseSinglePraiseView view) {
        this.view = view;
    }

    /** A new praise: shown now, or after the one showing has closed. */
    void scheduleHide(SinglePraiseData.PraiseItem item) {
        if (view.showing && current != null && (current.role != 2 || current.heart == 1)) {
            waiting.add(item);
        } else {
            show(item);
        }
    }

    /** The shown praise has closed: the next one waiting shows. */
    void scheduleHide(boolean heart) {
        view.showing = false;
        current = null;
        SinglePraiseData.PraiseItem next = waiting.poll();
        if (next != null) {
            show(next);
        }
    }

    private void show(SinglePraiseData.PraiseItem item) {
        current = item;
        view.showPraise(item, item.heart == 1);
    }
}
