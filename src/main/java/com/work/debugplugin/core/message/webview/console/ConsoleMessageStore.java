/*
 * Keeps the web console log as a process-wide singleton and pushes either the full list or the
 * filtered list to a listener. onEvent is the entry point: new-message events are appended to a
 * capped list, while the set-filter, clear-filter and clear-all events rebuild or reset state and
 * run only while the store reports itself visible. Filtering goes through matches, which reads
 * filterConfig and the static filterTags list, so a filter must be set before matches runs.
 */
package com.work.debugplugin.core.message.webview.console;

import android.text.TextUtils;
import android.util.Log;

import com.work.debugplugin.base.LogMessage;
import com.work.debugplugin.base.Observable;
import com.work.debugplugin.core.event.message.ActionMessage;
import com.work.debugplugin.core.event.message.data.RequestLog;
import com.work.debugplugin.core.filter.FilterBean;

import java.util.ArrayList;

public class ConsoleMessageStore extends Observable<LogMessage> {

    private ArrayList<LogMessage> messages;
    private ArrayList<LogMessage> filteredMessages;

    private FilterBean filterConfig;
    /**
     * Static and shared by all calls. Every matches call with a note appends that note, and only
     * the clear-filter event empties the list, so excluded tags accumulate across filters.
     */
    private static ArrayList<String> filterTags = new ArrayList<>();

    private ConsoleMessageStore() {
        messages = new ArrayList<>();
        filteredMessages = new ArrayList<>();
    }

    public static class SingletonHolder {
        /**
         * Created on first access of the holder class, which the JVM does once and thread-safely.
         */
        static ConsoleMessageStore INSTANCE = new ConsoleMessageStore();
    }

    public static ConsoleMessageStore getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    protected void registerTypes(ArrayList<Integer> eventTypes) {
        // Subscribes to exactly the four action codes that onEvent switches on.
        eventTypes.add(5);
        eventTypes.add(8);
        eventTypes.add(9);
        eventTypes.add(12);
    }

    public ArrayList<LogMessage> getMessages() {
        // Returns the live field rather than a copy, so callers see later additions and removals.
        return messages;
    }

    private static void addFilterTag(String note) {
        filterTags.add(note);
    }

    private static void clearFilterTags() {
        filterTags.clear();
    }

    @Override
    public void clearMessages() {
        if (messages != null) {
            messages.clear();
        }
    }

    @Override
    public void onEvent(ActionMessage event) {
        int action = event.getAction();
        switch (action) {
            case 9: // 清除过滤
               if (isVisible()) {
                   filterConfig = null;
                   filteredMessages.clear();
                   clearFilterTags();
                   notifyListeners(messages);
               }
                break;
            case 8: // 设置过滤条件
                if (isVisible()) {
                    filterConfig = (FilterBean) event.getData();
                    Log.e("debug_plugin_filter", "webConsole view 可见 bean " + filterConfig);
                    rebuildFiltered();
                    notifyListeners(filteredMessages);
                }
                break;
            case 12: // 清空消息
                if (isVisible()) {
                    messages.clear();
                    filteredMessages.clear();
                    notifyListeners(messages);
                }
                break;
            case 5: // 新消息
                RequestLog requestLog = (RequestLog) event.getData();
                String content = requestLog.getContent();
                // The tag is the text before the first colon: content "net: ok" gives tag "net".
                // Content without a colon gets no tag here.
                LogMessage logMessage = new LogMessage(requestLog.getMethod(), requestLog.getUrl(), content);
                if (!TextUtils.isEmpty(content) && content.contains(":")) {
                    String tag = content.substring(0, content.indexOf(":"));
                    logMessage.setTag(tag);
                }
                // Caps the log. With 101 entries the oldest is dropped before the add, so the list
                // never holds more than 101. The same object is also dropped from the filtered
                // list if it is there.
                if (messages.size() > 100) {
                    filteredMessages.remove(messages.remove(0));
                }
                messages.add(logMessage);
                onMessage(logMessage);
                break;
        }
    }

    private void onMessage(LogMessage m) {
        if (filterConfig != null) {
            // With a filter active, a new message is tested on its own instead of rebuilding the
            // list, and listeners get the filtered list even when the message did not match.
            if (matches(m)) {
                filteredMessages.add(m);
            }
            notifyListeners(filteredMessages);
        } else {
            notifyListeners(messages);
        }
    }

    private void rebuildFiltered() {
        filteredMessages.clear();
        for (LogMessage message : messages) {
            if (matches(message)) {
                filteredMessages.add(message);
            }
        }
    }

    private boolean matches(LogMessage m) {
        // The tag, keyword and custom-tag tests are ORed, so any one hit makes result true. A
        // non-empty note overrides all of them.
        boolean result = (filterConfig.getTag() > 0 && m.getType() == filterConfig.getTag());
        if (!TextUtils.isEmpty(filterConfig.getKeyWords())) {
            if (m.getContent().contains(filterConfig.getKeyWords())) {
                result = true;
            }
        }
        if (!TextUtils.isEmpty(filterConfig.getCustomTag())) {
            if (m.getTag().contains(filterConfig.getCustomTag())) {
                result = true;
            }
        }
        // 设置了 note 时，只排除 Tag 命中已记录 note 的消息
        String note = filterConfig.getNote();
        if (!TextUtils.isEmpty(note)) {
            addFilterTag(note);
            // With a note, the message is excluded if its tag equals any recorded note and
            // included otherwise, whatever the earlier tests found.
            for (String tag : filterTags) {
                if (!TextUtils.isEmpty(tag) && m.getTag().equals(tag)) {
                    return false;
                }
            }
            return true;
        }

        return result;
    }
}
