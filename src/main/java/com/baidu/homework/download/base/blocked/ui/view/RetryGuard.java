/*
 * Counts consecutive recordAttempt calls that carry the same block code within one minute, and
 * reports a retry once the count reaches 2. All state is static, and the private constructor
 * leaves INSTANCE as the only instance.
 */
package com.baidu.homework.download.base.blocked.ui.view;

import com.baidu.homework.download.base.block.DownloadBlockCode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 记录同一阻塞码在一分钟内连续出现的次数，用于判断是否处于重试中。
 */
public final class RetryGuard {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final RetryGuard INSTANCE = new RetryGuard();

    private static DownloadBlockCode lastCode;
    private static long lastRecordTime;
    private static int retryCount;

    private RetryGuard(){}


    /**
     * The window starts at the first code of a streak and repeats do not move it. Codes are
     * compared by reference. Example: A at 0 s gives a count of 1, A at 30 s gives 2, and A at 70
     * s restarts at 1.
     */
    public final void recordAttempt(DownloadBlockCode code) {
        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 10023, new Class[]{DownloadBlockCode.class}, Void.TYPE).isSupported) {
            return;
        }
        if (code == lastCode && System.currentTimeMillis() - lastRecordTime <= 60000) {
            retryCount++;
        } else {
            retryCount = 1;
            lastRecordTime = System.currentTimeMillis();
        }
        lastCode = code;
    }


    public final boolean isRetrying() {
        return retryCount >= 2;
    }

    public final void reset() {
        lastRecordTime = 0L;
        retryCount = 0;
        lastCode = null;
    }
}
