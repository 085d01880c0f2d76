package com.syronix.airclass.live.plugin.lcs.handler;

/** The signal a handler is consuming: its ids, time and body. */
public class MessageModel {
    public int sigNo;
    public long msgId;
    public long mid;
    public long time;
    /** The body as sent. */
    public String content;
    /** The body as sent (the name the newer handlers read). */
    public String data;
    public String model;
    /** The body as sent (the name the H5 plugin handlers read). */
    public String unifySign;
}
