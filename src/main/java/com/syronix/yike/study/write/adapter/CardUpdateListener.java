package com.syronix.yike.study.write.adapter;

import com.syronix.yike.study.coursehome.model.SyCardListItem;

/**
 * Told when a section card of the course switcher page is folded or unfolded; the section list
 * also asks it to bring a section into view and to load the lessons again.
 */
public interface CardUpdateListener {
    void update(SyCardListItem item, int position);

    default void expand(int position) {
    }

    default void refresh() {
    }
}
