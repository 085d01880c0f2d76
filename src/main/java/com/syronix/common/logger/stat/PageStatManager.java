package com.syronix.common.logger.stat;

import java.util.HashMap;
import java.util.Map;

/** Page stay times: a page started under an id and ended under it; the last stay is kept. */
public class PageStatManager {
    private static final PageStatManager INSTANCE = new PageStatManager();
    private final Map<String, Long> started = new HashMap<>();
    private final Map<String, Long> stays = new HashMap<>();

    public static PageStatManager getInstance() {
        return INSTANCE;
    }

    public synchronized void startPage(String pageId, String sessionId, String parentId, String name, String type) {
        started.put(pageId, System.currentTimeMillis());
    }

    public synchronized void endPage(String pageId, String[] params) {
        Long start = started.remove(pageId);
        if (start != null) {
            stays.put(pageId, System.currentTimeMillis() - start);
        }
    }

    public synchronized Long getStay(String pageId) {
        return stays.get(pageId);
    }
}
