package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import com.baidu.homework.livecommon.LiveApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The pages' carrier one-key login (checkFastLogin, callFastLogin) on the SDK stand-in: with no
 * SIM it is refused at once; with a SIM on mobile data the SDK starts but the carrier can't verify
 * the number, so the page is told to use its other login.
 */
@RunWith(RobolectricTestRunner.class)
public class FastLoginActionsTest extends BridgeTestBase {
    @Test
    public void oneKeyLoginIsUnavailableAndThePageFallsBack() throws Exception {
        newPage();
        call("checkFastLogin", "{}");
        JSONObject noSim = answer();
        assertEquals(0, noSim.getInt("status"));
        assertEquals("当前网络不支持本机号码登录", noSim.getString("errMsg"));

        Context app = LiveApp.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities cellular = ShadowNetworkCapabilities.newInstance();
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), cellular);
        call("checkFastLogin", "{}");
        JSONObject noCarrier = answer();
        assertEquals(0, noCarrier.getInt("status"));
        assertEquals("本机号码获取失败，请使用其他方式登录", noCarrier.getString("errMsg"));

        call("callFastLogin", "{}");
        JSONObject login = answer();
        assertEquals(0, login.getInt("status"));
        assertEquals("本机号码校验不可用，请使用其他方式登录", login.getString("errMsg"));
    }
}
