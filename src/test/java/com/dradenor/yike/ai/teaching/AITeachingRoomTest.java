package com.dradenor.yike.ai.teaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.landpage.LandPageRouter;
import com.dradenor.yayaxiezi.R;
import com.example.chivox.engine.ChivoxManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AITeachingRoomTest {
    @Test
    public void theRouteOpensTheRoomThatWaitsForItsTasksAndEvaluatesSpeechForThePage() {
        ZybBaseActivity host = Robolectric.buildActivity(ZybBaseActivity.class).setup().get();
        assertTrue(LandPageRouter.open(host, "approuter://www.learnapp.example/live/native/aimentor/main?courseId=5&lessonId=9&isClose=1"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertTrue(host.isFinishing());
        ActivityController<AITeachingRoomActivity> controller = Robolectric.buildActivity(AITeachingRoomActivity.class, intent).setup();
        AITeachingRoomActivity room = controller.get();
        HybridWebView web = room.getWebView();
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/aimentor/main.html?courseId=5&lessonId=9"));

        // the engine is ready and the side panel is in, but the page is still loading
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View loading = room.findViewById(R.id.ai_teaching_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, "x");
        assertEquals(View.GONE, loading.getVisibility());
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("aiTeachingReady"));

        shadowOf(room.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        web.handleAction("correctStartRecord", "{\"param\":{\"refText\":\"apple\"},\"mode\":1}", "cb");
        assertTrue(ChivoxManager.isRecording());
        controller.destroy();
        assertFalse(ChivoxManager.isRecording());
    }
}
