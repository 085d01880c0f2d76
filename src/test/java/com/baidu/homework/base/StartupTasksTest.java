package com.baidu.homework.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartupTasksTest {
    @Test
    public void theStartTasksRunAfterTheirDelaysAndRecordTheInstall() {
        PreferenceUtils.setInt(IndexPreference.KEY_CURRENT_VERSION_CODE, 99);
        StartupTasks.run(BaseApplication.getApplication());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(0L, PreferenceUtils.getLong(IndexPreference.KEY_SETUP_DATE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(99, PreferenceUtils.getInt(IndexPreference.KEY_LAST_VERSION_CODE));
        assertEquals(BaseApplication.getVersionCode(), PreferenceUtils.getInt(IndexPreference.KEY_CURRENT_VERSION_CODE));
        assertTrue(PreferenceUtils.getLong(IndexPreference.KEY_SETUP_DATE) > 0);
        assertTrue(StatisticsLogger.recent().stream().anyMatch(e -> e.startsWith("cpu_abi_points")));
    }
}
