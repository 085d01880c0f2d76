package com.baidu.homework.livecommon.signal;

import com.syronix.airclass.live.plugin.lcs.handler.MessageModel;

import java.util.HashMap;
import java.util.Map;

/** A room signal handed to a container with the values parsed from it, each read in its own type. */
public class LcsModel extends MessageModel {
    private final Map<String, Object> values = new HashMap<>();

    public LcsModel(MessageModel model) {
        sigNo = model.sigNo;
        msgId = model.msgId;
        mid = model.mid;
        time = model.time;
        content = model.content;
        data = model.data;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T def) {
        return values.containsKey(key) ? (T) values.get(key) : def;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }
}
