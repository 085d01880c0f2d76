package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.photo.core.PhotoFiles;
import com.baidu.homework.common.photo.model.PhotoType;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.syronix.widget.CacheHybridWebView;
import com.syronix.xiaolusuyang.hand.WriteHandCameraActivity;
import com.syronix.xiaolusuyang.ocr.WriteOCRCameraActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** The handwriting lessons' JS actions in the room: the correction camera, the handwriting camera and the report. */
@RunWith(RobolectricTestRunner.class)
public class WriteCamerasTest {
    private StubServer server;
    private org.robolectric.android.controller.ActivityController<MvpMainActivity> entered;
    private MvpMainActivity room;
    private CacheHybridWebView page;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        server.store().getAsJsonObject("user").addProperty("current", 10001);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
    }

    /** The room of a lesson (each test its own: the route refuses the same lesson twice in 5 s), with a page. */
    private void enter(long lessonId) {
        entered = LiveRoomTest.enterRoom(121, lessonId);
        room = entered.get();
        page = new CacheHybridWebView(room);
        room.addContentView(page, new ViewGroup.LayoutParams(-1, -1));
    }

    @After
    public void tearDown() {
        entered.destroy();
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    private void call(String action, String params) {
        page.handleAction(action, params, "cb");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONObject answer() throws Exception {
        String url = shadowOf(page).getLastLoadedUrl();
        return new JSONObject(url.substring(url.indexOf("window.cb(") + 10, url.lastIndexOf(")}void(0);")));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The camera device's shot: the picture written to the photo path, then reported. */
    private static byte[] shoot(PhotoType type) throws Exception {
        try (FileOutputStream out = new FileOutputStream(PhotoFiles.getPhotoFile(type))) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new byte[]{1};
    }

    private ShadowActivity.IntentForResult opened(Class<?> page, int request) {
        ShadowActivity.IntentForResult started = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(page.getName(), started.intent.getComponent().getClassName());
        assertEquals(request, started.requestCode);
        return started;
    }

    @Test
    public void aPhotoOfTheWritingIsCorrectedGradedAndHandedBackToThePage() throws Exception {
        enter(51);
        shadowOf(room.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        call("uploadImageAutoMark", "{\"type\":1,\"characters\":\"永\",\"tID\":\"t1\",\"tImg\":\"\",\"tArray\":[\"横\",\"竖\"]}");
        ShadowActivity.IntentForResult started = opened(WriteOCRCameraActivity.class, 12121);
        WriteOCRCameraActivity camera = Robolectric.buildActivity(WriteOCRCameraActivity.class, started.intent).setup().get();
        // the sample shows the first time only
        assertEquals(View.VISIBLE, camera.findViewById(R.id.fl_write_sample).getVisibility());
        camera.findViewById(R.id.bt_write_ocr_sample_know).performClick();
        assertEquals(View.GONE, camera.findViewById(R.id.fl_write_sample).getVisibility());

        camera.onPictureTaken(shoot(PhotoType.WRITE_OCR));
        assertEquals(View.VISIBLE, camera.findViewById(R.id.iv_ocr_upload_new_pic).getVisibility());
        camera.findViewById(R.id.iv_write_ocr_take_pic).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("本次书写得到 2 颗星", ((android.widget.TextView) result.findViewById(R.id.iknow_alert_dialog_content_message)).getText().toString());
        assertEquals("永@pic1", server.store().getAsJsonObject("write").getAsJsonArray("corrections").get(0).getAsString());
        result.findViewById(R.id.iknow_alert_dialog_button2).performClick();
        assertTrue(camera.isFinishing());

        page.onActivityResult(room, started.requestCode, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        JSONObject answer = answer();
        assertEquals(0, answer.getInt("code"));
        assertEquals("/live/user/pic?pid=pic1", answer.getString("imgUrl"));
    }

    @Test
    public void aMissingFieldIsAnsweredWithoutOpeningTheCamera() throws Exception {
        enter(52);
        call("uploadImageAutoMark", "{\"type\":1,\"characters\":\"永\"}");
        assertEquals(-2, answer().getInt("code"));
        assertEquals(null, shadowOf(room).getNextStartedActivity());
    }

    @Test
    public void theHandwritingPhotoIsUploadedAndSubmittedAsTheInteractionsAnswer() throws Exception {
        enter(53);
        shadowOf(room.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        call("handwritingSubmit", "{\"lessonId\":\"42\",\"interactId\":\"i9\",\"pageStayTime\":30,\"pageParam\":\"{\\\"courseId\\\":31}\"}");
        ShadowActivity.IntentForResult started = opened(WriteHandCameraActivity.class, 12122);
        WriteHandCameraActivity camera = Robolectric.buildActivity(WriteHandCameraActivity.class, started.intent).setup().get();
        camera.onPictureTaken(shoot(PhotoType.WRITE_HAND));
        camera.findViewById(R.id.iv_write_ocr_take_pic).performClick();
        waitFor(camera::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        String submit = server.store().getAsJsonObject("write").getAsJsonArray("submits").get(0).getAsString();
        assertTrue(submit, submit.startsWith("42:{\"i9\":{\"answer\":[\"pic1\"]"));

        page.onActivityResult(room, started.requestCode, Activity.RESULT_OK, null);
        assertEquals(1, answer().getInt("code"));
    }

    @Test
    public void decliningTheCameraAnswersZeroAndOpensNothing() throws Exception {
        enter(54);
        shadowOf(room.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        call("handwritingSubmit", "{\"lessonId\":\"42\",\"pageParam\":\"{}\"}");
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, answer().getInt("code"));
        assertEquals(null, shadowOf(room).getNextStartedActivity());
    }

    @Test
    public void theStudyReportOfTheRoomsLessonOpensInsteadOfTheRoom() throws Exception {
        enter(42);
        call("jumpStudyReport", "{}");
        waitFor(room::isFinishing);
        String report = shadowOf(room).getNextStartedActivity().toUri(0);
        assertTrue(report, android.net.Uri.decode(report).contains("/app/live/web?url=https://www.yayaxiezi.com/static/write/report.html?lessonId=42"));
    }
}
