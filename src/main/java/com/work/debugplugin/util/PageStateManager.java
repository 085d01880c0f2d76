package com.work.debugplugin.util;

/**
 * Which debug tab shows (its type number), and how often the panel was opened or closed.
 */
public class PageStateManager {

    private static final PageStateManager INSTANCE = new PageStateManager();
    private int pageType;
    private int changes;
    private StateListener listener;

    /** Hears which tab shows now (its type number). */
    public interface StateListener {
        void onStateChanged(int state);
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public static PageStateManager getInstance() {
        return INSTANCE;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
        if (listener != null) {
            listener.onStateChanged(pageType);
        }
    }

    public int getPageType() {
        return pageType;
    }

    public void onPageChanged() {
        changes++;
        if (listener != null) {
            listener.onStateChanged(pageType);
        }
    }

    public int getChanges() {
        return changes;
    }
}
