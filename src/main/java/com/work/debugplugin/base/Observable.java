package com.work.debugplugin.base;

import com.work.debugplugin.core.event.ServiceLocator;
import com.work.debugplugin.core.event.message.ActionMessage;
import com.work.debugplugin.core.event.sender.EventSender;

import java.util.ArrayList;

/**
 * A store of the debug tools: init registers it with the EventSender for the event types it names
 * (addTypes, or registerTypes), each such event reaches onMessage (which hands it to onEvent), and
 * it tells its page's listener when its data changes.
 */
public abstract class Observable<T> {

    /** Hears a store; a page is visible while its listener says so. */
    public interface Listener {
        boolean isVisible();
    }

    /** Listener of a list store; each page overrides the calls it needs. */
    public static class ListListener<T> implements Listener {
        public void onUpdate(ArrayList<T> data) {
            onItemsChanged(data);
        }

        public void onItemsChanged(ArrayList<T> items) {
        }

        public void onNavigate(int type) {
        }

        public boolean isActive() {
            return true;
        }

        @Override
        public boolean isVisible() {
            return isActive();
        }
    }

    private final ArrayList<Integer> types = new ArrayList<>();
    private Listener listener;

    /** Registers for the event types. */
    public void init() {
        types.clear();
        addTypes(types);
        registerTypes(types);
        EventSender sender = ServiceLocator.getInstance().get(EventSender.class);
        if (sender != null) {
            sender.register(this);
        }
    }

    protected void addTypes(ArrayList<Integer> types) {
    }

    protected void registerTypes(ArrayList<Integer> types) {
    }

    public boolean accepts(int type) {
        return types.contains(type);
    }

    public void onMessage(ActionMessage message) {
        onEvent(message);
    }

    public void onEvent(ActionMessage message) {
    }

    public void clear() {
        clearMessages();
    }

    public void clearMessages() {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void addListener(Listener listener) {
        this.listener = listener;
    }

    public void setObserver(Listener listener) {
        this.listener = listener;
    }

    /** A page shows this store now. */
    public boolean isVisible() {
        return listener != null && listener.isVisible();
    }

    /** The store's page is on screen, so its own events (clear, new debug input) apply to it. */
    public boolean isLocked() {
        return isVisible();
    }

    @SuppressWarnings("unchecked")
    protected void notifyListeners(ArrayList<T> data) {
        if (listener instanceof ListListener) {
            ((ListListener<T>) listener).onUpdate(data);
        }
    }

    protected void notifyItems(ArrayList<T> items) {
        notifyListeners(items);
    }

    protected void notifyListeners(int type) {
        if (listener instanceof ListListener) {
            ((ListListener<?>) listener).onNavigate(type);
        }
    }
}
