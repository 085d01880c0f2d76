package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.activity.user.LoginFlowTest;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.camera.CameraActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.photo.PhotoCropActivity;
import com.baidu.homework.livecommon.baseroom.model.RoomDownInfoList;
import com.baidu.homework.livecommon.baseroom.model.TeachingInitroom;
import com.baidu.homework.livecommon.baseroom.util.RoomConfigKey;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.dradenor.yike.mvp.plugin.signin.SignInActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The sign-in before the room: the lesson's page, signing with a card or a photo, the calendar, on into the room. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private StubServer server;
    private ActivityController<SignInActivity> page;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        server.store().getAsJsonObject("user").addProperty("current", 10001);
        LiveUserInfo user = new LiveUserInfo();
        user.uid = 10001;
        LoginManager.getInstance().saveUserInfo(user);
    }

    @After
    public void tearDown() {
        if (page != null) {
            page.destroy();
        }
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    /** The page as the entry flow opens its pages: the lesson, what it prepared, where it came from. */
    private SignInActivity open(long lessonId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class)
                .putExtra("courseId", 200L).putExtra("lessonId", lessonId)
                .putExtra("preload", new RoomDownInfoList()).putExtra("from", "test");
        page = Robolectric.buildActivity(SignInActivity.class, intent).setup();
        SignInActivity activity = page.get();
        LoginFlowTest.await(() -> take(activity) != null && take(activity).getText().length() > 0);
        return activity;
    }

    /** The sign button of the page shown (the photo page's or the cards'). */
    private static TextView take(Activity activity) {
        for (int id : new int[]{R.id.mvp_sign_in_photo_fragment, R.id.mvp_sign_in_character_fragment}) {
            View container = activity.findViewById(id);
            View button = container == null ? null : container.findViewById(R.id.mvp_sign_in_photo_camera_take);
            if (button != null && button.isShown()) {
                return (TextView) button;
            }
        }
        return null;
    }

    /** A tap on the photo page's button: the camera's shot, its crop (data: the crop's bytes, none when it failed). */
    private static void photo(SignInActivity activity, byte[] data) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        take(activity).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        File shot = new File(activity.getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("RESULT_DATA_FILE_PATH", shot.getPath()));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(PhotoCropActivity.class.getName(), crop.getComponent().getClassName());
        shadow.receiveResult(crop, Activity.RESULT_OK, data == null ? new Intent() : new Intent().putExtra("RESULT_DATA_IMAGE_DATA", data));
    }

    private GridView calendar(SignInActivity activity) throws Exception {
        LoginFlowTest.await(() -> activity.findViewById(R.id.mvp_sign_in_result_grid) != null);
        GridView grid = activity.findViewById(R.id.mvp_sign_in_result_grid);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1200, 600);
        return grid;
    }

    private static boolean shown(GridView grid, int position, int id) {
        return grid.getChildAt(position).findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void signsInWithTheCardPickedAndGoesOnIntoTheRoom() throws Exception {
        SignInActivity activity = open(203);
        assertEquals("确认签到", take(activity).getText().toString());
        ViewPager cards = activity.findViewById(R.id.vp_cartoons);
        assertEquals(3, cards.getAdapter().getCount());
        assertEquals(1, cards.getCurrentItem());
        take(activity).performClick();

        GridView grid = calendar(activity);
        assertEquals("sign_cartoon_2", server.store().getAsJsonObject("signIn").getAsJsonObject("signed")
                .getAsJsonObject("200").get("203").getAsString());
        assertEquals(4, grid.getCount());
        assertTrue(shown(grid, 0, R.id.mvp_sign_in_done_layout));
        assertTrue(shown(grid, 1, R.id.mvp_sign_in_undone_layout));
        assertTrue(shown(grid, 2, R.id.mvp_sign_in_done_layout));
        assertTrue(shown(grid, 3, R.id.mvp_sign_in_undone_layout));
        TextView next = activity.findViewById(R.id.mvp_sign_in_result_next);
        assertEquals("进入教室", next.getText().toString());
        next.performClick();
        assertEquals(MvpMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** With the lesson's photo and coin switches on (the entry loads them): camera, crop, upload, sign with the photo; next time it is there. */
    @Test
    public void signsInWithAPhotoThatTheNextLessonOpensWith() throws Exception {
        TeachingInitroom init = new TeachingInitroom();
        for (String key : new String[]{RoomConfigKey.PHOTOSIGNINCONFIG_SWITCH, RoomConfigKey.SIGNIN_SCORE_SWITCH}) {
            TeachingInitroom.SwitchConfigItem item = new TeachingInitroom.SwitchConfigItem();
            item.name = key;
            item.status = 1;
            init.switchConfig.add(item);
        }
        LiveRoomTest.seedRoom(server, 202, "initroom", init);
        LiveRoomTest.seedRoom(server, 204, "initroom", init);
        LiveRoomTest.route(200, 202);
        LiveRoomTest.route(200, 204);
        SignInActivity activity = open(202);
        assertEquals("拍照", take(activity).getText().toString());
        photo(activity, new byte[]{1, 2, 3});
        LoginFlowTest.await(() -> take(activity).getText().toString().startsWith("确认签到"));
        assertEquals("确认签到 +5学分", take(activity).getText().toString());
        take(activity).performClick();

        GridView grid = calendar(activity);
        JsonObject signIn = server.store().getAsJsonObject("signIn");
        assertEquals("pic1", signIn.getAsJsonObject("signed").getAsJsonObject("200").get("202").getAsString());
        // with coins shown, a lesson not started shows what it earns
        assertTrue(shown(grid, 3, R.id.mvp_sign_in_todo_layout));
        page.destroy();

        SignInActivity again = open(204);
        assertEquals("确认签到 +5学分", take(again).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.mvp_sign_in_photo_camera_retake).getVisibility());
    }

    /** A failed upload asks for another try; the second failure signs in with a card instead. */
    @Test
    public void aSecondFailedUploadSwitchesToTheCards() throws Exception {
        TeachingInitroom init = new TeachingInitroom();
        TeachingInitroom.SwitchConfigItem item = new TeachingInitroom.SwitchConfigItem();
        item.name = RoomConfigKey.PHOTOSIGNINCONFIG_SWITCH;
        item.status = 1;
        init.switchConfig.add(item);
        LiveRoomTest.seedRoom(server, 201, "initroom", init);
        LiveRoomTest.route(200, 201);
        SignInActivity activity = open(201);
        photo(activity, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("上传失败，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals("拍照", take(activity).getText().toString());
        photo(activity, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("图片上传失败，已为您自动选择卡通头像", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.vp_cartoons).isShown());
    }

    /** A page that can't be loaded shows the error view, whose retry loads it again. */
    @Test
    public void aFailedLoadIsTriedAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class)
                .putExtra("courseId", 200L).putExtra("lessonId", 205L).putExtra("preload", new RoomDownInfoList());
        page = Robolectric.buildActivity(SignInActivity.class, intent).setup();
        SignInActivity activity = page.get();
        LoginFlowTest.await(() -> activity.findViewById(R.id.mvp_common_error_bt) != null);
        JsonObject lesson = new JsonObject();
        lesson.addProperty("lessonId", 205);
        lesson.addProperty("lessonName", "第5讲");
        server.store().getAsJsonObject("signIn").getAsJsonObject("courses").getAsJsonArray("200").add(lesson);
        activity.findViewById(R.id.mvp_common_error_bt).performClick();
        LoginFlowTest.await(() -> take(activity) != null);
        assertEquals("确认签到", take(activity).getText().toString());
    }
}
