package com.dradenor.doraemon.common.tracker;

import com.dradenor.doraemon.core.model.PageInfo;
import com.dradenor.doraemon.core.DoraemonTracker;

/** The common tracker's page visibility, handed on to the core tracker. */
public class PageTracker {
    public static void onPageVisibilityChanged(PageInfo page, boolean shown) {
        DoraemonTracker.Companion.onPageVisibilityChanged(page, shown);
    }
}
