package com.dradenor.yike.mvp.plugin.aibanxue.view;

import android.os.CountDownTimer;
import android.view.View;

import com.baidu.homework.livecommon.base.LiveBaseFragment;
import com.dradenor.yike.mvp.plugin.aibanxue.AiBxPreActivity;

/**
 * A page of the companion's pre-class flow: it goes on to the next page by itself when its
 * countdown ends (unless its audio took over, see isReset), and releases its animations with its view.
 */
public abstract class AiBxBaseFragment extends LiveBaseFragment {
    private AiBxPreActivity mActivity;
    /** True until the page's audio first reports, which then cancels the default countdown. */
    private boolean reset = true;
    private CountDownTimer countDownTimer;

    public AiBxPreActivity getMActivity() {
        return mActivity;
    }

    public void setMActivity(AiBxPreActivity activity) {
        mActivity = activity;
    }

    public boolean isReset() {
        return reset;
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }

    /** After millis the flow goes on to its next page. */
    public void startCountdown(long millis) {
        cancelCountdown();
        countDownTimer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                if (mActivity != null) {
                    mActivity.doNext();
                }
            }
        }.start();
    }

    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public abstract void releaseAnimation();

    public void _$_clearFindViewByIdCache() {
    }

    public View _$_findCachedViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onDestroyView() {
        cancelCountdown();
        releaseAnimation();
        super.onDestroyView();
    }
}
