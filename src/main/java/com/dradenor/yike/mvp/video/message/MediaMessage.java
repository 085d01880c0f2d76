package com.dradenor.yike.mvp.video.message;

/** A room signal: its number and its JSON body. */
public class MediaMessage {
    public int sig_no;
    public String msg;
    public long msg_id;
    public long time;
    /** Made on the device (the debug page's test signals), not received. */
    public boolean isFake;
}
