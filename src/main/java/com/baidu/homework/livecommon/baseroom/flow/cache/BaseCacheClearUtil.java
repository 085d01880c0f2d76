package com.baidu.homework.livecommon.baseroom.flow.cache;

import com.baidu.homework.download.base.blocked.ui.view.RetryGuard;

/** Clears what the previous room left before another is entered. */
public final class BaseCacheClearUtil {
    private BaseCacheClearUtil() {
    }

    /** The download page's retry count belongs to the room it was shown for. */
    public static void clearBeforeData() {
        RetryGuard.INSTANCE.reset();
    }
}
