package com.syronix.airclass.live.progresstrack;

import android.content.Context;

/**
 * Receives playback events for a lesson so the implementation can track which position ranges were
 * watched.
 */
public interface ProgressCallback {
    /**
     * 初始化
     *
     * @param context
     * @param infoModelStr
     * @param courseID
     * @param lessonID
     * @param liveRoomID
     */
    void init(Context context, String infoModelStr, long courseID, long lessonID, long liveRoomID);

    /**
     * 设置时长
     */
    void setDuration(int duration);

    /**
     * 播放进度
     *
     * @param currentPosition 当前位置
     */
    void onPositionChanged(int currentPosition, int tickCount);

    /**
     * 开始拖动
     */
    @Deprecated
    void onDragStart();

    /**
     * 结束拖动
     */
    @Deprecated
    void onDragEnd(int position);

    /**
     * 标记播放完成
     */
    void markFinished();

    /**
     * 跳转打点
     *
     * @param from      跳转起点，小于0时取当前位置
     * @param fromIndex 跳转终点
     */
    void onSeek(int from, int fromIndex, String tip);

    /**
     * 播放速度改变了
     */
    @Deprecated
    void setPlaybackRate(float playbackRate);

    /**
     * 释放
     *
     * @param context
     * @param tip     释放的原因
     */
    void release(Context context, String tip);
}
