package com.syronix.airclass.serviceimpl.bridge;

import com.syronix.EFs.api.bridge.BridgeHandler;

/** Passes bridge open/close/error actions to the registered callback. */
public class BridgeServiceImpl implements BridgeHandler {
    private StateCallback callback;

    @Override
    public void registerCallback(StateCallback cb) {
        callback = cb;
    }

    @Override
    public void setCallback(StateCallback cb) {
        callback = cb;
    }

    /** "open:msg", "close:msg" and "error:msg" go to the callback; the action is answered with its state. */
    @Override
    public String handle(String action) {
        if (action == null || callback == null) {
            return "unhandled";
        }
        int colon = action.indexOf(':');
        String verb = colon < 0 ? action : action.substring(0, colon);
        String msg = colon < 0 ? "" : action.substring(colon + 1);
        if ("open".equals(verb)) {
            callback.open(msg);
        } else if ("close".equals(verb)) {
            callback.close(msg);
        } else if ("error".equals(verb)) {
            callback.onError(msg);
        } else {
            return "unknown";
        }
        return "ok";
    }
}
