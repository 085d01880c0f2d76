package com.baidu.homework.activity.live.main.event;

/** Asks a tab page to show its page at the index. */
public class MenuIndexEvent {
    public int index;

    public MenuIndexEvent(int index) {
        this.index = index;
    }
}
