package com.dradenor.yike.mvp.plugin.plugin.redbag.model;

/** A student of the room as the room's plugins show them: avatar and nickname. */
public class UserInfo {
    public long uid;
    public String avatar = "";
    public String nickName = "";
}
