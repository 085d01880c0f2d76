package com.syronix.suyang.tabcontrol.tabview;

/** A tab's own view logic that the index tells when its tab is picked, and when the index goes. */
public interface TabViewController {
    void onTabSelected();

    void release();
}
