package com.syronix.airclass.live.plugin.redbag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.dradenor.yayaxiezi.R;
import com.syronix.airclass.live.plugin.redbag.animation.RedBagAnimation;
import com.syronix.airclass.live.plugin.redbag.animation.RedBagAnimationController;
import com.syronix.airclass.live.plugin.redbag.animation.RedBagAnimator;
import com.syronix.airclass.live.plugin.redbag.view.RedBagPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The red packet over the room, in both its forms: closed, tapped, opened, then gone by itself. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    @Test
    public void aTappedPacketLoadsShowsWhatItHeldAndClosesByItself() {
        LiveBaseActivity room = Robolectric.buildActivity(LiveBaseActivity.class).setup().get();
        FrameLayout layer = new FrameLayout(room);
        room.setContentView(layer);
        RedBagPresenter lesson = new RedBagPresenter(room, 71, 31, null);
        for (RedBagAnimator packet : new RedBagAnimator[]{new RedBagAnimation(room, layer, lesson), new RedBagAnimationController(room, layer, lesson)}) {
            int[] taps = new int[1];
            packet.setCallback(result -> taps[0]++);
            packet.setIds(1, 9);
            packet.showOpenResult("不算", "+1");
            packet.showCloseReminder("点我领红包");
            assertEquals(View.GONE, layer.findViewById(R.id.fl_red_bag_open).getVisibility());
            layer.findViewById(R.id.fl_red_bag_close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, taps[0]);
            packet.showOpenResult("恭喜你", "+5学分");
            assertEquals(View.VISIBLE, layer.findViewById(R.id.fl_red_bag_open).getVisibility());
            assertEquals("+5学分", ((TextView) layer.findViewById(R.id.tv_red_bag_open_credit)).getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(0, layer.getChildCount());
            packet.release();
        }
    }

    @Test
    public void aNewPacketAfterOneClosedByHandStaysUntilItIsOpened() {
        LiveBaseActivity room = Robolectric.buildActivity(LiveBaseActivity.class).setup().get();
        FrameLayout layer = new FrameLayout(room);
        room.setContentView(layer);
        RedBagPresenter lesson = new RedBagPresenter(room, 71, 31, null);
        for (RedBagAnimator packet : new RedBagAnimator[]{new RedBagAnimation(room, layer, lesson), new RedBagAnimationController(room, layer, lesson)}) {
            packet.setCallback(result -> { });
            packet.setIds(1, 9);
            packet.showCloseReminder("点我领红包");
            layer.findViewById(R.id.fl_red_bag_close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            packet.showOpenResult("恭喜你", "+5学分");
            layer.findViewById(R.id.iv_close_icon).performClick();
            packet.showCloseReminder("又一个红包");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertEquals(1, layer.getChildCount());
            assertEquals(View.VISIBLE, layer.findViewById(R.id.fl_red_bag_close).getVisibility());
            packet.release();
        }
    }
}
