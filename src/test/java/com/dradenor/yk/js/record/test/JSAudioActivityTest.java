package com.dradenor.yk.js.record.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class JSAudioActivityTest {
    private static void tap(View root, String label) {
        if (root instanceof Button && label.contentEquals(((Button) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tap(((ViewGroup) root).getChildAt(i), label);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theTryOutPageRecordsThroughTheRecordActionsAndShowsTheRecording() throws Exception {
        JSAudioActivity page = Robolectric.buildActivity(JSAudioActivity.class).setup().get();
        shadowOf(page.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        View root = page.findViewById(android.R.id.content);
        tap(root, "开始录音");
        Thread.sleep(300);
        tap(root, "停止录音");
        assertNotNull(page.getLocalId());
        assertEquals("localId:" + page.getLocalId(), ShadowToast.getTextOfLatestToast());
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        tap(root, "音频信息");
        assertTrue(new File(page.getPath().substring("file://".length())).length() > 44);
    }
}
