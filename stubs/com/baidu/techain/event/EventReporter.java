// Stand-in for the event upload of the Baidu techain (device-security) SDK, which no registry serves:
// keeps each reported event in memory, in order, instead of sending it to the SDK's collector.
package com.baidu.techain.event;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventReporter {

    /** One reported event: its id, its fields and whether it was to be sent at once. */
    public static final class Event {
        public final String id;
        public final Map<String, Object> fields;
        public final boolean immediate;

        Event(String id, Map<String, Object> fields, boolean immediate) {
            this.id = id;
            this.fields = fields;
            this.immediate = immediate;
        }
    }

    private static final List<Event> EVENTS = new ArrayList<>();

    private EventReporter() {
    }

    public static synchronized void report(Context context, String eventId, HashMap<String, Object> fields, boolean immediate) {
        EVENTS.add(new Event(eventId, new HashMap<>(fields), immediate));
    }

    public static synchronized List<Event> events() {
        return new ArrayList<>(EVENTS);
    }
}
