package com.syronix.suyang.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.baidu.homework.common.photo.core.PhotoFiles;
import com.baidu.homework.common.photo.model.PhotoType;
import com.syronix.suyang.lib_base_photo_camera.R;
import com.syronix.suyang.photo.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The multi-question camera opens the camera on resume and shoots on the volume key once focused; an empty picture falls back to the system camera, whose photo goes to the crop screen. */
@RunWith(RobolectricTestRunner.class)
public class CameraManyQuestionsActivityTest {
    @Test
    public void aShotGoesToTheCropScreen() throws Exception {
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        Activity app = Robolectric.buildActivity(Activity.class).get();
        Intent start = CameraManyQuestionsActivity.createIntent(app, PhotoType.HOMEWORK, false, true);
        CameraManyQuestionsActivity camera = Robolectric.buildActivity(CameraManyQuestionsActivity.class, start).setup().get();
        CameraPreview preview = (CameraPreview) ((ViewGroup) camera.findViewById(R.id.preview)).getChildAt(0);
        preview.surfaceCreated(preview.getHolder());
        preview.surfaceChanged(preview.getHolder(), 0, 720, 1280);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CameraManager.getInstance().isCameraReady());

        camera.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        shadowOf(preview.camera).invokeAutoFocusCallback(true, preview.camera);
        for (int i = 0; i < 50 && shadowOf(camera).peekNextStartedActivityForResult() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Robolectric's camera hands back an empty picture: the screen falls back to the system camera.
        Intent system = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(SystemCameraActivity.class.getName(), system.getComponent().getClassName());
        shadowOf(camera).receiveResult(system, Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(PhotoFiles.getPhotoFile(PhotoType.HOMEWORK).getPath(), ((android.net.Uri) crop.getParcelableExtra(".InputUri")).getPath());
    }

    @Test
    public void aScreenRecreatedWhileTheSystemCameraIsOpenStillCropsItsPhoto() throws Exception {
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        Activity app = Robolectric.buildActivity(Activity.class).get();
        Intent start = CameraManyQuestionsActivity.createIntent(app, PhotoType.HOMEWORK, false, true);
        org.robolectric.android.controller.ActivityController<CameraManyQuestionsActivity> screen =
                Robolectric.buildActivity(CameraManyQuestionsActivity.class, start).setup();
        CameraPreview preview = (CameraPreview) ((ViewGroup) screen.get().findViewById(R.id.preview)).getChildAt(0);
        preview.surfaceCreated(preview.getHolder());
        preview.surfaceChanged(preview.getHolder(), 0, 720, 1280);
        shadowOf(Looper.getMainLooper()).idle();
        screen.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        shadowOf(preview.camera).invokeAutoFocusCallback(true, preview.camera);
        for (int i = 0; i < 50 && shadowOf(screen.get()).peekNextStartedActivityForResult() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent system = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        assertEquals(SystemCameraActivity.class.getName(), system.getComponent().getClassName());
        // The screen is recreated (e.g. turned) while the system camera is in front.
        screen.recreate();
        shadowOf(screen.get()).receiveResult(system, Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
    }
}
