package com.dradenor.course_ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import android.graphics.Typeface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.livecommon.baseroom.aienterroom.data.net.LiveAiRoomInfo;
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.dradenor.course_ai.service.IRoomContainerService;
import com.dradenor.course_ai.service.IRoomLoadingService;
import com.dradenor.course_ai.service.menu.AiMenuAdapter;
import com.dradenor.course_ai.service.menu.MenuItemData;
import com.dradenor.course_ai.service.menu.adapter.AIMenuAdapter;
import com.dradenor.course_ai.service.menu.adapter.MultiItem;
import com.dradenor.course_ai.service.menu.helper.AIMenuListenerManager;
import com.dradenor.yayaxiezi.R;

import android.view.ViewGroup;

import com.baidu.homework.base.HostResolver;
import com.dradenor.course_ai.service.finish.FinishClassInput;
import com.dradenor.course_ai.service.finish.FinishClassServiceImpl;
import com.dradenor.course_ai.service.finish.IFinishClassService;
import com.dradenor.course_ai.signal.AiInteractManager;
import com.dradenor.stubserver.StubServer;
import com.syronix.airclass.services.ServiceLocator;
import com.syronix.airclass.services.ai.IAiDependService;

import com.baidu.homework.livecommon.baseroom.aienterroom.data.cache.AiRoomInfoCache;
import com.dradenor.course_ai.player.AiPlayServiceImpl;
import com.dradenor.course_ai.service.AiLogoutServiceImpl;
import com.dradenor.course_ai.service.menu.AiMenuServiceImpl;
import com.dradenor.course_ai.signal.AiDirectoryManager;
import com.dradenor.course_ai.player.controller.AiControllerBarServiceImpl;
import com.dradenor.course_ai.player.interfacePlayer.IAIPlayService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowLooper;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The AI course room's view slots and its loading overlay (no room of the first commit creates them). */
@RunWith(RobolectricTestRunner.class)
public class AiRoomServicesTest {
    public static class Room extends FragmentActivity implements com.baidu.homework.livecommon.baseroom.component.service.provider.ComponentContext,
            com.baidu.homework.livecommon.baseroom.component.service.core.ComponentContext {
        @Override
        public Context getContext() {
            return this;
        }

        @Override
        public LifecycleOwner getLifecycleOwner() {
            return this;
        }
    }

    @Test
    public void theOverlayShowsTheLatestPendingSourceAndGoesWhenAllAreLoaded() {
        Room room = Robolectric.buildActivity(Room.class).setup().get();
        FrameLayout root = new FrameLayout(room);
        for (int id : new int[]{R.id.video_container, R.id.funcs_container, R.id.interact_container,
                R.id.interact_result_container, R.id.index_container, R.id.loading_container}) {
            FrameLayout slot = new FrameLayout(room);
            slot.setId(id);
            root.addView(slot);
        }
        new AiRoomContainerServiceImpl(room, new LiveAiRoomInfo(), root);
        IRoomContainerService slots = ComponentServiceManager.getInstance().getService(IRoomContainerService.class);
        FrameLayout loading = slots.getLoadingContainer();
        assertSame(root.findViewById(R.id.loading_container), loading);

        List<Integer> retries = new ArrayList<>();
        IRoomLoadingService status = new AiRoomLoadingStatusServiceImpl(room, loading, new IRoomLoadingService.OnViewClickListener() {
            @Override
            public void onBackClick() {
            }

            @Override
            public void onRetryClick(int src) {
                retries.add(src);
            }
        });
        status.showStatus(IRoomLoadingService.SRC_VIDEO, IRoomLoadingService.STATUS_LOADING);
        assertEquals("视频正在加载中...", ((TextView) loading.findViewById(R.id.tv_loading_tips)).getText().toString());
        status.showStatus(IRoomLoadingService.SRC_INTERACT, IRoomLoadingService.STATUS_FAILED);
        assertEquals("题目加载失败，请点击后重试", ((TextView) loading.findViewById(R.id.tv_tips)).getText().toString());
        loading.findViewById(R.id.btn_retry).performClick();
        assertEquals(List.of(IRoomLoadingService.SRC_INTERACT), retries);

        status.showStatus(IRoomLoadingService.SRC_INTERACT, IRoomLoadingService.STATUS_LOADED);
        assertEquals("视频正在加载中...", ((TextView) loading.findViewById(R.id.tv_loading_tips)).getText().toString());
        status.showStatus(IRoomLoadingService.SRC_VIDEO, IRoomLoadingService.STATUS_LOADED);
        assertNull(loading.findViewById(R.id.status_container));
    }

    @Test
    public void theMenuShowsThePlayingEntryLitAndLockedEntriesCovered() {
        Room room = Robolectric.buildActivity(Room.class).setup().get();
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
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);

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
        Room room = Robolectric.buildActivity(Room.class).setup().get();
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
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);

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
    public void theEndOfClassDialogReportsTheLastFrameAndWaitsForAnOpenQuestion() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        try {
            Room room = Robolectric.buildActivity(Room.class).setup().get();
            List<String> calls = new ArrayList<>();
            new FinishClassServiceImpl(room, new FinishClassInput(5, 9), new IFinishClassService.OnFinishListener() {
                public void onShowSuccess() { calls.add("shown"); }
                public void exitClick() { calls.add("exit"); }
                public void reviewLesson() { calls.add("review"); }
                public void onShowError() { calls.add("error"); }
            });
            IFinishClassService finish = ComponentServiceManager.getInstance().getService(IFinishClassService.class);
            AiInteractManager.addInteract(31);
            finish.finishClass();
            assertFalse(finish.isShowing());
            // the room's pages close the question through the room's depend service
            ServiceLocator.getInstance().getService(IAiDependService.class).doNextInteract(31);
            finish.finishClass();
            assertEquals(List.of("shown"), calls);
            ViewGroup content = room.findViewById(android.R.id.content);
            assertNotNull(content.findViewById(R.id.exit_room));
            content.findViewById(R.id.exit_room).performClick();
            assertEquals(List.of("shown", "exit"), calls);
            assertNull(content.findViewById(R.id.exit_room));
            for (int i = 0; i < 100 && !server.store().has("aiLastFrames"); i++) {
                Thread.sleep(30);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(1, server.store().getAsJsonObject("aiLastFrames").get("5_9").getAsInt());
        } finally {
            System.clearProperty(HostResolver.PROPERTY);
            server.stop();
        }
    }

    @Test
    public void theRoomPlayerPlaysUnderItsBarWhichPausesChangesSpeedAndLocks() {
        Room room = Robolectric.buildActivity(Room.class).setup().get();
        FrameLayout root = new FrameLayout(room);
        for (int id : new int[]{R.id.video_container, R.id.funcs_container, R.id.interact_container,
                R.id.interact_result_container, R.id.index_container, R.id.loading_container}) {
            FrameLayout slot = new FrameLayout(room);
            slot.setId(id);
            root.addView(slot);
        }
        room.setContentView(root);
        LiveAiRoomInfo info = new LiveAiRoomInfo();
        info.roomInfo.lessonName = "Lesson 3";
        info.stuInfo.courseScore = 12;
        for (String clarity : new String[]{"sd", "hd"}) {
            LiveAiRoomInfo.VideoInfo.VideoAddressItem address = new LiveAiRoomInfo.VideoInfo.VideoAddressItem();
            address.clarity = clarity;
            address.url = "http://video.example/" + clarity + ".mp4";
            info.videoInfo.videoAddress.add(address);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(address.url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        AiRoomInfoCache.INSTANCE.putRoomInfo(1, 3, info);
        MenuItemData chapter = new MenuItemData(1, 1, 0);
        chapter.name = "Chapter 1";
        AiDirectoryManager.setDirectoryList(List.of(chapter));
        new AiRoomContainerServiceImpl(room, info, root);
        IRoomContainerService slots = ComponentServiceManager.getInstance().getService(IRoomContainerService.class);
        new AiRoomLoadingStatusServiceImpl(room, slots.getLoadingContainer(), null);
        new AiControllerBarServiceImpl(room, 1, 3, 9, slots.getFuncsContainer(), room);
        new AiPlayServiceImpl(room, slots.getVideoRootContainer(), "http://video.example/sd.mp4");
        new AiMenuServiceImpl(room, slots.getIndexContainer());
        new AiLogoutServiceImpl(room);
        assertNotNull(slots.getLoadingContainer().findViewById(R.id.tv_loading_tips));
        ShadowLooper.idleMainLooper();
        assertNull(slots.getLoadingContainer().findViewById(R.id.status_container));
        IAIPlayService player = ComponentServiceManager.getInstance().getService(IAIPlayService.class);
        assertTrue(player.isPlaying());

        View bar = slots.getFuncsContainer();
        assertEquals("Lesson 3", ((TextView) bar.findViewById(R.id.controller_title)).getText().toString());
        assertEquals("12", ((TextView) bar.findViewById(R.id.tv_control_score)).getText().toString());
        assertEquals("01:00", ((TextView) bar.findViewById(R.id.time_all)).getText().toString());
        assertEquals("标清", ((TextView) bar.findViewById(R.id.ai_definition_tv)).getText().toString());
        bar.findViewById(R.id.ai_pause_icon).performClick();
        assertFalse(player.isPlaying());
        bar.findViewById(R.id.ai_speed_tv).performClick();
        ArrayList<View> speeds = new ArrayList<>();
        bar.findViewsWithText(speeds, "1.5X", View.FIND_VIEWS_WITH_TEXT);
        speeds.get(0).performClick();
        assertEquals("1.5X", ((TextView) bar.findViewById(R.id.ai_speed_tv)).getText().toString());
        bar.findViewById(R.id.btn_menu).performClick();
        root.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 800, 1600);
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
        ShadowLooper.idleMainLooper();
        assertTrue(room.isFinishing());
    }
}
