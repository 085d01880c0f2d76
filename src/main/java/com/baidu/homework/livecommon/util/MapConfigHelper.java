package com.baidu.homework.livecommon.util;

/** Config changes pushed to the pages. */
public final class MapConfigHelper {
    /** A changed config value: its group, its name and the new value. */
    public static class MapConfigEvent {
        public String group;
        public String name;
        public String value;

        public MapConfigEvent(String group, String name, String value) {
            this.group = group;
            this.name = name;
            this.value = value;
        }
    }

    private MapConfigHelper() {
    }
}
