package com.syronix.airclass.live.playback.question;

import com.baidu.homework.common.net.model.v1.Videomap;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.airclass.live.playback.base.PlayController;
import com.syronix.airclass.live.playback.base.PlaybackController;
import com.syronix.airclass.live.playback.util.EventReporter;

/** The maths page's questions: the exercise at the play position, and the answers of its question pages. */
public class QuestionController extends PlaybackQuestionController {
    private final PlaybackController state;

    public QuestionController(PlayController playScreen, PlaybackController state) {
        super(playScreen, state, false);
        this.state = state;
    }

    public void start() {
        init();
    }

    public void onProgress(int position) {
        onItemChanged(EventReporter.findExercise(state.exerciseItems, position));
    }

    public void onItemChanged(Videomap.ExerciseNewListItem item) {
        updateExercise(item);
    }

    public void handleWebEvent(HybridWebView.WebEvent event, int code) {
        onWebResult(event, code);
    }
}
