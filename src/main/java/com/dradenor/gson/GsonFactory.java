package com.dradenor.gson;

import com.google.gson.Gson;

/** The app-wide Gson. */
public final class GsonFactory {
    private static final Gson GLOBAL = new Gson();

    private GsonFactory() {
    }

    public static Gson getGlobal() {
        return GLOBAL;
    }
}
