package com.syronix.yike.study.coursehome.view.coor;

/** A header view that its scroll container moves by a vertical offset. */
public interface OffsetHeaderView {
    void setTopAndBottom(int offset);

    int getOffsetTop();
}
