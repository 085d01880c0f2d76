package com.syronix.airclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.user.LoginFlowTest;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.ShowRealNameUids;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.google.gson.JsonObject;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.syronix.airclass.live.plugin.ad.AdRequest;
import com.syronix.airclass.live.plugin.ad.LessonAdView;
import com.syronix.airclass.live.plugin.civilization.CivilizationDialog;
import com.syronix.airclass.live.plugin.civilization.RealNameDialog2;
import com.syronix.airclass.live.plugin.recommendcourse.loader.RecommendCourseLoader;
import com.syronix.airclass.live.plugin.recommendcourse.loader.data.RecommendCourseContext;
import com.syronix.airclass.live.plugin.recommendcourse.popup.RecommendCoursePopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** The class room's toolbar extras: class rules, the real-name choice and course recommendations. */
@RunWith(RobolectricTestRunner.class)
public class ClassRoomToolbarTest {
    private StubServer server;
    private FragmentActivity room;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    private JsonObject toolbar() {
        return server.store().getAsJsonObject("roomToolbar");
    }

    @Test
    public void theRulesDialogShowsTheClassRulesAndClosesOnOk() throws Exception {
        CivilizationDialog rules = new CivilizationDialog();
        rules.init(room);
        rules.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        TextView content = shown.findViewById(R.id.txtview_civilization_content);
        LoginFlowTest.await(() -> content.getText().toString().contains("文明发言"));
        assertTrue(content.getText().toString().contains("上课请保持安静"));
        shown.findViewById(R.id.tv_civilization_ok).performClick();
        assertFalse(shown.isShowing());
    }

    @Test
    public void theRealNameChoiceIsKeptForTheUserAndReported() throws Exception {
        RealNameDialog2 realName = new RealNameDialog2();
        realName.show(room, 5);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        LoginFlowTest.await(() -> "2".equals(toolbar().get("realName").getAsString()));
        assertEquals("2", toolbar().get("realName").getAsString());
        assertEquals(1, LivePreferenceUtils.getObject(LiveCommonPreference.KEY_LIVE_REALNAME_SHOW_UIDS, ShowRealNameUids.class).list.size());
        realName.show(room, 5);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        LoginFlowTest.await(() -> "1".equals(toolbar().get("realName").getAsString()));
        assertTrue(LivePreferenceUtils.getObject(LiveCommonPreference.KEY_LIVE_REALNAME_SHOW_UIDS, ShowRealNameUids.class).list.isEmpty());
    }

    @Test
    public void recommendedCoursesAreListedAndOneGoesIntoTheCourseList() throws Exception {
        FrameLayout layer = new FrameLayout(room);
        room.setContentView(layer);
        RecommendCourseContext lesson = new RecommendCourseContext(room, 31, 1, 71);
        new RecommendCourseLoader(lesson, new RecommendCoursePopup(room, layer, lesson)).loadRecommendCourses();
        LoginFlowTest.await(() -> layer.getChildCount() > 0);
        LinearLayout items = layer.findViewById(R.id.item_container);
        assertEquals(2, items.getChildCount());
        TextView collect = items.getChildAt(0).findViewById(R.id.collect);
        collect.performClick();
        LoginFlowTest.await(() -> toolbar().getAsJsonArray("collected").size() > 0);
        LoginFlowTest.await(() -> !collect.isEnabled() && collect.getText().toString().contains("已放入"));
        assertEquals("[41]", toolbar().getAsJsonArray("collected").toString());
        assertTrue(collect.getText().toString().contains("已放入选课单"));
        layer.findViewById(R.id.tv_close).performClick();
        assertEquals(0, layer.getChildCount());
    }

    @Test
    public void aVideoAdShowsOnceItPlaysAndItsCloseTakesItOff() {
        LiveBaseActivity lesson = Robolectric.buildActivity(LiveBaseActivity.class).setup().get();
        FrameLayout layer = new FrameLayout(lesson);
        lesson.setContentView(layer);
        String url = "https://v.example/ad.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<String> played = new ArrayList<>();
        LessonAdView ad = new LessonAdView(new WeakReference<>(lesson), new AdRequest(layer, played::add), 71, 31);
        ad.loadAd(2, url, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[" + url + "]", played.toString());
        assertEquals(View.VISIBLE, layer.getChildAt(0).getVisibility());
        assertEquals("下课啦~要记得复习呦~", ((TextView) layer.findViewById(R.id.class_hint_tv)).getText().toString());
        layer.findViewById(R.id.ad_close_img).performClick();
        assertEquals(0, layer.getChildCount());
    }
}
