package com.work.debugplugin.core.event.message;

/**
 * An event of the debug tools: a type number (also called its action) and its data (or payload).
 * 5 new console line, 8 set filter, 9 clear filter, 12 clear messages.
 */
public class ActionMessage {
    private final Object data;
    private final int type;

    public ActionMessage(Object data, int type) {
        this.data = data;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getAction() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public Object getPayload() {
        return data;
    }
}
