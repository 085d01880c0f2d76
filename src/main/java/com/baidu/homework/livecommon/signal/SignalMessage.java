package com.baidu.homework.livecommon.signal;

import com.syronix.airclass.live.plugin.lcs.handler.MessageModel;

import java.util.HashMap;
import java.util.Map;

/** A room signal with the values its consumer has parsed from it, kept under their keys for the container. */
public class SignalMessage extends MessageModel {
    private final Map<String, Object> values = new HashMap<>();
    /** How the signal came: 1 by the long connection, 4 by the signal restore request, 0 else. */
    public int type;
    public String traceId;

    public SignalMessage(MessageModel model) {
        sigNo = model.sigNo;
        msgId = model.msgId;
        mid = model.mid;
        time = model.time;
        content = model.content;
        data = model.data;
    }

    public Object get(String key, Object def) {
        return values.containsKey(key) ? values.get(key) : def;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }
}
