package com.baidu.homework.download.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.homework.download.base.blocked.ui.view.RetryGuard;
import com.baidu.homework.download.base.block.DownloadBlockCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The blocked-download retry rule: the same block twice within a minute counts as retrying. */
@RunWith(RobolectricTestRunner.class)
public class RetryGuardTest {

    @Test
    public void sameBlockAgainIsARetryAnotherBlockStartsOver() {
        RetryGuard guard = RetryGuard.INSTANCE;
        guard.reset();
        guard.recordAttempt(DownloadBlockCode.BLOCK_800);
        assertFalse(guard.isRetrying());
        guard.recordAttempt(DownloadBlockCode.BLOCK_800);
        assertTrue(guard.isRetrying());

        guard.recordAttempt(DownloadBlockCode.BLOCK_801);
        assertFalse(guard.isRetrying());
        guard.reset();
        assertFalse(guard.isRetrying());
    }
}
