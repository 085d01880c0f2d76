package com.dradenor.yike.mvp.h5;

import android.app.Activity;

import com.dradenor.yike.mvp.plugin.plugin.answerresult.InteractResultInfo;
import com.dradenor.yike.mvp.plugin.plugin.answerresult.base.IAnswerResultView;
import com.dradenor.yike.mvp.plugin.plugin.answerresult.base.IAnswerShowCallback;
import com.dradenor.yike.mvp.plugin.plugin.answerresult.live.AnswerResultView;

/**
 * What the courseware hands the room to show: the latest interaction result (shown as the result
 * popup, one at a time) and the student's energy value.
 */
public final class H5MessageManager {
    private static final H5MessageManager INSTANCE = new H5MessageManager();

    private InteractResultInfo interactInfo;
    private IAnswerResultView showing;
    private int energy;

    private H5MessageManager() {
    }

    public static H5MessageManager getInstance() {
        return INSTANCE;
    }

    public void setInteractInfo(InteractResultInfo info) {
        this.interactInfo = info;
    }

    /** Shows the latest result over the room, closing a result still on screen first. */
    public void startShowAnswerResult(Activity activity) {
        if (interactInfo == null || activity == null) {
            return;
        }
        if (showing != null) {
            showing.release();
        }
        final IAnswerResultView view = new AnswerResultView(interactInfo);
        showing = view;
        view.setCallback(new IAnswerShowCallback() {
            @Override
            public void onShowSuccess() {
            }

            @Override
            public void onShowError() {
                onClosed();
            }

            @Override
            public void onClosed() {
                if (showing == view) {
                    showing = null;
                }
            }
        });
        view.show(activity);
    }

    public void showEnergy(int energy) {
        this.energy = energy;
    }
}
