package com.syronix.airclass.live.playback.util;

import android.app.Activity;
import android.widget.FrameLayout;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.base.Task;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.Videomap;
import com.syronix.airclass.live.playback.base.PlaybackController;

/**
 * The lesson's marks (打点: its exercises, with their times) as a card in the page's card area, loaded from
 * the lesson's map; a tap seeks to a mark, the close button hands the page its close task.
 */
public class CardManager {
    private final Activity activity;
    private final FrameLayout container;
    private final long lessonId;
    private final long courseId;
    private ResultCallback<Integer> seekCallback;
    private Task closeTask;
    private LabelListCard card;
    private boolean wanted;

    public CardManager(Activity activity, FrameLayout container, long lessonId, long courseId, long classId) {
        this.activity = activity;
        this.container = container;
        this.lessonId = lessonId;
        this.courseId = courseId;
    }

    public void setOnSeekCallback(ResultCallback<Integer> seekCallback) {
        this.seekCallback = seekCallback;
    }

    public void setOnCloseTask(Task closeTask) {
        this.closeTask = closeTask;
    }

    public boolean isCardShowing() {
        return card != null && card.isShowing();
    }

    /** Shows the marks, loading them the first time. */
    public void showCard() {
        wanted = true;
        if (card != null) {
            card.show();
            return;
        }
        RequestSender.send(activity, Videomap.Input.buildInput(courseId, lessonId), new RequestSender.Listener<Videomap>() {
            @Override
            public void onResponse(Videomap map) {
                onMarksLoaded(map);
            }
        }, new RequestSender.ErrorListener() {
            @Override
            public void onErrorResponse(ApiResponse error) {
                EventReporter.log("marks of lesson " + lessonId + " not loaded");
            }
        });
    }

    private void onMarksLoaded(Videomap map) {
        if (card != null || activity.isFinishing()) {
            return;
        }
        PlaybackController marks = new PlaybackController();
        for (Videomap.ExerciseNewListItem item : map.exerciseNewList) {
            Videomap.KnowledgeMapItem mark = new Videomap.KnowledgeMapItem();
            mark.t = item.startTime;
            mark.title = item.exerciseTypeName + " " + item.title;
            marks.knowledgeItems.add(mark);
        }
        card = new LabelListCard(activity, container, marks);
        card.setSeekCallback(position -> {
            if (seekCallback != null) {
                seekCallback.callback(position);
            }
        });
        card.setDismissTask(() -> {
            if (closeTask != null) {
                closeTask.execute();
            }
        });
        if (wanted) {
            card.show();
        }
    }

    public void hideCard() {
        wanted = false;
        if (card != null) {
            card.dismiss();
        }
    }

    public void release() {
        if (card != null) {
            card.release();
        }
        seekCallback = null;
        closeTask = null;
    }
}
