package com.work.debugplugin.core.event.sender;

import com.work.debugplugin.base.Observable;
import com.work.debugplugin.core.event.message.ActionMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each event to the stores registered for its type.
 */
public class EventSender {

    private final List<Observable<?>> receivers = new CopyOnWriteArrayList<>();

    public void register(Observable<?> receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void send(ActionMessage message) {
        for (Observable<?> receiver : receivers) {
            if (receiver.accepts(message.getType())) {
                receiver.onMessage(message);
            }
        }
    }
}
