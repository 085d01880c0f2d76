package com.syronix.airclass.live.playback.question;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.base.Task;
import com.baidu.homework.common.net.model.v1.Videomap;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.airclass.live.playback.base.PlaybackController;
import com.syronix.airclass.live.playback.util.EventReporter;

import java.util.ArrayList;
import java.util.List;

/** The lesson's questions in the page's card area: a tap seeks to the question, the close button closes it. */
public class QuestionListPopup {
    public interface OnCloseListener {
        void onClose();
    }

    private final Activity activity;
    private final FrameLayout container;
    private final View cardView;
    private final ListView list;
    private final List<Videomap.ExerciseNewListItem> shown = new ArrayList<>();
    private ResultCallback<Integer> seekCallback;
    private Task dismissTask;
    private OnCloseListener closeListener;
    private boolean showing;

    public QuestionListPopup(Activity activity, FrameLayout container, PlaybackController info) {
        this.activity = activity;
        this.container = container;
        cardView = View.inflate(activity, R.layout.live_playback_list_card_layout, null);
        list = cardView.findViewById(R.id.lv_playback_card_list);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (seekCallback != null) {
                seekCallback.callback(shown.get(position).startTime);
            }
            dismiss();
        });
        cardView.findViewById(R.id.tv_playback_card_close).setOnClickListener(v -> {
            dismiss();
            if (closeListener != null) {
                closeListener.onClose();
            }
        });
    }

    public void setSeekCallback(ResultCallback<Integer> seekCallback) {
        this.seekCallback = seekCallback;
    }

    public void setDismissTask(Task dismissTask) {
        this.dismissTask = dismissTask;
    }

    public void setOnCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show(List<Videomap.ExerciseNewListItem> questions) {
        shown.clear();
        shown.addAll(questions);
        List<String> rows = new ArrayList<>();
        for (Videomap.ExerciseNewListItem q : shown) {
            rows.add(EventReporter.formatTime(q.startTime) + "  " + q.exerciseTypeName + " " + q.title);
        }
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        if (!showing) {
            container.addView(cardView);
            showing = true;
        }
    }

    public void dismiss() {
        if (showing) {
            container.removeView(cardView);
            showing = false;
            if (dismissTask != null) {
                dismissTask.execute();
            }
        }
    }
}
