package com.baidu.homework.livecommon.event;

/** A statistics event with its id, reported through EventReporter. */
public class EventItem extends StatEvent {
    public EventItem(String name, String id) {
        super(name, id);
    }
}
