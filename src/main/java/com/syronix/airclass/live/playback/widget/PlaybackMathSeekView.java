package com.syronix.airclass.live.playback.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.model.v1.Videomap;

import java.util.ArrayList;
import java.util.List;

/**
 * The playback seek bar with the lesson's exercises as points on it: a tap on a point shows its card,
 * whose tap seeks there.
 */
public class PlaybackMathSeekView extends PlaybackSeekView {
    public interface OnSeekListener {
        void onSeekStart(float startProgress);

        /** The normal page names it onSeeking, the maths page onSeekMove: each page writes one of the two. */
        default void onSeeking(float seekBarProgress) {
            onSeekMove(seekBarProgress);
        }

        default void onSeekMove(float seekBarProgress) {
            onSeeking(seekBarProgress);
        }

        /** Likewise getSeekPosition (normal page) and getSeekTarget (maths page). */
        default int getSeekPosition(float seekBarProgress) {
            return getSeekTarget(seekBarProgress);
        }

        default int getSeekTarget(float seekBarProgress) {
            return getSeekPosition(seekBarProgress);
        }

        void onSeekEnd(float seekBarProgress);
    }

    private int type;

    public PlaybackMathSeekView(Context context) {
        super(context);
    }

    public PlaybackMathSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The exercises become the bar's points, at their start times. */
    public void setQuestionItems(List<Videomap.ExerciseNewListItem> items) {
        List<Videomap.KnowledgeMapItem> points = new ArrayList<>();
        for (Videomap.ExerciseNewListItem item : items) {
            Videomap.KnowledgeMapItem point = new Videomap.KnowledgeMapItem();
            point.t = item.startTime;
            point.title = item.exerciseTypeName + " " + item.title;
            points.add(point);
        }
        setKeyPointListItems(points);
    }

    public void setOnSeekListener(final OnSeekListener listener) {
        setOnSeekListener(new SeekListener() {
            @Override
            public void onSeekStart(float progressRate) {
                listener.onSeekStart(progressRate);
            }

            @Override
            public void onSeekProgress(float progressRate) {
                listener.onSeeking(progressRate);
            }

            @Override
            public void onSeekEnd(float progressRate) {
                listener.onSeekEnd(progressRate);
            }

            @Override
            public int toSeekPosition(float progressRate) {
                return listener.getSeekPosition(progressRate);
            }
        });
    }

    public void initSeekPointView(int totalWidth, int duration, ResultCallback<Integer> callback) {
        initSeekPointView(mData == null ? 0 : mData.courseId, totalWidth, duration, callback);
    }

    public void dismissQuestionCardPopupWindow() {
        dismissKeyPointPopupWindow();
    }
}
