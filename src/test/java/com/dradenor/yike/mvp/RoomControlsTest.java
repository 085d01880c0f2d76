package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.landpage.LandPageRouter;
import com.dradenor.yayaxiezi.R;
import com.dradenor.yike.mvp.plugin.permission.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The room's controls: the entry's permission page, the network tip, the control bar. */
@RunWith(RobolectricTestRunner.class)
public class RoomControlsTest {

    @Test
    public void withoutCameraAndMicTheEntryAsksFirstThenEntersTheRoom() throws Exception {
        Thread.sleep(850);
        LiveUserInfo user = new LiveUserInfo();
        user.uid = 7;
        LoginManager.getInstance().saveUserInfo(user);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LandPageRouter.open(host, "approuter://www.learnapp.example/live/native/room/video?courseId=51&lessonId=61");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<PermissionActivity> page = Robolectric.buildActivity(PermissionActivity.class, next).setup();
        android.widget.Button grant = findButton(page.get().findViewById(R.id.mvp_fragment_permission_view));
        grant.performClick();
        assertEquals(2, shadowOf(page.get()).getLastRequestedPermission().requestedPermissions.length);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        page.pause().resume();
        Intent room = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(MvpMainActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(61, ((com.dradenor.yike.mvp.data.MvpData) room.getSerializableExtra(MvpMainActivity.INPUT_MVP_DATA)).lessonId);
        assertTrue(page.get().isFinishing());
    }

    private static android.widget.Button findButton(android.view.View v) {
        if (v instanceof android.widget.Button) {
            return (android.widget.Button) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.Button b = findButton(((android.view.ViewGroup) v).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void theNetworkTipTellsTheStudentWhenTheNetworkIsLost() {
        MvpMainActivity room = LiveRoomTest.enterRoom(52, 62).get();
        TextView ping = room.findViewById(R.id.tv_net_ping_tips);
        ConnectivityManager cm = (ConnectivityManager) room.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("无网络", ping.getText().toString());
        assertTrue(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
