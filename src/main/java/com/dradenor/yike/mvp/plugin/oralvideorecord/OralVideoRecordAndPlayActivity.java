package com.dradenor.yike.mvp.plugin.oralvideorecord;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.event.EventReporter;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.plugin.oralvideorecord.base.IOnFragmentExit;
import com.dradenor.yike.mvp.plugin.oralvideorecord.dialog.MvpOralExitDialogHelper;
import com.dradenor.yike.mvp.plugin.oralvideorecord.dialog.OnDialogBtnClickListener;
import com.dradenor.yike.mvp.plugin.oralvideorecord.view.OralRoundProgressBar;
import com.dradenor.yike.mvp.util.LessonUtils;
import com.dradenor.yike.mvp.util.videorecord.VideoRecordHelper;

import java.io.File;

/**
 * The oral question's video answer: records the student with the device camera (a tap on the round
 * button starts, a second tap or the time limit stops), then shows the answer in
 * OralVideoPlayFragment, whose upload sends it to cloud storage and submits it for the interaction.
 */
public class OralVideoRecordAndPlayActivity extends LiveBaseActivity implements SurfaceHolder.Callback {
    static final String INPUT_COURSE_ID = "courseId";
    static final String INPUT_LESSON_ID = "lessonId";
    static final String INPUT_INTERACT_ID = "interactId";
    static final String INPUT_MAX_SECONDS = "maxSeconds";
    static final String INPUT_NEW_VERSION = "isNewVersion";
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private static final int REQUEST_PERMISSIONS = 1;
    private static final long TICK_MS = 200;

    private long courseId;
    private long lessonId;
    private long interactId;
    private int maxSeconds;
    private View recordView;
    private View playContainer;
    private OralRoundProgressBar progressBar;
    private TextView timeView;
    private SurfaceHolder holder;
    private Camera camera;
    private int cameraId;
    private MediaRecorder recorder;
    private long recordStart;
    private boolean uploading;
    private MvpOralExitDialogHelper dialog;
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            int seconds = recordedSeconds();
            showRecordTime(seconds);
            if (seconds >= maxSeconds) {
                stopRecord();
            } else {
                mBaseHandler.postDelayed(this, TICK_MS);
            }
        }
    };

    public static Intent createIntent(Context context, long courseId, long lessonId, long interactId, int maxSeconds,
                                      boolean isNewVersion) {
        return new Intent(context, OralVideoRecordAndPlayActivity.class)
                .putExtra(INPUT_COURSE_ID, courseId)
                .putExtra(INPUT_LESSON_ID, lessonId)
                .putExtra(INPUT_INTERACT_ID, interactId)
                .putExtra(INPUT_MAX_SECONDS, maxSeconds)
                .putExtra(INPUT_NEW_VERSION, isNewVersion);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        courseId = intent.getLongExtra(INPUT_COURSE_ID, 0);
        lessonId = intent.getLongExtra(INPUT_LESSON_ID, 0);
        interactId = intent.getLongExtra(INPUT_INTERACT_ID, 0);
        maxSeconds = Math.max(1, intent.getIntExtra(INPUT_MAX_SECONDS, 60));
        VideoRecordHelper.getInstance().isNewVersion = intent.getBooleanExtra(INPUT_NEW_VERSION, false);
        EventReporter.report(OralStat.YK_N325_22_1);
        setContentView(R.layout.mvp_oral_videorecord_activity_layout);
        setTitleVisible(false);
        recordView = findViewById(R.id.mvp_oral_videorecord_view);
        playContainer = findViewById(R.id.mvp_oral_videoplay_container);
        progressBar = findViewById(R.id.mvp_oral_videorecord_progress);
        progressBar.setEnabled(true);
        timeView = findViewById(R.id.mvp_oral_videorecord_time);
        SurfaceView surface = findViewById(R.id.mvp_oral_videorecord_surface);
        surface.getHolder().addCallback(this);
        findViewById(R.id.mvp_oral_videorecord_button).setOnClickListener(v -> {
            if (recorder == null) {
                startRecord();
            } else {
                stopRecord();
            }
        });
        findViewById(R.id.mvp_oral_videorecord_switch).setOnClickListener(v -> switchCamera());
        findViewById(R.id.mvp_oral_videorecord_close).setOnClickListener(v -> onBackPressed());
        cameraId = frontCameraId();
        if (hasPermissions()) {
            showVideoRecordView();
        } else {
            requestPermissions(PERMISSIONS, REQUEST_PERMISSIONS);
        }
    }

    private boolean hasPermissions() {
        for (String permission : PERMISSIONS) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        if (hasPermissions()) {
            showVideoRecordView();
        } else {
            showToast("没有相机和麦克风权限，无法录制");
            finish();
        }
    }

    private static int frontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return 0;
    }

    /** Back to the camera: the play page goes, and a new recording can start. */
    public void showVideoRecordView() {
        Fragment play = getSupportFragmentManager().findFragmentById(R.id.mvp_oral_videoplay_container);
        if (play != null) {
            getSupportFragmentManager().beginTransaction().remove(play).commitNowAllowingStateLoss();
        }
        playContainer.setVisibility(View.GONE);
        recordView.setVisibility(View.VISIBLE);
        progressBar.setMax(maxSeconds);
        progressBar.setProgress(0);
        showRecordTime(0);
        openCamera();
    }

    private void showVideoPlayView() {
        recordView.setVisibility(View.GONE);
        playContainer.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mvp_oral_videoplay_container, OralVideoPlayFragment.newInstance())
                .commitNowAllowingStateLoss();
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            if (holder != null) {
                camera.setPreviewDisplay(holder);
            }
            camera.startPreview();
        } catch (Exception e) {
            VideoRecordHelper.L.e("OralVideoRecordAndPlayActivity", e);
            releaseCamera();
            showToast("相机打开失败");
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void switchCamera() {
        if (recorder != null || Camera.getNumberOfCameras() < 2) {
            return;
        }
        EventReporter.report(OralStat.YK_N325_38_1);
        cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
        releaseCamera();
        openCamera();
    }

    private void startRecord() {
        if (camera == null) {
            openCamera();
            if (camera == null) {
                return;
            }
        }
        File file = VideoRecordHelper.getInstance().newRecordFile(this, lessonId, interactId);
        try {
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setOutputFile(file.getPath());
            recorder.setMaxDuration(maxSeconds * 1000);
            if (holder != null) {
                recorder.setPreviewDisplay(holder.getSurface());
            }
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            VideoRecordHelper.L.e("OralVideoRecordAndPlayActivity", e);
            releaseRecorder();
            VideoRecordHelper.getInstance().deleteCurrentRecordVideo();
            showToast("录制失败，请重试");
            return;
        }
        recordStart = SystemClock.elapsedRealtime();
        mBaseHandler.postDelayed(ticker, TICK_MS);
    }

    /** Ends the recording; a kept one (at least a second long) goes to the play page. */
    private void stopRecord() {
        if (recorder == null) {
            return;
        }
        mBaseHandler.removeCallbacks(ticker);
        int seconds = Math.min(recordedSeconds(), maxSeconds);
        boolean kept = seconds >= 1;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // no frame was written: nothing to keep
            kept = false;
        }
        releaseRecorder();
        if (!kept) {
            VideoRecordHelper.getInstance().deleteCurrentRecordVideo();
            showToast("录制时间太短");
            showVideoRecordView();
            return;
        }
        VideoRecordHelper.getInstance().setCurrentDuration(seconds);
        releaseCamera();
        showVideoPlayView();
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.lock();
        }
    }

    private int recordedSeconds() {
        return (int) ((SystemClock.elapsedRealtime() - recordStart) / 1000);
    }

    private void showRecordTime(int seconds) {
        progressBar.setProgress(seconds);
        timeView.setText(LessonUtils.SecondToTime(seconds) + " / " + LessonUtils.SecondToTime(maxSeconds));
    }

    /** A two-button question over the page: left cancels, right confirms. */
    public void showDialog(String content, String leftText, String rightText, OnDialogBtnClickListener listener) {
        dialog = new MvpOralExitDialogHelper();
        dialog.init(this);
        dialog.updateAttrs(content, leftText, rightText);
        dialog.setListener(listener);
        dialog.show();
    }

    /** Sends the answer to cloud storage, submits it for the interaction, then closes the page. */
    public void uploadRecordVideoAndFinish() {
        File video = VideoRecordHelper.getInstance().getCurrentVideo();
        if (uploading || video == null) {
            return;
        }
        uploading = true;
        OralAnswerUploader.upload(this, courseId, lessonId, interactId, video,
                VideoRecordHelper.getInstance().getCurrentDuration(), credits -> {
                    if (credits < 0) {
                        uploading = false;
                        showToast("上传失败，请重试");
                        return;
                    }
                    VideoRecordHelper.getInstance().deleteCurrentRecordVideo();
                    showToast("提交成功");
                    finish();
                });
    }

    @Override
    public void onBackPressed() {
        Fragment play = getSupportFragmentManager().findFragmentById(R.id.mvp_oral_videoplay_container);
        if (play instanceof IOnFragmentExit && ((IOnFragmentExit) play).onExit()) {
            return;
        }
        if (recorder != null) {
            showDialog("确认退出么？\n退出后需要重新录制哦~", "取消", "退出", new OnDialogBtnClickListener() {
                @Override
                public void onConfirmClick() {
                    finish();
                }

                @Override
                public void onCancelClick() {
                }
            });
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        mBaseHandler.removeCallbacks(ticker);
        releaseRecorder();
        // an answer left unsent is lost, unless the new version kept it (saveCurrentVideoInfo)
        if (!VideoRecordHelper.getInstance().isNewVersion) {
            VideoRecordHelper.getInstance().deleteCurrentRecordVideo();
        }
        releaseCamera();
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        this.holder = holder;
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (Exception e) {
                VideoRecordHelper.L.e("OralVideoRecordAndPlayActivity", e);
            }
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        this.holder = null;
    }
}
