package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.dradenor.lcs.LongConnection;
import com.dradenor.yike.mvp.playback.plugin.zgk.PlayBackZgkInputer;
import com.dradenor.yike.mvp.playback.plugin.zgk.PlayBackZgkPlugin;
import com.dradenor.yike.mvp.playback.plugin.zgk.PlaybackZgkParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlaybackZgkTest {
    private static final String NOT_IN_PLAYBACK = "回放暂不支持提交主观卡作业哦，请在直播中参与哦";

    @Test
    public void theSubjectiveCardSignalIsAnsweredWithATipAndTheCardShowsOnce() {
        ActivityController<MvpMainActivity> controller = LiveRoomTest.enterRoom(31, 4000000041L);
        try {
            MvpMainActivity room = controller.get();
            FrameLayout parent = new FrameLayout(room);
            PlayBackZgkPlugin card = new PlayBackZgkPlugin(new PlayBackZgkInputer(room), () -> parent);
            card.registerReceiver(new PlaybackZgkParser(card));

            assertEquals(1, LongConnection.publish(4000000041L, 360020017, "{\"optype\":3}"));
            shadowOf(Looper.getMainLooper()).idle();
            assertNotEquals(NOT_IN_PLAYBACK, ShadowToast.getTextOfLatestToast());
            LongConnection.publish(4000000041L, 360020017, "{\"optype\":1}");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(NOT_IN_PLAYBACK, ShadowToast.getTextOfLatestToast());

            card.showZgk();
            card.showZgk();
            assertEquals(1, parent.getChildCount());
            card.release();
            assertEquals(0, parent.getChildCount());
        } finally {
            controller.destroy();
        }
    }
}
