package com.baidu.homework.service;

/** The storage keys of the debug settings, one per setting id (e.g. a courseware package's test url). */
public final class ServiceKeys {
    private ServiceKeys() {
    }

    public static String getKey(int id) {
        return "service_key_" + id;
    }
}
