package com.baidu.homework.common.net.model.v1;

import org.json.JSONObject;

/** One chat message of the room: its sender (uid, name, role attrType: 1 teacher, 2 tutor, 0 student) and its text. */
public class ChatMsgInfo {
    private long uid;
    private String name;
    private int attrType;
    private String content;
    /** How long a pinned comment shows, in seconds (0: the default). */
    public int showSeconds;
    /** The sender's role label image (id and url; none when the url is empty). */
    public long labelId;
    public String labelUrl;

    /** A message as the chat signal carries it. */
    public static ChatMsgInfo fromSignal(JSONObject data) {
        ChatMsgInfo info = new ChatMsgInfo();
        info.uid = data.optLong("sendUid");
        info.name = data.optString("sendName");
        info.attrType = data.optInt("attrType");
        info.content = data.optString("sendContent");
        info.showSeconds = data.optInt("showSeconds");
        info.labelId = data.optLong("labelId");
        info.labelUrl = data.optString("labelUrl");
        return info;
    }

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getUname() {
        return name;
    }

    public int getAttrType() {
        return attrType;
    }

    public String getContent() {
        return content;
    }
}
