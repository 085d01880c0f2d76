package com.baidu.homework.livecommon.rr;

import com.baidu.homework.livecommon.signal.SignalMessage;
import com.syronix.airclass.live.plugin.lcs.handler.MessageModel;

/** A room signal handed to a container with the values parsed from it, as a SignalMessage. */
public class DataBundle extends SignalMessage {
    public DataBundle(MessageModel model) {
        super(model);
    }
}
