package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.ViewGroup;

import com.baidu.homework.activity.OCRCameraActivity;
import com.baidu.homework.common.camera.CameraPreview;
import com.baidu.homework.common.photo.core.PhotoFiles;
import com.baidu.homework.common.photo.model.PhotoType;
import com.baidu.homework.view.OCRViewfinderView;
import com.dradenor.yayaxiezi.R;

import org.json.JSONObject;
import org.junit.Test;

import java.io.FileOutputStream;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The page's OCR scan: permission, the OCR camera, and the scan handed back to the page. */
@RunWith(RobolectricTestRunner.class)
public class OCRScanTest extends BridgeTestBase {

    @Test
    public void aScanShowsThePreviewUnderTheViewfinderAndHandsItsPhotoThroughTheEngineBackToThePage() throws Exception {
        newPage();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        call("OCRScan", "{\"allowAutoCrop\":false,\"backPageNum\":\"2\"}");
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(OCRCameraActivity.class.getName(), scan.intent.getComponent().getClassName());

        shadowOf(activity).clearNextStartedActivities();
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ActivityController<OCRCameraActivity> camera = Robolectric.buildActivity(OCRCameraActivity.class, scan.intent).setup();
        assertTrue(camera.get().findViewById(R.id.ocr_viewfinder) instanceof OCRViewfinderView);
        assertTrue(((ViewGroup) camera.get().findViewById(R.id.ocr_camera_preview)).getChildAt(0) instanceof CameraPreview);
        assertNull(shadowOf(camera.get()).getNextStartedActivity());
        // the camera writes the page's photo to the preview's photo path and reports it
        try (FileOutputStream out = new FileOutputStream(PhotoFiles.getPhotoFile(PhotoType.ONLY_CAMERA))) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        camera.get().onPictureTaken();
        assertEquals(Activity.RESULT_OK, shadowOf(camera.get()).getResultCode());

        webView.onActivityResult(activity, scan.requestCode, Activity.RESULT_OK, shadowOf(camera.get()).getResultIntent());
        ShadowLooper.idleMainLooper();
        JSONObject answer = answer();
        assertEquals(0, answer.getInt("code"));
        JSONObject content = new JSONObject(answer.getJSONObject("data").getString("content"));
        assertEquals(64, content.getInt("width"));
        assertEquals(48, content.getInt("height"));
        assertEquals(false, content.getBoolean("cropped"));
    }

    @Test
    public void withoutThePermissionTheReasonComesFirstAndCancelOpensNoCamera() {
        newPage();
        call("OCRScan", "{}");
        AlertDialog reason = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("扫描书本需要使用相机权限", shadowOf(reason).getMessage().toString());
        reason.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private void answerThePrompt(int result) {
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        String[] asked = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void onlyADenialOffersTheSettingsAndAGrantOpensTheCamera() {
        newPage(androidx.fragment.app.FragmentActivity.class);
        call("OCRScan", "{}");
        AlertDialog reason = ShadowAlertDialog.getLatestAlertDialog();
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertSame(reason, ShadowDialog.getLatestDialog());
        answerThePrompt(PackageManager.PERMISSION_DENIED);
        assertNotSame(reason, ShadowDialog.getLatestDialog());

        call("OCRScan", "{}");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answerThePrompt(PackageManager.PERMISSION_GRANTED);
        assertEquals(OCRCameraActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
