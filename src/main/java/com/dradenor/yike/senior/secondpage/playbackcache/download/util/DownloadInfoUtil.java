package com.dradenor.yike.senior.secondpage.playbackcache.download.util;

import com.baidu.homework.livecommon.util.playback.GuardVideoInfoDispatcher;
import com.baidu.homework.livecommon.util.playback.VideoInfo;
import com.dradenor.yike.senior.secondpage.playbackcache.download.DownloadListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The download pages' lists, read from the playback download store: one entry per course (its
 * first video), the finished and the downloading videos, and the videos marked for deletion.
 */
public class DownloadInfoUtil {
    private static final DownloadInfoUtil INSTANCE = new DownloadInfoUtil();

    public final List<VideoInfo> mCourseTaskList = new ArrayList<>();
    public final List<VideoInfo> mCachedList = new ArrayList<>();
    public final List<VideoInfo> mCachingList = new ArrayList<>();
    public final List<VideoInfo> mDeleteTaskList = new ArrayList<>();

    public static DownloadInfoUtil getInstance() {
        return INSTANCE;
    }

    /** Reloads the lists; courseId -1 takes every course, else the finished videos of that course only. */
    public void updateVideoList(DownloadListActivity activity, long courseId) {
        mCourseTaskList.clear();
        mCachedList.clear();
        mCachingList.clear();
        for (VideoInfo info : GuardVideoInfoDispatcher.getInstance().getVideoList()) {
            if (!info.finished) {
                mCachingList.add(info);
            } else if (courseId == -1 || info.courseId == courseId) {
                mCachedList.add(info);
                if (courseVideos(mCourseTaskList, info.courseId).isEmpty()) {
                    mCourseTaskList.add(info);
                }
            }
        }
    }

    /** The videos of a course in list. */
    public List<VideoInfo> courseVideos(List<VideoInfo> list, long courseId) {
        List<VideoInfo> result = new ArrayList<>();
        for (VideoInfo info : list) {
            if (info.courseId == courseId) {
                result.add(info);
            }
        }
        return result;
    }

    /** Marks or unmarks every finished video of a course for deletion. */
    public void doCourseCheck(boolean checked, VideoInfo info) {
        for (VideoInfo video : courseVideos(mCachedList, info.courseId)) {
            doCheck(checked, video);
        }
    }

    public void doCheck(boolean checked, VideoInfo info) {
        mDeleteTaskList.remove(info);
        if (checked) {
            mDeleteTaskList.add(info);
        }
    }

    public String getCourseName(long courseId) {
        for (VideoInfo info : GuardVideoInfoDispatcher.getInstance().getVideoList()) {
            if (info.courseId == courseId) {
                return info.courseName;
            }
        }
        return "";
    }

    public void clear() {
        mCourseTaskList.clear();
        mCachedList.clear();
        mCachingList.clear();
        mDeleteTaskList.clear();
    }
}
