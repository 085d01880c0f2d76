package com.syronix.airclass.live.playback.util;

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

import java.util.ArrayList;
import java.util.List;

/** The lesson's label list (key points with their times) in the page's card area; a tap seeks there. */
public class LabelListCard {
    /** Hears the card's list (no events yet beyond seek and dismiss). */
    public interface Listener {
    }

    private final FrameLayout container;
    private final View cardView;
    private final List<Videomap.KnowledgeMapItem> items;
    private ResultCallback<Integer> seekCallback;
    private Task dismissTask;
    private Listener listener;
    private boolean showing;

    public LabelListCard(Activity activity, FrameLayout container, PlaybackController info) {
        this.container = container;
        this.items = info.knowledgeItems;
        cardView = View.inflate(activity, R.layout.live_playback_list_card_layout, null);
        List<String> rows = new ArrayList<>();
        for (Videomap.KnowledgeMapItem item : items) {
            rows.add(EventReporter.formatTime(item.t) + "  " + item.title);
        }
        ListView list = cardView.findViewById(R.id.lv_playback_card_list);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (seekCallback != null) {
                seekCallback.callback(items.get(position).t);
            }
            dismiss();
        });
        cardView.findViewById(R.id.tv_playback_card_close).setOnClickListener(v -> dismiss());
    }

    public void setSeekCallback(ResultCallback<Integer> seekCallback) {
        this.seekCallback = seekCallback;
    }

    public void setDismissTask(Task dismissTask) {
        this.dismissTask = dismissTask;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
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

    public void release() {
        if (showing) {
            container.removeView(cardView);
            showing = false;
        }
        seekCallback = null;
        dismissTask = null;
        listener = null;
    }
}
