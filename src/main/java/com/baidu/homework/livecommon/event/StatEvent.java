package com.baidu.homework.livecommon.event;

/** A named statistics event with its id. */
public class StatEvent {
    public final String name;
    public final String id;
    /** Where the event is sent (EventReporter.EXTRA for the extra channel); 0 for the default. */
    public final int type;
    /** The name that the statistics log reports. */
    public final String code;

    public StatEvent(String name, String id) {
        this(name, id, 0);
    }

    public StatEvent(String name, String id, int type) {
        this.name = name;
        this.id = id;
        this.type = type;
        this.code = name;
    }
}
