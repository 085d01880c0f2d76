package com.baidu.homework.activity.message;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** Unread message counts and their listeners (the 'me' tab's dot). */
public final class MessageManager {
    public enum MessageType {
        USER_MODAL
    }

    public interface OnMessageCountListener {
        void onCountChanged(int offlineMsgCount, int offlineHomeWorkCount);
    }

    private static final Map<MessageType, List<OnMessageCountListener>> LISTENERS = new EnumMap<>(MessageType.class);
    private static int msgCount;
    private static int homeworkCount;

    private MessageManager() {
    }

    public static synchronized void addListener(MessageType type, OnMessageCountListener listener) {
        LISTENERS.computeIfAbsent(type, t -> new ArrayList<>()).add(listener);
    }

    public static synchronized void removeListener(MessageType type, OnMessageCountListener listener) {
        List<OnMessageCountListener> list = LISTENERS.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    /** New unread counts: every listener hears them. */
    public static void setCounts(int offlineMsgCount, int offlineHomeWorkCount) {
        msgCount = offlineMsgCount;
        homeworkCount = offlineHomeWorkCount;
        refresh();
    }

    /** Tells every listener the current counts. */
    public static void refresh() {
        List<OnMessageCountListener> all = new ArrayList<>();
        synchronized (MessageManager.class) {
            for (List<OnMessageCountListener> list : LISTENERS.values()) {
                all.addAll(list);
            }
        }
        for (OnMessageCountListener l : all) {
            l.onCountChanged(msgCount, homeworkCount);
        }
    }

    /** After login: the counts are those last set. */
    public static void syncMessages() {
        refresh();
    }
}
