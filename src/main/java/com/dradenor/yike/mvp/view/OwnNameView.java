package com.dradenor.yike.mvp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.livecommon.LiveApp;
import com.dradenor.lib_teaching_mvp_ui.R;

/**
 * The user's own name-and-score badge over an avatar box, with the VIP mark and the answer
 * state (finished or not) of the current interaction.
 */
public class OwnNameView {
    /** The badge's look, by the room it shows in. */
    public enum AvatarResConfig {
        MVP
    }

    /** The answer state now shown, null when none is. */
    public LottieAnimationType mAnimationType;
    private final View root;
    private final TextView nameView;
    private final TextView scoreView;
    private final View vipView;
    private final TextView stateView;
    private final boolean forceVisibleScore;

    public OwnNameView(Context context, ViewGroup parent, int layoutId, AvatarResConfig config, boolean forceVisibleScore) {
        this.forceVisibleScore = forceVisibleScore;
        root = LayoutInflater.from(context).inflate(layoutId, parent, false);
        nameView = root.findViewById(R.id.own_name_tv);
        scoreView = root.findViewById(R.id.own_score_tv);
        vipView = root.findViewById(R.id.own_vip_iv);
        stateView = root.findViewById(R.id.own_answer_state_tv);
        parent.addView(root);
        updateName();
        scoreShow(forceVisibleScore);
    }

    public void updateName() {
        nameView.setText(LiveApp.getUserInfo().uname);
    }

    public void setNameVisible(boolean visible) {
        root.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setVip(boolean vip) {
        vipView.setVisibility(vip ? View.VISIBLE : View.GONE);
    }

    /** Shows the score when it counts in this lesson (or always, when forced). */
    public void flush(boolean useableScore, int score) {
        updateScoreOnly(score);
        scoreShow(useableScore);
    }

    public void updateScoreOnly(int score) {
        scoreView.setText(String.valueOf(score));
    }

    public void scoreShow(boolean show) {
        scoreView.setVisibility(show || forceVisibleScore ? View.VISIBLE : View.GONE);
    }

    public void showLottieView(LottieAnimationType type) {
        mAnimationType = type;
        stateView.setText(type == LottieAnimationType.RESULT_FINISH_VIEW ? R.string.answer_finish : R.string.answer_no_finish);
        stateView.setVisibility(View.VISIBLE);
    }

    /** Plays the state's way out: the state is hidden and cleared. */
    public void showOutLottieView(LottieAnimationType type) {
        resetLottieStatus();
    }

    public void resetLottieStatus() {
        mAnimationType = null;
        stateView.setVisibility(View.GONE);
    }
}
