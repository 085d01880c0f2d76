package com.baidu.homework.activity.user.newpassport.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.user.LoginFlowTest;
import com.baidu.homework.base.HostResolver;
import com.dradenor.yayaxiezi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicInteger;

/** With no answer from the server the union tips list the seven bundled apps; closing them tells the page. */
@RunWith(RobolectricTestRunner.class)
public class LoginUnionTipsDialogTest {
    @After
    public void tearDown() {
        System.clearProperty(HostResolver.PROPERTY);
    }

    @Test
    public void networkErrorShowsTheBundledAppsAndCloseTellsTheCaller() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty(HostResolver.PROPERTY, "http://127.0.0.1:" + port);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger closed = new AtomicInteger();
        new LoginUnionTipsDialog(page, "13800000001", closed::incrementAndGet);
        Dialog tips = ShadowDialog.getLatestDialog();
        RecyclerView apps = tips.findViewById(R.id.lv_view);
        LoginFlowTest.await(() -> apps.getAdapter() != null);
        assertEquals(7, apps.getAdapter().getItemCount());

        tips.findViewById(R.id.right_layout_image_btn).performClick();
        assertEquals(1, closed.get());
        assertFalse(tips.isShowing());
    }
}
