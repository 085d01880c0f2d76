package com.baidu.homework.eventbus;

/** Where an event handler runs: on the posting thread, the main thread or a background thread. */
public enum ThreadMode {
    POSTING,
    MAIN,
    BACKGROUND,
    ASYNC
}
