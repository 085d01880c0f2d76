package com.syronix.airclass.live.plugin.whethercard;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.syronix.airclass.live.plugin.whethercard.callback.WhetherCardCallback;
import com.syronix.airclass.live.plugin.whethercard.listener.EmptyWhetherCardCallback;

/**
 * A yes/no card over the room: show builds its view (createView), the taps on either side and the
 * shown result go to its callback; the interaction id and the signal that opened it (reportType,
 * reportTime) are set by the plugin.
 */
public abstract class YesNoCardBase {
    protected LiveBaseActivity activity;
    protected YesNoCardHost host;
    protected View cardView;
    protected ViewGroup rootLayout;
    protected long lessonId;
    public long interactId;
    public int reportType;
    public long reportTime;
    public WhetherCardCallback callback = new EmptyWhetherCardCallback();

    public YesNoCardBase(LiveBaseActivity activity, YesNoCardHost host) {
        this.activity = activity;
        this.host = host;
        this.lessonId = host.getLessonInfo().mLessonId;
    }

    public abstract void createView();

    public void show() {
        createView();
        callback.onShowing();
    }

    public void showResult() {
        callback.onSubmitAnswerSuccess();
    }

    protected void onYesSelected(View view) {
        callback.onYesBtnClickListener(view);
    }

    protected void onNoSelected(View view) {
        callback.onNoBtnCLickListener(view);
    }

    public abstract void dismiss();

    public abstract void destroy();

    public abstract void updateRates(int yesPercent, int noPercent);

    public abstract void onReset();
}
