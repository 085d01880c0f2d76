package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.dradenor.yayaxiezi.R;
import com.dradenor.yike.mvp.plugin.onwall.chat.NaChatOnWallComponentService;
import com.syronix.airclass.live.plugin.lcs.handler.MessageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Chat on the wall in the room: no file names its signal, so the messages go to the service that
 * the room created, found by lookup.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatOnWallTest {
    private static void onWall(NaChatOnWallComponentService service, String body) {
        MessageModel model = new MessageModel();
        model.data = body;
        service.consume(model);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aChatPutOnTheWallShowsItsCardWhereTheTeacherPlacesIt() {
        ActivityController<MvpMainActivity> controller = LiveRoomTest.enterRoom(66, 76);
        try {
            MvpMainActivity room = controller.get();
            NaChatOnWallComponentService service = ComponentServiceManager.getInstance().getService(NaChatOnWallComponentService.class);
            onWall(service, "{\"action\":\"ChatOnWall_add\",\"chatParameter\":{\"index\":0},"
                    + "\"chatData\":{\"uname\":\"小明\",\"text\":\"答案是3\"}}");
            TextView text = room.findViewById(R.id.content_tv);
            View card = (View) text.getParent();
            assertEquals("答案是3", text.getText().toString());
            assertEquals(View.INVISIBLE, card.getVisibility());
            onWall(service, "{\"action\":\"ChatOnWall_updatePosition\",\"chatParameter\":{\"index\":0,\"bottomPosition\":360}}");
            assertEquals(View.VISIBLE, card.getVisibility());
            onWall(service, "{\"action\":\"ChatOnWall_dragMove\",\"chatParameter\":{\"index\":0,\"pos\":{\"left\":640,\"top\":100}}}");
            float x = card.getX();
            onWall(service, "{\"action\":\"ChatOnWall_dragMove\",\"chatParameter\":{\"index\":0,\"pos\":{\"left\":320,\"top\":100}}}");
            assertEquals(x / 2, card.getX(), 0.5f);
            onWall(service, "{\"action\":\"ChatOnWall_delete\",\"chatParameter\":{\"index\":0}}");
            assertNull(room.findViewById(R.id.content_tv));
        } finally {
            controller.destroy();
        }
    }
}
