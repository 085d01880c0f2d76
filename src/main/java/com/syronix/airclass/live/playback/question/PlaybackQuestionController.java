package com.syronix.airclass.live.playback.question;

import com.baidu.homework.common.net.model.v1.Videomap;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.airclass.live.playback.base.PlayController;
import com.syronix.airclass.live.playback.base.PlaybackController;
import com.syronix.airclass.live.playback.util.EventReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Follows the exercise that the play position is in, and keeps the answers that the question pages
 * report for it (3 for a screen recording); an answer plays the lesson on.
 */
public class PlaybackQuestionController {
    private final PlayController playController;
    private final PlaybackController info;
    private final boolean recordScreen;
    private final Map<Videomap.ExerciseNewListItem, Integer> results = new HashMap<>();
    private Videomap.ExerciseNewListItem current;

    public PlaybackQuestionController(PlayController playController, PlaybackController info, boolean recordScreen) {
        this.playController = playController;
        this.info = info;
        this.recordScreen = recordScreen;
    }

    public void init() {
        current = null;
        EventReporter.log("questions " + info.exerciseItems.size() + (recordScreen ? " (recording)" : ""));
    }

    public void updateExercise(Videomap.ExerciseNewListItem item) {
        if (item != current) {
            current = item;
            if (item != null) {
                EventReporter.log("exercise " + item.exerciseTypeName + " at " + item.startTime);
            }
        }
    }

    public Videomap.ExerciseNewListItem getCurrentExercise() {
        return current;
    }

    /** The question page of the current exercise answered: its result is kept and the lesson plays on. */
    public void onWebResult(HybridWebView.ActionCallback action, int result) {
        if (current != null) {
            results.put(current, result);
        }
        if (action != null) {
            action.call("{\"result\":" + result + "}");
        }
        playController.resumePlay();
    }

    public Integer getResult(Videomap.ExerciseNewListItem item) {
        return results.get(item);
    }

    public void release() {
        results.clear();
        current = null;
    }
}
