package com.syronix.suyang.camera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import com.baidu.homework.common.photo.model.PhotoType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The system camera screen asks for the camera permission first and opens the camera once it is allowed. */
@RunWith(RobolectricTestRunner.class)
public class SystemCameraActivityTest {
    @Test
    public void theCameraOpensOnceTheUserAllowsIt() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Activity app = Robolectric.buildActivity(Activity.class).get();
        SystemCameraActivity system = Robolectric.buildActivity(SystemCameraActivity.class,
                SystemCameraActivity.cameraIntent(app, PhotoType.HEADER)).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(system).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);

        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        system.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent capture = shadowOf(system).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
    }
}
