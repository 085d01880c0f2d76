package com.syronix.xiaolusuyang.ocr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.photo.core.PhotoFiles;
import com.baidu.homework.common.photo.model.PhotoType;
import com.baidu.homework.common.utils.BitmapUtil;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.dradenor.yayaxiezi.R;
import com.syronix.common.logger.Logger;
import com.syronix.xiaolusuyang.hand.HandParam;
import com.syronix.xiaolusuyang.hand.WriteHandCameraActivity;
import com.syronix.xiaolusuyang.hand.WriteHandCameraPadActivity;

import org.json.JSONArray;

import java.io.File;
import java.util.ArrayList;

/** The handwriting and correction cameras' entry and shared steps: opening them, the picture, the errors and the answer. */
public final class OcrHelper {
    public static final Logger logger = new Logger("xiaolusuyang", true);
    public static final Logger LOG = logger;

    public static final int REQUEST_OCR = 12121;
    public static final int REQUEST_HAND = 12122;
    public static final String RES_IMAGE_URL = "RES_IMAGE_URL";
    public static final String RES_JUMP_STEP = "RES_JUMP_STEP";

    /** Local failures, reported with the result statistics. */
    public static final int saveErrorCode = -1001;
    public static final int networkErrorCode = -1002;
    public static final int uploadErrorCode = -1003;

    /** The correction server's answers that the camera explains in a dialog. */
    public static final int ERROR_NO_WORD = 6001;
    public static final int ERROR_NOT_CLEAR = 6002;

    public static final int sampleSoundResId = R.raw.write_ocr_sample;

    private OcrHelper() {
    }

    /** Whether the user let the camera be used (the camera permission is granted). */
    public static boolean hasConfirmed() {
        return hasPermission();
    }

    public static boolean hasPermission() {
        return ContextCompat.checkSelfPermission(BaseApplication.getApplication(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the handwriting camera (the pad one on a pad); it answers REQUEST_HAND. */
    public static void start(Activity activity, HandParam param) {
        Class<?> page = DimenUtil.isPad(activity) ? WriteHandCameraPadActivity.class : WriteHandCameraActivity.class;
        activity.startActivityForResult(new Intent(activity, page).putExtra("INPUT_HAND_PARAM", param), REQUEST_HAND);
    }

    /** Opens the correction camera; it answers REQUEST_OCR. */
    public static void startOcr(Activity activity, OcrParam param) {
        activity.startActivityForResult(new Intent(activity, WriteOCRCameraActivity.class)
                .putExtra("INPUT_OCR_PARAM", param), REQUEST_OCR);
    }

    /** The template's hint lines as text. */
    public static ArrayList<String> tArray(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    /** A white flash over the screen at the shutter. */
    public static void playShutterAnim(Activity activity, FrameLayout cover) {
        if (cover == null || activity.isFinishing()) {
            return;
        }
        cover.setVisibility(View.VISIBLE);
        cover.setAlpha(1f);
        cover.animate().alpha(0f).setDuration(200).withEndAction(() -> cover.setVisibility(View.GONE)).start();
    }

    /** The photo turned upright and at most 1600 px on its long side, saved for the upload; its path, or null. */
    public static String processImage(String path, int rotation) {
        Bitmap bitmap = BitmapUtil.decodeFile(new File(path), 1600, 1600);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, 1600f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        Bitmap out = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        File file = new File(PhotoFiles.getPhotoFile(PhotoType.WRITE_OCR).getParentFile(), "write_ocr_upload.jpg");
        return BitmapUtil.saveBitmap(out, file, 90) && file.length() > 0 ? file.getAbsolutePath() : null;
    }

    public static String getErrorTitle(int code) {
        return code == ERROR_NO_WORD ? "没有找到字" : code == ERROR_NOT_CLEAR ? "照片不清楚" : "";
    }

    /** The explanation of a server answer, or "" for an error the camera only toasts. */
    public static String getErrorContent(int code) {
        if (code == ERROR_NO_WORD) {
            return "请把写好的字放在框里，重新拍一张";
        }
        return code == ERROR_NOT_CLEAR ? "请在光线充足的地方对准作业重新拍摄" : "";
    }

    /** Hands the corrected picture and the step to open back to the web page, and closes the camera. */
    public static void openAnswerPage(Activity activity, String url, int degree) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(RES_IMAGE_URL, url).putExtra(RES_JUMP_STEP, degree));
        activity.finish();
    }
}
