package com.baidu.homework.download;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.download.base.data.DownloadData;
import com.baidu.homework.download.base.log.DownloadLog;
import com.baidu.homework.download.base.presenter.LiveDownloadBasePresenter;
import com.baidu.homework.download.base.step.ui.DownloadStep;
import com.baidu.homework.download.base.step.ui.DownloadUiManager;
import com.baidu.homework.download.base.step.ui.StepListener;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.baseroom.permission.PermissionResultListener;
import com.dradenor.yayaxiezi.R;

/**
 * The course download page, before a class: the permission step (LivePermissionFragment), then the
 * download (LiveDownloadFragment: space check, 4G hint, progress, blocked and retry). When the
 * lesson is ready the page closes with RESULT_OK; leaving or a denied permission closes it without.
 */
public class LiveDownloadBaseActivity extends LiveBaseActivity {
    public static final String INPUT_COURSE_ID = "courseId";
    public static final String INPUT_LESSON_ID = "lessonId";

    private final StepListener stepRecord = new StepListener() {
        @Override
        public void doStepStart(DownloadStep stepId) {
            DownloadLog.INSTANCE.log("step start " + stepId.getStepName());
        }

        @Override
        public void doStepEnd(DownloadStep stepId, String json) {
            DownloadLog.INSTANCE.log("step end " + stepId.getStepName() + " " + json);
        }

        @Override
        public void doStepNext(DownloadStep stepId) {
            DownloadLog.INSTANCE.log("step done " + stepId.getStepName());
        }

        @Override
        public void doStepExit(String json) {
            DownloadLog.INSTANCE.log("step exit " + json);
        }
    };
    private DownloadData downloadData;
    private LiveDownloadBasePresenter presenter;

    public static Intent createIntent(Context context, Class<? extends LiveDownloadBaseActivity> page, long courseId, long lessonId) {
        return new Intent(context, page).putExtra(INPUT_COURSE_ID, courseId).putExtra(INPUT_LESSON_ID, lessonId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_download, true);
        downloadData = new DownloadData(getIntent().getLongExtra(INPUT_COURSE_ID, 0), getIntent().getLongExtra(INPUT_LESSON_ID, 0));
        presenter = new LiveDownloadBasePresenter(this, downloadData.courseId, downloadData.lessonId, stepRecord);
        stepRecord.doStepStart(DownloadStep.STEP_ID_PERMISSION);
        LivePermissionFragment permission = LivePermissionFragment.factory.create(true);
        permission.setListener(new PermissionResultListener() {
            @Override
            public void onGranted() {
                stepRecord.doStepNext(DownloadStep.STEP_ID_PERMISSION);
                showDownload();
            }

            @Override
            public void onDenied() {
                stepRecord.doStepExit("权限未开启");
                finish();
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.live_download_page, permission).commitNow();
    }

    private void showDownload() {
        LiveDownloadFragment download = LiveDownloadFragment.factory.create();
        download.bindPresenter(presenter, new DownloadUiManager(this));
        getSupportFragmentManager().beginTransaction().replace(R.id.live_download_page, download).commitAllowingStateLoss();
    }

    /** Called by the presenter once every resource of the lesson is there. */
    public void onDownloadComplete() {
        stepRecord.doStepEnd(DownloadStep.STEP_ID_DOWNLOADING, "{\"lessonId\":" + downloadData.lessonId + "}");
        setResult(RESULT_OK);
        finish();
    }

    public void showExitDialog() {
        new AlertDialog.Builder(this)
                .setMessage("课程资源还在加载，确定要退出吗？")
                .setNegativeButton("继续加载", null)
                .setPositiveButton("退出", (dialog, which) -> {
                    stepRecord.doStepExit("用户退出");
                    finish();
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    public StepListener getStepRecord() {
        return stepRecord;
    }

    public DownloadData getDownloadData() {
        return downloadData;
    }
}
