package com.syronix.yike.study.write.adapter;

import com.syronix.yike.study.coursehome.model.SyCardListItem;

/** Told when a section card of the course switcher page is folded or unfolded. */
public interface CardUpdateListener {
    void update(SyCardListItem item, int position);
}
