package com.dradenor.yike.mvp.plugin.audiomic.model;

/** A student of the voice link: id, nickname and avatar. */
public class AudioMicMemberBean {
    public long uid;
    public String uname;
    public String avatar;
}
