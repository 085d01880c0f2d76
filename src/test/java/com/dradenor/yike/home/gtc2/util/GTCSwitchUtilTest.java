package com.dradenor.yike.home.gtc2.util;

import static org.junit.Assert.assertEquals;

import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.remoteconfig.ConfigKey;
import com.baidu.homework.livecommon.remoteconfig.RemoteConfig;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The phase-two roll-out: white and black uid lists first, then the uid's share, unless phase one is forced. */
@RunWith(RobolectricTestRunner.class)
public class GTCSwitchUtilTest {
    private static int matchFor(long uid) {
        LoginManager.getInstance().setUserId(uid);
        GTCSwitchUtil.gtcKey = null;
        return GTCSwitchUtil.getGTC2Switch().match;
    }

    @Test
    public void theUidsListsAndShareDecideAndPhaseOneCanBeForced() {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        RemoteConfig.putConfig(ConfigKey.gtcPhase2Android, "[{\"appId\":\"" + app
                + "\",\"black\":[123456250],\"white\":[123456789],\"vc\":0,\"percent\":0.3}]");
        assertEquals(1, matchFor(123456789)); // white listed, though its share (789) is out
        assertEquals(0, matchFor(123456250)); // black listed, though its share (250) is in
        assertEquals(1, matchFor(100000299));
        assertEquals(0, matchFor(100000300));
        LivePreferenceUtils.setBoolean(LiveCommonPreference.KEY_LIVE_GTC_FORCE_ONE, true);
        assertEquals(0, matchFor(123456789));
    }
}
