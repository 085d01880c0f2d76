package com.syronix.plugin.model;

/**
 * An H5 plugin signal: which page (url, id) to show (status 1) or take off (any other status),
 * with the signal's number and message id.
 */
public class H5PluginData {
    public int signo;
    public long msgId;
    public String url;
    public int id;
    public int status;
    /** The interaction's data as the page sends it (JSON). */
    public String data;
}
