package com.syronix.airclass.live.plugin.whethercard.callback;

import com.syronix.airclass.live.plugin.base.BaseLivePlugin;

/**
 * Controls a yes/no card belonging to a live plugin: progress percent and count, remaining time,
 * hiding, and releasing resources.
 */
public interface WhetherCardController {

    /**
     * 获取插件
     */
    BaseLivePlugin getPlugin();

    /**
     * 显示进度
     *
     * @param percent
     * @param cnt
     */
    void showProgress(int percent, int cnt);

    /**
     * 显示进度时间
     *
     * @param restTime
     * @param recordId
     */
    void showProgressTime(int restTime, long recordId);

    /**
     * 隐藏
     */
    void dismiss();

    /**
     * 释放所有资源
     */
    void release();
}
