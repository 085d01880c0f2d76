package com.baidu.homework.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.landpage.LandPageRouter;
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.dradenor.course_ai.LiveAiRoomActivity;
import com.dradenor.course_ai.download.LiveAiDownloadActivity;
import com.dradenor.course_ai.player.interfacePlayer.IAIPlayService;
import com.dradenor.course_ai.service.IRoomContainerService;
import com.dradenor.course_ai.signal.AiInteractManager;
import com.baidu.homework.download.base.blocked.ui.view.RetryGuard;
import com.baidu.homework.download.base.storage.StorageChecker;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The course download page's steps: permission, space, the 4G hint, blocked and retry, progress; the AI room after it. */
@RunWith(RobolectricTestRunner.class)
public class LiveDownloadBaseActivityTest {
    private static final long GB = 1024L * 1024 * 1024;
    private static long lastAiRoute;
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        network(ConnectivityManager.TYPE_WIFI);
        freeSpace(8 * GB);
    }

    @After
    public void tearDown() {
        LoginManager.getInstance().logout();
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private void freeSpace(long bytes) {
        ShadowStatFs.registerStats(app.getFilesDir(), (int) (16 * GB / 4096), (int) (bytes / 4096), (int) (bytes / 4096));
    }

    private ActivityController<LiveDownloadBaseActivity> open(long lessonId) {
        ActivityController<LiveDownloadBaseActivity> page = Robolectric.buildActivity(LiveDownloadBaseActivity.class,
                LiveDownloadBaseActivity.createIntent(app, LiveDownloadBaseActivity.class, 7, lessonId)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        com.baidu.homework.activity.user.LoginFlowTest.await(done);
    }

    private static String text(Activity page, int id) {
        TextView view = page.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private static void assertDone(Activity page, long lessonId) {
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("100%", text(page, R.id.live_download_progress_tv));
        assertTrue(new File(StorageChecker.offlineRoot(page), lessonId + "/lesson_1001_courseware.zip").isFile());
    }

    /** The AI room's route as a study-tab lesson takes it: the download, then the room its enter step opens. */
    private ActivityController<LiveAiRoomActivity> enterAiRoom() throws Exception {
        LiveUserInfo user = new LiveUserInfo();
        user.uid = 10001;
        LoginManager.getInstance().saveUserInfo(user);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // the route refuses a tap within 2 s of its last one (another test's; each test's clock starts again)
        Thread.sleep(Math.max(0, lastAiRoute + 2000 - System.currentTimeMillis()));
        assertTrue(LandPageRouter.open(from, "approuter://www.learnapp.example/live/native/ai/video?productId=7&roomId=1001"));
        lastAiRoute = System.currentTimeMillis();
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(LiveAiDownloadActivity.class.getName(), started.getComponent().getClassName());

        LiveDownloadBaseActivity page = Robolectric.buildActivity(LiveAiDownloadActivity.class, started).setup().get();
        await(page::isFinishing);

        assertDone(page, 1001);
        assertTrue(new File(StorageChecker.offlineRoot(page), "1001/lesson_1001_media.zip").isFile());

        // the enter step keeps the room's data and opens the room, which plays the lesson's video under its bar
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://v.example/ai1001-sd.mp4"), new ShadowMediaPlayer.MediaInfo(10000, 0));
        return Robolectric.buildActivity(LiveAiRoomActivity.class, shadowOf(page).getNextStartedActivity()).setup();
    }

    /** A tap on the video shows the bar, its menu button opens the directory: the row of that title. */
    private static View menuEntry(Activity room, String title) {
        ComponentServiceManager.getInstance().getService(IRoomContainerService.class).getVideoRootContainer().performClick();
        room.findViewById(R.id.btn_menu).performClick();
        View decor = room.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1600, 800);
        ArrayList<View> found = new ArrayList<>();
        decor.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void theAiRoomRouteDownloadsTheLessonThenTheRoomPlaysItToTheEndOfClass() throws Exception {
        ActivityController<LiveAiRoomActivity> room = enterAiRoom();
        try {
            assertEquals("第1讲 认识笔画", text(room.get(), R.id.controller_title));
            assertTrue(ComponentServiceManager.getInstance().getService(IAIPlayService.class).isPlaying());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            room.get().findViewById(R.id.exit_room).performClick();
            assertTrue(room.get().isFinishing());
        } finally {
            room.pause().stop().destroy();
        }
        await(() -> server.store().has("aiLastFrames") && server.store().getAsJsonObject("airclass").getAsJsonObject("progress").has("1001"));
        assertEquals(1, server.store().getAsJsonObject("aiLastFrames").get("1001_1001").getAsInt());
        assertEquals("[0,9]", server.store().getAsJsonObject("airclass").getAsJsonObject("progress").getAsJsonArray("1001").get(0).toString());
    }

    @Test
    public void aTappedMenuEntryMovesTheAiRoomToIt_aLockedOneStays() throws Exception {
        ActivityController<LiveAiRoomActivity> room = enterAiRoom();
        try {
            IAIPlayService player = ComponentServiceManager.getInstance().getService(IAIPlayService.class);
            // a key frame: the menu closes, the video goes to it (the server's anchorTime 2000)
            menuEntry(room.get(), "横和竖").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(room.get().findViewById(R.id.ai_f_title));
            assertEquals(2000, player.getCurrentPosition());
            // an interaction: the same, to its anchorTime 4000, and none is started
            menuEntry(room.get(), "描一描横竖").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(room.get().findViewById(R.id.ai_f_title));
            assertEquals(4000, player.getCurrentPosition());
            assertFalse(AiInteractManager.isAnswering());
            // a locked one: the menu stays open, the video where it was
            View locked = menuEntry(room.get(), "撇和捺");
            long at = player.getCurrentPosition();
            locked.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(room.get().findViewById(R.id.ai_f_title));
            assertEquals(at, player.getCurrentPosition());
            // played to its end, the lesson shows its end-of-class dialog
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertNotNull(room.get().findViewById(R.id.exit_room));
        } finally {
            room.pause().stop().destroy();
        }
    }

    @Test
    public void aDeniedPermissionClosesThePageWithoutDownloading() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        ActivityController<LiveDownloadBaseActivity> controller = open(1001);
        LiveDownloadBaseActivity page = controller.get();
        assertTrue(page.findViewById(R.id.fragment_permission_view).isShown());

        // the button asks; the user refuses and comes back to the page
        ((android.view.ViewGroup) ((android.view.ViewGroup) page.findViewById(R.id.fragment_permission_view)).getChildAt(0)).getChildAt(1).performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertFalse(new File(StorageChecker.offlineRoot(page), "1001").exists());
    }

    @Test
    public void lowSpaceClearsOtherLessonsThenDownloads_orClosesWhenNothingCanBeCleared() throws Exception {
        freeSpace(GB / 10);
        File other = new File(StorageChecker.offlineRoot(app), "900/old.zip");
        other.getParentFile().mkdirs();
        other.createNewFile();
        LiveDownloadBaseActivity page = open(1001).get();
        assertEquals("清理缓存中...", text(page, R.id.live_download_tv_content));

        freeSpace(8 * GB);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("缓存清理成功", text(page, R.id.live_download_tv_content));
        assertFalse(other.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(page::isFinishing);
        assertDone(page, 1001);

        freeSpace(GB / 10);
        LiveDownloadBaseActivity second = open(1001).get();
        assertTrue(second.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(second).getResultCode());
    }

    @Test
    public void onMobileDataTheHintWaitsForTheUserThenDownloads() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        LiveDownloadBaseActivity page = open(1001).get();
        assertEquals("你正在使用移动网络加载课件", text(page, R.id.live_download_tv_content));
        assertFalse(new File(StorageChecker.offlineRoot(page), "1001").exists());

        ((Button) page.findViewById(R.id.live_download_btn)).performClick();
        await(page::isFinishing);
        assertDone(page, 1001);
    }

    /** Seeds a lesson whose one zip the server lists with an md5 that its bytes don't have. */
    private JsonObject lessonWithAWrongMd5(String lessonId) {
        JsonObject lesson = new JsonObject();
        JsonArray zips = new JsonArray();
        zips.add("lesson_1001_courseware.zip");
        lesson.add("zips", zips);
        JsonObject md5 = new JsonObject();
        md5.addProperty("lesson_1001_courseware.zip", "0123456789abcdef0123456789abcdef");
        lesson.add("md5", md5);
        server.store().getAsJsonObject("download").getAsJsonObject("lessons").add(lessonId, lesson);
        return lesson;
    }

    @Test
    public void anMd5FailureShowsTheBlockAndRetryAsksTheMendedListing() throws Exception {
        JsonObject lesson = lessonWithAWrongMd5("1002");
        LiveDownloadBaseActivity page = open(1002).get();
        await(() -> text(page, R.id.live_download_tv_content) != null && text(page, R.id.live_download_tv_content).contains("900"));
        assertTrue(text(page, R.id.live_download_tv_content).startsWith("诶呀，加载失败了"));

        lesson.remove("md5");
        ((Button) page.findViewById(R.id.live_download_btn)).performClick();
        await(page::isFinishing);
        assertDone(page, 1002);
    }

    @Test
    public void aBlockThatStaysAfterTwoRetriesShowsTheFailedZipsUrl() throws Exception {
        lessonWithAWrongMd5("1003");
        RetryGuard.INSTANCE.reset();
        LiveDownloadBaseActivity page = open(1003).get();
        for (int retry = 0; retry < 2; retry++) {
            await(() -> text(page, R.id.live_download_tv_content) != null && text(page, R.id.live_download_tv_content).contains("900"));
            ((Button) page.findViewById(R.id.live_download_btn)).performClick();
            await(() -> text(page, R.id.live_download_tv_content) == null);
        }
        await(() -> text(page, R.id.live_download_tv_content) != null && text(page, R.id.live_download_tv_content).contains("900"));

        // the third tap shows the error with the url of the zip that failed
        ((Button) page.findViewById(R.id.live_download_btn)).performClick();
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.endsWith("\n" + server.getBaseUrl() + "/offline/zip?name=lesson_1001_courseware.zip"));
    }
}
