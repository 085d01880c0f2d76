package com.work.debugplugin.core.event.message.data;

/**
 * A log line sent to the console store: level, source and text.
 */
public class RequestLog {
    private final String method;
    private final String url;
    private final String content;

    public RequestLog(String method, String url, String content) {
        this.method = method;
        this.url = url;
        this.content = content;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
