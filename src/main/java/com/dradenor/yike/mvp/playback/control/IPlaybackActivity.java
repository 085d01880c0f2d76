package com.dradenor.yike.mvp.playback.control;

import com.dradenor.yike.mvp.plugin.plugin.answerresult.InteractResultInfo;

/** A playback page: it shows an interaction result the courseware hands it. */
public interface IPlaybackActivity {
    void showInteractResult(String creditClerk, InteractResultInfo.InteractResultBuilder builder);
}
