/*
 * Declares the room loading service: callers report a load status for one of two source areas. A
 * click listener carries back and retry taps, and each retry names the area to reload.
 */
package com.dradenor.course_ai.service;

import androidx.annotation.IntDef;

import com.baidu.homework.livecommon.baseroom.component.service.ComponentService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IRoomLoadingService extends ComponentService {

    /**
     * 视频区域
     */
    int SRC_VIDEO = 0;

    /**
     * 合成或答题区域
     */
    int SRC_INTERACT = 1;

    /**
     * Kept only in source, so lint alone checks that an int is one of the two area constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SRC_VIDEO,SRC_INTERACT})
    @interface Src {
    }

    /**
     * 加载完成
     */
    int STATUS_LOADED = 0;

    /**
     * 加载中
     */
    int STATUS_LOADING = 1;

    /**
     * 加载失败
     */
    int STATUS_FAILED = 2;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STATUS_LOADED, STATUS_LOADING, STATUS_FAILED})
    @interface Status {
    }

    interface OnViewClickListener {

        /**
         * 返回点击事件
         */
        void onBackClick();

        /**
         * 重试点击事件
         */
        void onRetryClick(@Src int src);
    }

    void showStatus(@Status int status, @Src int src);

}
