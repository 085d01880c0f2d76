package com.work.debugplugin.core.event.message.payload;

import java.util.HashMap;

/**
 * A JS action the page ran: its name and parameters.
 */
public class ActionPayload {
    private final String name;
    private final HashMap<String, String> params;

    public ActionPayload(String name, HashMap<String, String> params) {
        this.name = name;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public HashMap<String, String> getParams() {
        return params;
    }
}
