package com.dradenor.yike.senior.secondpage.playbackcache.download.adapter;

import android.content.Context;

import com.baidu.homework.livecommon.util.playback.VideoInfo;
import com.dradenor.yike.senior.secondpage.playbackcache.download.DownloadCourseDetailListActivity;
import com.dradenor.yike.senior.secondpage.playbackcache.download.DownloadListActivity;
import com.dradenor.yike.senior.secondpage.playbackcache.download.util.DownloadInfoUtil;

import java.util.List;

/** One row per course with downloaded videos; a tap opens the course's videos. */
public class DownloadCourseListAdapter extends DownloadListAdapter {

    public DownloadCourseListAdapter(Context context, DownloadListActivity listener, DownloadInfoUtil infoUtil, int mode) {
        super(context, listener, infoUtil, mode);
    }

    @Override
    protected List<VideoInfo> getList() {
        return mInfoUtil.mCourseTaskList;
    }

    @Override
    protected String getTitle(VideoInfo info) {
        return info.courseName + " (" + mInfoUtil.courseVideos(mInfoUtil.mCachedList, info.courseId).size() + ")";
    }

    @Override
    protected boolean isChecked(VideoInfo info) {
        return !mInfoUtil.courseVideos(mInfoUtil.mDeleteTaskList, info.courseId).isEmpty();
    }

    @Override
    protected void onOpen(VideoInfo info) {
        DownloadCourseDetailListActivity.toHere(mContext, info.courseId, false);
    }
}
