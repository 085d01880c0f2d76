package com.dradenor.course_ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.livecommon.baseroom.aienterroom.data.cache.AiRoomInfoCache;
import com.baidu.homework.livecommon.baseroom.aienterroom.data.net.LiveAiRoomInfo;
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.dradenor.course_ai.player.interfacePlayer.IAIPlayService;
import com.dradenor.course_ai.service.IRoomContainerService;
import com.dradenor.course_ai.service.IRoomLoadingService;
import com.dradenor.course_ai.service.menu.AiMenuAdapter;
import com.dradenor.course_ai.service.menu.MenuItemData;
import com.dradenor.course_ai.service.menu.adapter.AIMenuAdapter;
import com.dradenor.course_ai.service.menu.adapter.MultiItem;
import com.dradenor.course_ai.service.menu.helper.AIMenuListenerManager;
import com.dradenor.course_ai.signal.AiInteractManager;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.syronix.airclass.services.ServiceLocator;
import com.syronix.airclass.services.ai.IAiDependService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The AI course room page's services: its slots and loading cover, the menu, the player under its bar, the end of class. */
@RunWith(RobolectricTestRunner.class)
public class AiRoomServicesTest {
    private StubServer server;
    private final List<ActivityController<LiveAiRoomActivity>> rooms = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
    }

    @After
    public void tearDown() {
        rooms.forEach(room -> room.pause().stop().destroy());
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    /** Room data as entering keeps it: lesson 3 of course 1, one address per clarity of a 10 s video. */
    private static LiveAiRoomInfo info(String... clarities) {
        LiveAiRoomInfo info = new LiveAiRoomInfo();
        for (String clarity : clarities) {
            LiveAiRoomInfo.VideoInfo.VideoAddressItem address = new LiveAiRoomInfo.VideoInfo.VideoAddressItem();
            address.clarity = clarity;
            address.url = "http://video.example/" + clarity + ".mp4";
            info.videoInfo.videoAddress.add(address);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(address.url), new ShadowMediaPlayer.MediaInfo(10000, 100));
        }
        return info;
    }

    /** The room page on that data; its video is ready 100 ms later. */
    private LiveAiRoomActivity open(LiveAiRoomInfo info) {
        AiRoomInfoCache.INSTANCE.putRoomInfo(1, 3, info);
        rooms.add(Robolectric.buildActivity(LiveAiRoomActivity.class, LiveAiRoomActivity.createIntent(RuntimeEnvironment.getApplication(), 1, 3)).setup());
        return rooms.get(rooms.size() - 1).get();
    }

    private static <T> T service(Class<T> type) {
        return ComponentServiceManager.getInstance().getService(type);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 1600);
    }

    @Test
    public void theOverlayShowsTheLatestPendingSourceAndItsRetryReloadsTheVideo() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        open(info("sd"));
        FrameLayout loading = service(IRoomContainerService.class).getLoadingContainer();
        IRoomLoadingService status = service(IRoomLoadingService.class);
        assertEquals("视频正在加载中...", ((TextView) loading.findViewById(R.id.tv_loading_tips)).getText().toString());
        status.showStatus(IRoomLoadingService.SRC_INTERACT, IRoomLoadingService.STATUS_FAILED);
        assertEquals("题目加载失败，请点击后重试", ((TextView) loading.findViewById(R.id.tv_tips)).getText().toString());
        status.showStatus(IRoomLoadingService.SRC_INTERACT, IRoomLoadingService.STATUS_LOADED);
        assertEquals("视频正在加载中...", ((TextView) loading.findViewById(R.id.tv_loading_tips)).getText().toString());
        idle(100);
        assertNull(loading.findViewById(R.id.status_container));

        players.get(0).invokeErrorListener(1, 0);
        assertEquals("诶呀，页面去了外太空，请重新加载～", ((TextView) loading.findViewById(R.id.tv_tips)).getText().toString());
        loading.findViewById(R.id.btn_retry).performClick();
        idle(100);
        assertNull(loading.findViewById(R.id.status_container));
        assertTrue(service(IAIPlayService.class).isPlaying());
    }

    @Test
    public void theMenuShowsThePlayingEntryLitAndLockedEntriesCovered() {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        MenuItemData playing = new MenuItemData(7, 1, LiveAiRoomInfo.VideoDirectoryItem.LIGHT_YES);
        playing.anchorType = LiveAiRoomInfo.VideoDirectoryItem.KEY_FRAME_TYPE;
        playing.name = "Warm-up";
        MenuItemData locked = new MenuItemData(8, LiveAiRoomInfo.VideoDirectoryItem.LOCK_TYPE, 0);
        AiMenuAdapter adapter = new AiMenuAdapter();
        List<LiveAiRoomInfo.VideoDirectoryItem> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(clicked::add);
        adapter.setData(List.of(playing, locked));
        RecyclerView list = new RecyclerView(room);
        list.setLayoutManager(new LinearLayoutManager(room));
        list.setAdapter(adapter);
        room.setContentView(list);
        layout(list);

        View first = list.getChildAt(1);
        TextView title = first.findViewById(R.id.menu_item_title);
        assertEquals("Warm-up", title.getText().toString());
        assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
        assertEquals(View.VISIBLE, first.findViewById(R.id.lav_living).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.menu_item_status).getVisibility());
        View second = list.getChildAt(2);
        assertEquals(View.VISIBLE, second.findViewById(R.id.menu_item_status).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.menu_item_status_cover).getVisibility());
        second.performClick();
        assertEquals(List.of(locked), clicked);
    }

    @Test
    public void theDirectoryMenuShowsAFirstLevelRowWithItsSecondLevelRows() {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        MenuItemData chapter = new MenuItemData(1, 1, 0);
        chapter.name = "Chapter 1";
        MenuItemData open = new MenuItemData(2, 1, 0);
        open.name = "Lesson 1";
        open.dotType = 1;
        chapter.subDir.add(open);
        chapter.subDir.add(new MenuItemData(3, LiveAiRoomInfo.VideoDirectoryItem.LOCK_TYPE, 0));
        AIMenuAdapter adapter = new AIMenuAdapter();
        adapter.setData(new ArrayList<>(List.of(new MultiItem.FirstDir(chapter), new MultiItem.NoMore(1))));
        List<LiveAiRoomInfo.VideoDirectoryItem> clicked = new ArrayList<>();
        AIMenuListenerManager.getInstance().addListener(clicked::add);
        RecyclerView list = new RecyclerView(room);
        list.setLayoutManager(new LinearLayoutManager(room));
        list.setAdapter(adapter);
        room.setContentView(list);
        layout(list);

        View first = list.getChildAt(0);
        assertEquals("Chapter 1", ((TextView) first.findViewById(R.id.ai_f_title)).getText().toString());
        RecyclerView second = first.findViewById(R.id.ai_second_recycler);
        assertEquals(2, second.getChildCount());
        View lesson = second.getChildAt(0);
        assertEquals("Lesson 1", ((TextView) lesson.findViewById(R.id.ai_s_title)).getText().toString());
        lesson.performClick();
        assertEquals(List.of(open), clicked);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn, the dialog's animations run
    public void theEndOfClassDialogWaitsForAnOpenQuestionAndItsReviewPlaysTheLessonAgain() {
        LiveAiRoomActivity room = open(info("sd"));
        ViewGroup content = room.findViewById(android.R.id.content);
        AiInteractManager.addInteract(31);
        idle(10100);
        assertNull(content.findViewById(R.id.exit_room));
        // the room's pages close the question through the room's depend service; the lesson is played again
        ServiceLocator.getInstance().getService(IAiDependService.class).doNextInteract(31);
        room.findViewById(R.id.ai_pause_icon).performClick();
        assertTrue(service(IAIPlayService.class).isPlaying());
        idle(10000);
        assertNotNull(content.findViewById(R.id.exit_room));
        layout(room.getWindow().getDecorView()); // shown, the dialog's intro plays to its end
        idle(1000);
        content.findViewById(R.id.review_class_btn).performClick();
        assertNull(content.findViewById(R.id.exit_room));
        assertTrue(service(IAIPlayService.class).isPlaying());
        assertTrue(service(IAIPlayService.class).getCurrentPosition() < 1000);
    }

    @Test
    public void theRoomPlayerPlaysUnderItsBarWhichPausesChangesSpeedAndLocks() {
        LiveAiRoomInfo info = info("sd", "hd");
        info.roomInfo.lessonName = "Lesson 3";
        info.stuInfo.courseScore = 12;
        MenuItemData chapter = new MenuItemData(1, 1, 0);
        chapter.name = "Chapter 1";
        info.videoDirectory.add(chapter);
        LiveAiRoomActivity room = open(info);
        IRoomContainerService slots = service(IRoomContainerService.class);
        assertNotNull(slots.getLoadingContainer().findViewById(R.id.tv_loading_tips));
        idle(100);
        assertNull(slots.getLoadingContainer().findViewById(R.id.status_container));
        IAIPlayService player = service(IAIPlayService.class);
        assertTrue(player.isPlaying());

        View bar = slots.getFuncsContainer();
        assertEquals("Lesson 3", ((TextView) bar.findViewById(R.id.controller_title)).getText().toString());
        assertEquals("12", ((TextView) bar.findViewById(R.id.tv_control_score)).getText().toString());
        assertEquals("00:10", ((TextView) bar.findViewById(R.id.time_all)).getText().toString());
        assertEquals("标清", ((TextView) bar.findViewById(R.id.ai_definition_tv)).getText().toString());
        View shown = ((ViewGroup) bar).getChildAt(0);
        assertEquals(View.INVISIBLE, shown.getVisibility());
        slots.getVideoRootContainer().performClick();
        assertEquals(View.VISIBLE, shown.getVisibility());
        bar.findViewById(R.id.ai_pause_icon).performClick();
        assertFalse(player.isPlaying());
        bar.findViewById(R.id.ai_speed_tv).performClick();
        ArrayList<View> speeds = new ArrayList<>();
        bar.findViewsWithText(speeds, "1.5X", View.FIND_VIEWS_WITH_TEXT);
        speeds.get(0).performClick();
        assertEquals("1.5X", ((TextView) bar.findViewById(R.id.ai_speed_tv)).getText().toString());
        bar.findViewById(R.id.btn_menu).performClick();
        layout(room.getWindow().getDecorView());
        assertEquals("Chapter 1", ((TextView) slots.getIndexContainer().findViewById(R.id.ai_f_title)).getText().toString());
        bar.findViewById(R.id.ai_player_right_lock).performClick();
        assertEquals(View.GONE, bar.findViewById(R.id.controller_back).getVisibility());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.ai_player_left_lock).getVisibility());
        // the room's pages cover the video through the room's depend service
        ServiceLocator.getInstance().getService(IAiDependService.class).showVideoLoading();
        assertNotNull(slots.getLoadingContainer().findViewById(R.id.tv_loading_tips));
        bar.findViewById(R.id.ai_player_left_lock).performClick();
        bar.findViewById(R.id.controller_back).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(room.isFinishing());
    }
}
