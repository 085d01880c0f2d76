// Stand-in for the rlog SDK (the maker's remote event log, not served): an event, by name.
package com.syronix.rlog.logger;

public class CommonBaseEvent {
    private final String name;

    public CommonBaseEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
