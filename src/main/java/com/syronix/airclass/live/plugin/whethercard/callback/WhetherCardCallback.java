/*
 * Events a whether card reports: it is showing, yes or no was tapped on a given view, and the
 * answer was submitted.
 */
package com.syronix.airclass.live.plugin.whethercard.callback;

import android.view.View;

public interface WhetherCardCallback {
    /**
     * 正在显示
     */
    void onShowing();

    /**
     * 点击yes
     */
    void onYesBtnClickListener(View view);

    /**
     * 点击no
     */
    void onNoBtnCLickListener(View view);


    /**
     * 提交答案成功回调
     */
    void onSubmitAnswerSuccess();
}
