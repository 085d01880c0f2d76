package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.mix.service.assist.IAssistOnlineService;
import com.dradenor.yike.mvp.view.load.MvpViewUtil;
import com.dradenor.yike.mvp.view.load.ViewType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoomLoadViewTest {

    @Test
    public void withNoNetworkTheRoomShowsItsErrorAndItsRetryEntersOnceTheNetworkIsBack() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        android.content.Intent intent = LiveRoomTest.roomIntent(61, 62);
        shadowOf(cm).setActiveNetworkInfo(null);
        org.robolectric.android.controller.ActivityController<MvpMainActivity> page = Robolectric.buildActivity(MvpMainActivity.class, intent).setup();
        MvpMainActivity room = page.get();
        MvpViewUtil views = room.getViewUtil();
        assertEquals(ViewType.NO_NETWORK_VIEW, views.getCurrent().getType());
        TextView message = room.findViewById(R.id.mvp_common_error_tv);
        assertEquals("下载失败，请检查网络后重试", message.getText().toString());
        assertNull(ComponentServiceManager.getInstance().getService(IAssistOnlineService.class));

        room.findViewById(R.id.mvp_common_error_bt).performClick();
        assertEquals(ViewType.NO_NETWORK_VIEW, views.getCurrent().getType());

        shadowOf(cm).setActiveNetworkInfo(info);
        room.findViewById(R.id.mvp_common_error_bt).performClick();
        assertEquals(ViewType.LOADING_VIEW, views.getCurrent().getType());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(views.getCurrent());
        assertNull(room.findViewById(R.id.mvp_common_error_tv));
        assertNotNull(ComponentServiceManager.getInstance().getService(IAssistOnlineService.class));
        page.destroy(); // its services and signals leave with it, so later rooms don't hear them
    }
}
