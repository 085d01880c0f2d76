package com.syronix.airclass.live.playback.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.model.v1.Videomap;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.airclass.live.playback.base.PlaybackController;

import java.util.ArrayList;
import java.util.List;

/** The lesson's key points (看点) as a list over the page; its close tells the page "EYE_VIEW_CLOSE". */
public class EyeViewHelper {
    private final ViewGroup container;
    private View listView;
    private ResultCallback callback;
    private boolean showing;

    public EyeViewHelper(Activity activity, ResultCallback callback, PlaybackController state) {
        this.container = activity.findViewById(android.R.id.content);
        this.callback = callback;
        listView = View.inflate(activity, R.layout.live_playback_list_card_layout, null);
        List<String> rows = new ArrayList<>();
        for (Videomap.KnowledgeMapItem item : state.knowledgeItems) {
            rows.add(EventReporter.formatTime(item.t) + "  " + item.title);
        }
        ((ListView) listView.findViewById(R.id.lv_playback_card_list))
                .setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        listView.findViewById(R.id.tv_playback_card_close).setOnClickListener(v -> hide(false));
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (!showing && listView != null) {
            container.addView(listView);
            showing = true;
        }
    }

    /** Hides the list; quietly when the page itself closes its popups. */
    @SuppressWarnings("unchecked")
    public void hide(boolean quiet) {
        if (showing) {
            container.removeView(listView);
            showing = false;
            if (!quiet && callback != null) {
                callback.callback("EYE_VIEW_CLOSE");
            }
        }
    }

    public void release() {
        hide(true);
        listView = null;
        callback = null;
    }
}
