package com.syronix.yike.study.write.view;

/** The course switcher page's scroll container, whose banner and header can stick under the title bar. */
public interface StickyScrollHost {
    void setHeaderSticky(boolean sticky);

    void setTickSticky(boolean sticky);

    void forceHeaderSticky();

    void setInitialScrollY(int scrollY);

    void updateInitialScrollY(int scrollY);

    boolean checkTitleSticky();

    boolean isWhiteTitleSticky();

    int getBannerShowHeight();
}
