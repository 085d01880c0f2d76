package com.work.debugplugin.util;

import com.work.debugplugin.base.LogMessage;
import com.work.debugplugin.core.message.webview.console.ConsoleMessageStore;

import java.util.LinkedList;

/**
 * The words offered in the filter: the tags of the console lines, newest first, each once.
 */
public class HotWordManager {

    private static final int MAX = 20;

    public LinkedList<String> getHotWords() {
        LinkedList<String> words = new LinkedList<>();
        java.util.List<LogMessage> messages = ConsoleMessageStore.getInstance().getMessages();
        for (int i = messages.size() - 1; i >= 0 && words.size() < MAX; i--) {
            String tag = messages.get(i).getTag();
            if (tag != null && !tag.isEmpty() && !words.contains(tag)) {
                words.add(tag);
            }
        }
        return words;
    }
}
