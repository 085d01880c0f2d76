package com.baidu.homework.common.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.homework.common.photo.core.CropMode;
import com.baidu.homework.common.photo.core.PhotoFiles;
import com.baidu.homework.common.photo.model.PhotoType;
import com.baidu.homework.livecommon.base.YKBaseActivity;
import com.dradenor.yayaxiezi.R;

import java.io.ByteArrayOutputStream;

/**
 * Crops a photo file: turns a camera shot upright (camera sensor angle plus the device angle at the
 * shot), lets the user turn it by quarter turns, frames the largest centred area of the asked
 * width/height ratio (the whole photo without one), which the user drags over the photo, scales the
 * framed part down to the asked width and returns its JPEG bytes (RESULT_DATA_IMAGE_DATA) with the
 * framed area (RESULT_DATA_IMAGE_RECT).
 */
public class PhotoCropActivity extends YKBaseActivity implements View.OnClickListener {
    private static final int MAX_SIDE = 2048;

    private Bitmap source;
    private int degrees;
    private float ratio;
    private int maxWidth;
    private ImageView imageView;
    private View frameView;
    /** The framed area, in pixels of the turned photo. */
    private Rect crop;
    private float lastX;
    private float lastY;

    public static Intent createCropIntent(Activity activity, int orientation, String filePath, boolean guide, int blur,
                                          int quality, CropMode mode, boolean keepFrame, boolean fromCamera, int rotation,
                                          boolean needTip, boolean fromWordSearch, int bookId, float ratio) {
        Intent intent = base(activity, orientation, filePath, guide, blur, quality, mode, fromCamera, rotation, needTip,
                fromWordSearch, bookId);
        intent.putExtra("INPUT_CROP_RATIO", ratio);
        return intent;
    }

    public static Intent createCropIntent(Activity activity, int orientation, String filePath, boolean guide, int blur,
                                          int quality, CropMode mode, boolean keepFrame, boolean fromCamera, int rotation,
                                          boolean needTip, boolean fromWordSearch, int bookId, boolean liveHomework) {
        Intent intent = base(activity, orientation, filePath, guide, blur, quality, mode, fromCamera, rotation, needTip,
                fromWordSearch, bookId);
        intent.putExtra("INPUT_LIVE_HOMEWORK", liveHomework);
        return intent;
    }

    public static Intent createSummerIntent(Activity activity, boolean fromCamera) {
        return base(activity, 0, PhotoFiles.getPhotoFile(PhotoType.SUMMER).getAbsolutePath(), false, 0, 0,
                CropMode.DEFAULT, fromCamera, 0, false, false, 0);
    }

    private static Intent base(Activity activity, int orientation, String filePath, boolean guide, int blur, int quality,
                               CropMode mode, boolean fromCamera, int rotation, boolean needTip, boolean fromWordSearch,
                               int bookId) {
        Intent intent = new Intent(activity, PhotoCropActivity.class);
        intent.putExtra("INPUT_ORIENTATION", orientation);
        intent.putExtra("INPUT_FILE_PATH", filePath);
        intent.putExtra("INPUT_SHOW_GUIDE", guide);
        intent.putExtra("INPUT_BLUR", blur);
        intent.putExtra("INPUT_QUALITY", quality);
        intent.putExtra("INPUT_CROP_MODE", mode.name());
        intent.putExtra("INPUT_FROM_CAMERA", fromCamera);
        intent.putExtra("INPUT_ROTATION", rotation);
        intent.putExtra("INPUT_NEED_TIP", needTip);
        intent.putExtra("IS_FROM_WORD_SEARCH", fromWordSearch);
        intent.putExtra("INPUT_SCAN_CODE_BOOK_ID", bookId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_photo_crop);
        Intent intent = getIntent();
        ratio = intent.getFloatExtra("INPUT_CROP_RATIO", 0f);
        maxWidth = intent.getIntExtra("INPUT_QUALITY", 0);
        source = decode(intent.getStringExtra("INPUT_FILE_PATH"));
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (intent.getBooleanExtra("INPUT_FROM_CAMERA", false)) {
            degrees = (sensorOrientation() + intent.getIntExtra("INPUT_ROTATION", 0)) % 360;
        }
        imageView = (ImageView) findViewById(R.id.photo_crop_image);
        frameView = findViewById(R.id.photo_crop_frame);
        imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                placeFrame();
            }
        });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return drag(event);
            }
        });
        findViewById(R.id.photo_crop_rotate).setOnClickListener(this);
        findViewById(R.id.photo_crop_cancel).setOnClickListener(this);
        findViewById(R.id.photo_crop_confirm).setOnClickListener(this);
        show();
    }

    private static int sensorOrientation() {
        if (Camera.getNumberOfCameras() == 0) {
            return 0;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        return info.orientation;
    }

    /** The photo, sampled down so that its longer side is at most MAX_SIDE; null when unreadable. */
    static Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        read(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        return read(path, options);
    }

    private static Bitmap read(String path, BitmapFactory.Options options) {
        try (java.io.InputStream in = new java.io.BufferedInputStream(new java.io.FileInputStream(path))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** The largest centred area of the given width/height ratio; the whole image for no ratio. */
    static Rect cropRect(int width, int height, float ratio) {
        if (ratio <= 0) {
            return new Rect(0, 0, width, height);
        }
        int w = width;
        int h = Math.round(w / ratio);
        if (h > height) {
            h = height;
            w = Math.min(width, Math.round(h * ratio));
        }
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    private Bitmap turned() {
        if (degrees == 0) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /** The rect moved by (dx, dy) and kept inside a width x height image. */
    static Rect moved(Rect rect, int dx, int dy, int width, int height) {
        Rect out = new Rect(rect);
        out.offset(Math.max(-out.left, Math.min(dx, width - out.right)), Math.max(-out.top, Math.min(dy, height - out.bottom)));
        return out;
    }

    private void show() {
        Bitmap image = turned();
        crop = cropRect(image.getWidth(), image.getHeight(), ratio);
        imageView.setImageBitmap(image);
        placeFrame();
    }

    /** Lays the frame over the framed area as the photo is drawn on screen. */
    private void placeFrame() {
        if (imageView.getDrawable() == null || crop == null) {
            return;
        }
        RectF shown = new RectF(crop);
        imageView.getImageMatrix().mapRect(shown);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frameView.getLayoutParams();
        params.leftMargin = Math.round(shown.left) + imageView.getLeft();
        params.topMargin = Math.round(shown.top) + imageView.getTop();
        params.width = Math.max(1, Math.round(shown.width()));
        params.height = Math.max(1, Math.round(shown.height()));
        frameView.setLayoutParams(params);
    }

    private boolean drag(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && crop != null) {
            float[] scale = new float[9];
            imageView.getImageMatrix().getValues(scale);
            float factor = scale[Matrix.MSCALE_X] == 0 ? 1 : scale[Matrix.MSCALE_X];
            Bitmap image = ((android.graphics.drawable.BitmapDrawable) imageView.getDrawable()).getBitmap();
            crop = moved(crop, Math.round((event.getX() - lastX) / factor), Math.round((event.getY() - lastY) / factor),
                    image.getWidth(), image.getHeight());
            placeFrame();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.photo_crop_rotate) {
            degrees = (degrees + 90) % 360;
            show();
        } else if (id == R.id.photo_crop_cancel) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.photo_crop_confirm) {
            confirm();
        }
    }

    private void confirm() {
        Bitmap image = turned();
        Rect rect = crop;
        Bitmap cropped = Bitmap.createBitmap(image, rect.left, rect.top, rect.width(), rect.height());
        if (maxWidth > 0 && cropped.getWidth() > maxWidth) {
            cropped = Bitmap.createScaledBitmap(cropped, maxWidth,
                    Math.max(1, Math.round(cropped.getHeight() * (float) maxWidth / cropped.getWidth())), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        Intent result = new Intent();
        result.putExtra("RESULT_DATA_IMAGE_DATA", out.toByteArray());
        result.putExtra("RESULT_DATA_IMAGE_RECT", new RectF(rect));
        setResult(RESULT_OK, result);
        finish();
    }
}
