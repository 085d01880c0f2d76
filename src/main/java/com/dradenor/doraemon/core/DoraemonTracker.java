package com.dradenor.doraemon.core;

import com.dradenor.doraemon.core.model.PageInfo;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** The page tracker: the extras sent with each event, and which pages are visible now. */
public class DoraemonTracker {
    public static final Companion Companion = new Companion();

    public static class Companion {
        private final Map<String, String> extras = new HashMap<>();
        private final Set<String> visible = new LinkedHashSet<>();

        public synchronized void putExtra(String key, String value) {
            extras.put(key, value);
        }

        public synchronized String getExtra(String key) {
            return extras.get(key);
        }

        public synchronized void onPageVisibilityChanged(PageInfo page, boolean shown) {
            if (shown) {
                visible.add(page.name());
            } else {
                visible.remove(page.name());
            }
        }

        public synchronized boolean isVisible(String name) {
            return visible.contains(name);
        }
    }
}
