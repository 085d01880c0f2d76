package com.baidu.homework.hybrids.constraint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The live hybrid containers, in the order they were opened. */
public class HybridContainerManager {
    private static final HybridContainerManager INSTANCE = new HybridContainerManager();
    private final Map<String, HybridContainer> containers = new LinkedHashMap<>();
    private String resumedKey;

    public static HybridContainerManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(HybridContainer container, String key) {
        containers.put(key, container);
    }

    public synchronized void markStarted(HybridContainer container) {
        if (!containers.containsValue(container)) {
            register(container, container.getContainerKey());
        }
    }

    public synchronized void markResumed(String key) {
        resumedKey = key;
    }

    public synchronized void unregister(HybridContainer container) {
        String key = container.getContainerKey();
        containers.remove(key);
        if (key.equals(resumedKey)) {
            resumedKey = null;
        }
    }

    /** The resumed container, or null. */
    public synchronized HybridContainer getResumed() {
        return resumedKey == null ? null : containers.get(resumedKey);
    }

    public synchronized List<HybridContainer> getContainers() {
        return new ArrayList<>(containers.values());
    }
}
