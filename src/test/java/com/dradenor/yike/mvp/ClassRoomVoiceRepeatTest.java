package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.homework.activity.user.LoginFlowTest;
import com.dradenor.lcs.LongConnection;
import com.dradenor.yayaxiezi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.time.Duration;

/** The room's read-aloud: its text, the count, the recording, its score as stars, and closing. */
@RunWith(RobolectricTestRunner.class)
public class ClassRoomVoiceRepeatTest {
    private ActivityController<MvpMainActivity> page;

    @Before
    public void setUp() {
        // a loud microphone: every sample well above the engine's threshold
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    data[offset + i] = (byte) (i % 2 == 0 ? 0x10 : 0x20);
                }
                return size;
            }
        });
    }

    @After
    public void tearDown() {
        page.destroy();
        ShadowAudioRecord.clearSource();
    }

    private static void signal(long lessonId, String body) {
        assertEquals(1, LongConnection.publish(lessonId, 31085, body));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shown(MvpMainActivity room, int id) {
        View view = room.findViewById(id);
        return view != null && view.isShown();
    }

    @Test
    public void aReadingIsCountedInRecordedScoredAsStarsAndClosed() throws Exception {
        page = LiveRoomTest.enterRoom(270, 271);
        MvpMainActivity room = page.get();
        signal(271, "{\"status\":1,\"exerciseId\":9,\"word\":\"apple\",\"wordType\":1,\"desc\":\"苹果\",\"score\":100}");
        assertEquals("apple", ((TextView) room.findViewById(R.id.live_lesson_voice_repeat_content)).getText().toString());
        assertTrue(((TextView) room.findViewById(R.id.live_lesson_voice_repeat_explain)).getText().toString().startsWith("跟读吧！本题满分100分"));
        assertEquals("3", ((TextView) room.findViewById(R.id.live_lesson_voice_repeat_before_loading)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertTrue(shown(room, R.id.live_lesson_voice_repeat_recording));
        Thread.sleep(300);
        room.findViewById(R.id.live_lesson_voice_repeat_recording).performClick();
        assertTrue(shown(room, R.id.live_lesson_voice_repeat_uploding));
        LoginFlowTest.await(() -> shown(room, R.id.live_lesson_voice_repeat_success));
        assertEquals(5f, ((RatingBar) room.findViewById(R.id.live_lesson_voice_repeat_rating_bar)).getRating(), 0f);

        room.findViewById(R.id.live_lesson_voice_repeat_close).performClick();
        assertNull(room.findViewById(R.id.live_lesson_voice_repeat_top));
    }

    /** A one-second reading of exercise id, ended by its time, up to its result. */
    private static void readOneSecond(MvpMainActivity room, int id) throws Exception {
        signal(273, "{\"status\":1,\"exerciseId\":" + id + ",\"word\":\"a red apple\",\"wordType\":2,\"score\":100,\"recordTime\":1}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(shown(room, R.id.live_lesson_voice_repeat_recording));
        LoginFlowTest.await(() -> shown(room, R.id.live_lesson_voice_repeat_success));
    }

    @Test
    public void theRecordingEndsAtItsTimeAndTheResultClosesItselfUnlessANewReadingCame() throws Exception {
        page = LiveRoomTest.enterRoom(272, 273);
        MvpMainActivity room = page.get();
        readOneSecond(room, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertNull(room.findViewById(R.id.live_lesson_voice_repeat_top));

        readOneSecond(room, 11);
        signal(273, "{\"status\":1,\"exerciseId\":12,\"word\":\"pear\",\"wordType\":1,\"score\":100,\"recordTime\":30}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertTrue(shown(room, R.id.live_lesson_voice_repeat_recording));
        assertEquals("pear", ((TextView) room.findViewById(R.id.live_lesson_voice_repeat_content)).getText().toString());
    }

    @Test
    public void withoutTheMicrophoneThePageClosesAfterThreeSecondsAndTheTeacherCanEndIt() {
        page = LiveRoomTest.enterRoom(274, 276);
        MvpMainActivity room = page.get();
        shadowOf(room.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        signal(276, "{\"status\":1,\"exerciseId\":11,\"word\":\"pear\",\"wordType\":1,\"score\":100}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(room.findViewById(R.id.live_lesson_voice_repeat_top));

        shadowOf(room.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        signal(276, "{\"status\":1,\"exerciseId\":12,\"word\":\"pear\",\"wordType\":1,\"score\":100}");
        assertTrue(shown(room, R.id.live_lesson_voice_repeat_content));
        signal(276, "{\"status\":0}");
        assertNull(room.findViewById(R.id.live_lesson_voice_repeat_top));
    }
}
