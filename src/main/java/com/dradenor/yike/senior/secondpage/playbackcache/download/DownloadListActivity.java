package com.dradenor.yike.senior.secondpage.playbackcache.download;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.playback.GuardVideoInfoDispatcher;
import com.baidu.homework.livecommon.util.playback.VideoInfo;
import com.dradenor.yike.senior.secondpage.playbackcache.download.adapter.DownloadListAdapter;
import com.dradenor.yike.senior.secondpage.playbackcache.download.util.DownloadInfoUtil;
import com.syronix.airclass.sale.R;

import java.util.ArrayList;

/**
 * The base of the playback cache pages: a list with a "manage" button in the title bar that turns
 * on selection (changeMonitorView 1) and a delete button that removes the selected videos from the
 * download store.
 */
public abstract class DownloadListActivity extends LiveBaseActivity implements GuardVideoInfoDispatcher.DownloadListener {
    public DownloadInfoUtil mInfoUtil;
    public ListPullView mDisplayDownloadListView;
    public DownloadListAdapter mDownloadListAdapter;
    public long mCourseId;
    public boolean cachingVideo;
    public String selectTaskId;
    public int selectPosition;
    /** 0 browsing, 1 selecting for deletion. */
    public int currentStatus;
    /** 0 the course list, 1 a course's videos, 2 the downloads in progress. */
    public int cacheType;
    public boolean isPause;
    private TextView mDeleteButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mCourseId = intent.getLongExtra("courseId", -1);
        cachingVideo = intent.getBooleanExtra("cachingVideo", false);
        selectTaskId = intent.getStringExtra("selectTaskId");
        if (intent.getBooleanExtra("INPUT_NEED_LANDSCAPE", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.live_teaching_senior_download_list);
        mInfoUtil = DownloadInfoUtil.getInstance();
        mDeleteButton = findViewById(R.id.senior_download_delete);
        mDeleteButton.setOnClickListener(v -> deleteSelected());
        mTitleBar.findViewById(R.id.right_layout_text_view).setOnClickListener(this::onRightButtonClicked);
        setRightButtonText(R.string.download_monitor_right_control);
        init();
        createAdapter();
    }

    @Override
    public void onRightButtonClicked(android.view.View v) {
        changeMonitorView(currentStatus == 0 ? 1 : 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        GuardVideoInfoDispatcher.getInstance().setDownloadListener(this);
    }

    @Override
    public void onDownloadChanged() {
        updateVideoList();
        onRefreshList();
    }

    private void deleteSelected() {
        GuardVideoInfoDispatcher.getInstance().deleteVideos(new ArrayList<>(mInfoUtil.mDeleteTaskList));
        mInfoUtil.mDeleteTaskList.clear();
        updateVideoList();
        changeMonitorView(0);
        onRefreshList();
    }

    /** The delete button counts the videos marked for deletion. */
    public void updateManagerStatus() {
        int count = mInfoUtil.mDeleteTaskList.size();
        setDeleteEnabled(count > 0, count);
    }

    public void setDeleteBtnVisible(boolean visible) {
        mDeleteButton.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public void setDeleteEnabled(boolean enabled, int count) {
        mDeleteButton.setEnabled(enabled);
        mDeleteButton.setText(getString(R.string.live_teaching_senior_download_delete, count));
    }

    public abstract void init();

    public abstract void updateVideoList();

    public abstract void doItemCheck(boolean checked, VideoInfo info);

    public abstract void createAdapter();

    public abstract void changeMonitorView(int monitor);

    public abstract void onRefreshList();
}
