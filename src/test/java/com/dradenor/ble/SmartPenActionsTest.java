package com.dradenor.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.ZybWebFragment;
import com.dradenor.ble.tql.SmartPenAgentService;
import com.dradenor.ble.tql.SmartPenConnectDialog;
import com.dradenor.yayaxiezi.R;
import com.syronix.widget.CacheHybridWebView;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A web page's pen, sound, alert and download calls (ble_*, ui_alert, util_downloadFile). */
@RunWith(RobolectricTestRunner.class)
public class SmartPenActionsTest {
    private FragmentActivity host;
    private CacheHybridWebView page;

    @Before
    public void openPage() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZybWebFragment fragment = new ZybWebFragment();
        Bundle args = new Bundle();
        args.putString("url", "https://example.org/pen");
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        page = fragment.getHybridWebView();
    }

    private JSONObject call(String action, String params) throws Exception {
        page.handleAction(action, params, "cb");
        ShadowLooper.idleMainLooper();
        String url = shadowOf(page).getLastLoadedUrl();
        return new JSONObject(url.substring(url.indexOf("window.cb(") + 10, url.lastIndexOf(")}void(0);")));
    }

    @Test
    public void manualConnectOpensTheDeviceListAndThePageHearsThePenState() throws Exception {
        page.handleAction("ble_registerNotify", "{\"peripheralStateOn\":true}", "cb");
        assertEquals(0, call("ble_manualConnect", "{}").getInt("code"));
        String pushed = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(pushed, pushed.contains("window.ble_onPeripheralState(") && pushed.contains("4"));

        SmartPenConnectDialog dialog = (SmartPenConnectDialog) host.getFragmentManager().findFragmentByTag("showConnectDialog");
        assertEquals("连接智能笔", ((TextView) dialog.getView().findViewById(R.id.ble_tv_title)).getText().toString());
        dialog.onScanDeviceResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF"), -40, new byte[0]);
        dialog.onScanDeviceResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF"), -41, new byte[0]);
        ListView list = dialog.getView().findViewById(R.id.scan_result_list);
        assertEquals(1, list.getAdapter().getCount());
        dialog.getView().findViewById(R.id.ble_close_iv_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
    }

    /** A page asks a connected pen for its info; the pen drops before it answers, and the page hears -1. */
    @Test
    public void aPenThatDropsBeforeItsInfoStillAnswersThePage() throws Exception {
        SmartPenAgentService.TQLPenSignalAdapterImpl pen = new SmartPenAgentService.TQLPenSignalAdapterImpl();
        pen.onConnected();
        ShadowLooper.idleMainLooper();
        page.handleAction("ble_getDeviceInfo", "{}", "cb");
        ShadowLooper.idleMainLooper();
        assertFalse(String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("window.cb("));
        pen.onDisconnected();
        ShadowLooper.idleMainLooper();
        String url = String.valueOf(shadowOf(page).getLastLoadedUrl());
        assertTrue(url, url.contains("window.cb("));
        assertEquals(-1, new JSONObject(url.substring(url.indexOf("window.cb(") + 10, url.lastIndexOf(")}void(0);"))).getInt("code"));
    }

    @Test
    public void soundsAlertsAndDownloadsAnswerThePage() throws Exception {
        assertEquals(0, call("ble_playAudio", "{\"source_id\":\"zyb://10011005\"}").getInt("code"));
        assertEquals(-1, call("ble_playAudio", "{\"source_id\":\"zyb://99\"}").getInt("code"));

        page.handleAction("ui_alert", "{\"title\":\"Save?\",\"cancelButtonText\":\"No\",\"confirmButtonText\":\"Yes\"}", "cb");
        ShadowLooper.idleMainLooper();
        Dialog alert = ShadowDialog.getLatestDialog();
        alert.findViewById(R.id.iknow_alert_dialog_button2).performClick();
        ShadowLooper.idleMainLooper();
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.contains("\"confirm\":true"));

        File source = File.createTempFile("pen", ".mp3");
        Files.write(source.toPath(), new byte[]{1, 2, 3});
        String link = source.toURI().toString();
        page.handleAction("util_downloadFile", "{\"url\":\"" + link + "\"}", "cb");
        for (int i = 0; i < 200 && !String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("pen"); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.contains("\"code\":0") && url.contains(source.getName()));
    }
}
