package com.syronix.yike.study.write.binder.listener;

/** Told when the course switcher page's lesson list asks to be loaded again. */
public interface ActionListener {
    void onRefresh();
}
