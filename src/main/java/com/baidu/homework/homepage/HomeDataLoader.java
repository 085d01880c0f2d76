package com.baidu.homework.homepage;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.model.v1.IndexAd;
import com.baidu.homework.common.net.model.v1.Indexappupdate;
import com.baidu.homework.common.net.model.v1.Indexcourselist;
import com.baidu.homework.common.net.model.v1.Indexoperatedata;

/** The home data's parts and who hears them; a LoadTask can be cancelled before its parts arrive. */
public final class HomeDataLoader {
    private HomeDataLoader() {
    }

    public interface DataCallback {
        void onOperateDataLoaded(Indexoperatedata operateData, boolean isLogin);

        void onCourseListLoaded(Indexcourselist indexcourselist, boolean isLogin);

        void onIndexAdLoaded(IndexAd ad, boolean isLogin);

        void onAppUpdateLoaded(Indexappupdate appUpdateData, boolean isLogin);

        void onLoadError(ApiResponse failedData);

        void onLoadComplete();
    }

    public static class LoadTask {
        private volatile boolean cancelled;

        public void cancel() {
            cancelled = true;
        }

        public boolean isCancelled() {
            return cancelled;
        }
    }
}
