package com.baidu.homework.livecommon.log;

/** Builds one log line: a head and its key=value pairs. */
public class LogBuilder {
    private final StringBuilder line;

    public LogBuilder(String head) {
        line = new StringBuilder(head == null ? "" : head);
    }

    public LogBuilder put(String key, Object value) {
        line.append(' ').append(key).append('=').append(value);
        return this;
    }

    public String build() {
        return line.toString();
    }
}
