package com.baidu.homework.livecommon.event;

/** A named statistics event with its id. */
public class StatEvent {
    public final String name;
    public final String id;

    public StatEvent(String name, String id) {
        this.name = name;
        this.id = id;
    }
}
