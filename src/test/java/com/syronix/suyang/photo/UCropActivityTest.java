package com.syronix.suyang.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.syronix.suyang.camera.SystemCameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** A picture picked from the gallery goes through the crop screen: the square part asked for comes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class UCropActivityTest {
    @Test
    public void aPickedPictureIsCroppedToTheShapeAskedFor() throws Exception {
        Activity app = Robolectric.buildActivity(Activity.class).get();
        File picked = new File(app.getCacheDir(), "picked.png");
        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "gallery.Pick";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(pick, gallery);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);

        Intent start = new Intent(app, SystemCameraActivity.class).putExtra("INPUT_ACTION", "gallery")
                .putExtra("INPUT_PHOTO_ID", "HEADER").putExtra(".AspectRatioX", 1f).putExtra(".AspectRatioY", 1f);
        SystemCameraActivity system = Robolectric.buildActivity(SystemCameraActivity.class, start).setup().get();
        Intent asked = shadowOf(system).getNextStartedActivityForResult().intent;
        shadowOf(system).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(system).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());

        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        cropper.findViewById(com.syronix.suyang.lib_base_photo_camera.R.id.common_photo_tv_ok).performClick();
        Intent result = shadowOf(cropper).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Bitmap saved = BitmapFactory.decodeFile(((Uri) result.getParcelableExtra(".OutputUri")).getPath());
        assertEquals(saved.getWidth(), saved.getHeight());
        assertTrue(Math.abs(saved.getWidth() - 100) <= 2 && Math.abs(result.getIntExtra(".OffsetX", -1) - 50) <= 2);

        shadowOf(system).receiveResult(crop, Activity.RESULT_OK, result);
        assertEquals(((Uri) result.getParcelableExtra(".OutputUri")).getPath(),
                shadowOf(system).getResultIntent().getStringExtra("RESULT_DATA_FILE_PATH"));
    }
}
