package com.syronix.router;

/**
 * The local state of one module's package. status 1: a level-1 package, 2: a background package,
 * 3: nothing to download (in the app, or no url).
 */
public class Record {
    public static final int STATUS_FORCE = 1;
    public static final int STATUS_PRELOAD = 2;

    public String name;
    public String version;
    public String url;
    public String hash;
    public int status;
    public int openAfterDown;
    public int priority;

    public Record(String name, String version, String url, String hash, int status, int openAfterDown, int priority) {
        this.name = name;
        this.version = version;
        this.url = url;
        this.hash = hash;
        this.status = status;
        this.openAfterDown = openAfterDown;
        this.priority = priority;
    }
}
