package com.syronix.yike.study.coursehome.adapter;

import com.syronix.yike.study.coursehome.model.SyCardListItem;

/** Told when a section card is tapped, when a card's layout changes, and when the list should bring a section up. */
public interface CardClickListener {
    void onCardClick(SyCardListItem item, int position);

    default void onLayoutChanged(int position) {
    }

    default void scrollToSection(int position) {
    }
}
