package com.syronix.yike.study.coursehome.view;

/** A course home scroll container whose header can stick under the title bar. */
public interface HeaderStickyLayout {
    void setHeaderSticky(boolean sticky);

    void updateInitialScrollY(int scrollY);

    default void setInitialScrollY(int scrollY) {
        updateInitialScrollY(scrollY);
    }

    /** Whether the white title bar already sticks, which changes where a scroll to the current section ends. */
    default boolean isWhiteTitleSticky() {
        return false;
    }

    default void setTickSticky(boolean sticky) {
    }
}
