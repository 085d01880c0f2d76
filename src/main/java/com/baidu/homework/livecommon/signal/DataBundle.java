package com.baidu.homework.livecommon.signal;

import com.syronix.airclass.live.plugin.lcs.handler.MessageModel;

/** A room signal handed to a container with the values parsed from it, as a SignalMessage. */
public class DataBundle extends SignalMessage {
    public DataBundle(MessageModel model) {
        super(model);
    }
}
