package com.baidu.homework.common.camera;

import com.syronix.suyang.camera.SystemCameraActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.photo.PhotoCropActivity;
import com.baidu.homework.common.photo.model.PhotoType;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.router.service.PhotoCameraService;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.syronix.EFs.services.ServiceProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

/** The avatar camera: a chosen photo goes through crop and comes back to the caller as a file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraActivityTest {
    @Before
    public void setUp() {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
    }

    @After
    public void tearDown() {
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void chosenPhotoIsTurnedCroppedAndReturned() throws Exception {
        File picked = new File(LiveApp.getApplication().getCacheDir(), "picked.jpg");
        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        android.graphics.Canvas right = new android.graphics.Canvas(wide);
        right.clipRect(100, 0, 200, 100);
        right.drawColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            wide.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent start = CameraActivity.createIntent(LiveApp.getApplication(), PhotoType.HEADER);
        start.putExtra("INPUT_CROP_RATIO", 1.0f);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, start).setup().get();
        ShadowActivity shadow = shadowOf(camera);
        camera.findViewById(com.dradenor.ai.R.id.gallery).performClick();
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent cropIntent = shadow.getNextStartedActivityForResult().intent;
        assertEquals(PhotoCropActivity.class.getName(), cropIntent.getComponent().getClassName());
        PhotoCropActivity crop = Robolectric.buildActivity(PhotoCropActivity.class, cropIntent).setup().get();
        crop.findViewById(R.id.photo_crop_rotate).performClick();
        // turned, the blue right half is the lower half: drag the frame down onto it
        View image = crop.findViewById(R.id.photo_crop_image);
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 2000, 0));
        crop.findViewById(R.id.photo_crop_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadow.receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String path = shadow.getResultIntent().getStringExtra("RESULT_DATA_FILE_PATH");
        Bitmap returned;
        try (java.io.InputStream in = new java.io.FileInputStream(path)) {
            returned = BitmapFactory.decodeStream(in);
        }
        assertNotNull(returned);
        // 200x100 turned a quarter to 100x200, then the square dragged to the bottom
        assertEquals(100, returned.getWidth());
        assertEquals(100, returned.getHeight());
        int centre = returned.getPixel(50, 10);
        assertTrue(Color.blue(centre) > 200 && Color.red(centre) < 60);
    }

    @Test
    public void noCameraFallsBackToTheSystemCamera() {
        ShadowCamera.clearCameraInfo();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
                CameraActivity.createIntent(LiveApp.getApplication(), PhotoType.HEADER)).setup().get();
        Intent next = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(SystemCameraActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(!camera.findViewById(com.dradenor.ai.R.id.take_photo).isEnabled());
        // the system camera writes the avatar photo and hands its path back
        shadowOf(LiveApp.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        SystemCameraActivity system = Robolectric.buildActivity(SystemCameraActivity.class, next).setup().get();
        Intent capture = shadowOf(system).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertTrue(capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT) != null);
        shadowOf(system).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(com.baidu.homework.common.photo.core.PhotoFiles.getPhotoFile(PhotoType.HEADER).getAbsolutePath(),
                shadowOf(system).getResultIntent().getStringExtra("RESULT_DATA_FILE_PATH"));
    }

    @Test
    public void avatarServiceSendsTheNewAvatarAndKeepsIt() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        try {
            server.store().getAsJsonObject("user").addProperty("current", 10001);
            server.store().getAsJsonObject("profile").add("pictures", new com.google.gson.JsonObject());
            server.store().getAsJsonObject("profile").getAsJsonObject("pictures").addProperty("pic-42", "");
            LiveUserInfo user = new LiveUserInfo();
            user.uid = 10001;
            LoginManager.getInstance().saveUserInfo(user);
            PhotoCameraService service = ServiceProvider.getService(PhotoCameraService.class);
            assertEquals(SystemCameraActivity.class.getName(),
                    service.getCameraIntent(LiveApp.getApplication()).getComponent().getClassName());
            AtomicReference<String> outcome = new AtomicReference<>();
            service.updateAvatar(LiveApp.getApplication(), "pic-42", new PhotoCameraService.PhotoCallback() {
                @Override
                public void success() {
                    outcome.set("ok");
                }

                @Override
                public void error(String message) {
                    outcome.set(message);
                }
            });
            com.baidu.homework.activity.user.LoginFlowTest.await(() -> outcome.get() != null);
            assertEquals("ok", outcome.get());
            assertEquals("pic-42", server.store().getAsJsonObject("user").getAsJsonArray("users").get(0).getAsJsonObject().get("avatar").getAsString());
            assertEquals("pic-42", LoginManager.getInstance().getUserInfo().avatar);
            assertEquals(1, LoginManager.getInstance().getUserInfo().checkInfo.avatarChecking);
        } finally {
            System.clearProperty(HostResolver.PROPERTY);
            server.stop();
        }
    }
    @Test
    public void aVolumeKeyShotLeavesTheRingVolumeAsItWas() {
        org.robolectric.android.controller.ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class,
                CameraActivity.createIntent(LiveApp.getApplication(), PhotoType.HEADER)).setup();
        CameraActivity camera = controller.get();
        shadowOf((android.app.NotificationManager) camera.getSystemService(android.content.Context.NOTIFICATION_SERVICE))
                .setNotificationPolicyAccessGranted(true);
        android.media.AudioManager audio = (android.media.AudioManager) camera.getSystemService(android.content.Context.AUDIO_SERVICE);
        audio.setStreamVolume(android.media.AudioManager.STREAM_RING, 5, 0);
        android.view.KeyEvent key = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_VOLUME_DOWN);
        assertTrue(camera.onKeyDown(android.view.KeyEvent.KEYCODE_VOLUME_DOWN, key));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        controller.pause().stop();
        assertEquals(5, audio.getStreamVolume(android.media.AudioManager.STREAM_RING));
    }
}
