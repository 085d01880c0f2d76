package com.dradenor.yike.mvp.container.util;

import android.util.Log;

import com.syronix.airclass.live.plugin.lcs.handler.MessageModel;

/** Traces a room signal through its handler: when it arrives there and when the handler is done with it. */
public final class SignalTraceCollectorAssistant {
    private static final String TAG = "SignalTrace";

    private SignalTraceCollectorAssistant() {
    }

    public static void trace2RealBizConsumeContainerArriveLayer(MessageModel model) {
        trace("arrive", model);
    }

    public static void trace2RealBizConsumeContainerConsumeEndLayer(MessageModel model) {
        trace("consumed", model);
    }

    private static void trace(String layer, MessageModel model) {
        if (model != null) {
            Log.d(TAG, layer + " sig " + model.sigNo + " msg " + model.msgId);
        }
    }
}
