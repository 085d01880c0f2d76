package com.dradenor.yike.mvp.message;

import android.os.Handler;
import android.os.Looper;

import com.dradenor.yike.mvp.video.message.MediaMessage;
import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler;
import com.syronix.airclass.live.plugin.lcs.handler.MessageModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's signal delivery: a signal from the long connection, or one the room makes itself,
 * goes to each registered handler that names its number.
 */
public class MvpMessageDispather {
    private static final MvpMessageDispather INSTANCE = new MvpMessageDispather();
    private final List<LiveMessageHandler> handlers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static MvpMessageDispather getInstance() {
        return INSTANCE;
    }

    public void register(LiveMessageHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void unregister(LiveMessageHandler handler) {
        handlers.remove(handler);
    }

    public void dispatchMessage(MediaMessage message) {
        for (LiveMessageHandler handler : new ArrayList<>(handlers)) {
            if (!takes(handler, message.sig_no)) {
                continue;
            }
            if (handler.shouldDelay(message.sig_no)) {
                mainHandler.post(() -> deliver(handler, message));
            } else {
                deliver(handler, message);
            }
        }
    }

    private void deliver(LiveMessageHandler handler, MediaMessage message) {
        if (!handlers.contains(handler)) {
            return;
        }
        MessageModel model = new MessageModel();
        model.sigNo = message.sig_no;
        model.msgId = message.msg_id;
        model.mid = message.msg_id;
        model.time = message.time;
        model.content = message.msg;
        model.data = message.msg;
        model.unifySign = message.msg;
        JSONObject body;
        try {
            body = new JSONObject(message.msg == null ? "{}" : message.msg);
        } catch (JSONException e) {
            body = new JSONObject();
        }
        handler.setMessageModel(model);
        handler.consumeMessage(message.sig_no, body);
    }

    private static boolean takes(LiveMessageHandler handler, int sigNo) {
        int[] codes = handler.getRegisterCode();
        if (codes != null) {
            for (int code : codes) {
                if (code == sigNo) {
                    return true;
                }
            }
        }
        return false;
    }
}
