package com.syronix.yike.study.write.binder.impl.coor.view;

/** A sticky header of the course switcher page that its scroll container moves by a vertical offset. */
public interface CoordinatorStickyView {
    void setTopAndBottom(int offset);
}
