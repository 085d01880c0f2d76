/*
 * Implements all four WhetherCardCallback methods with empty bodies, so it can be passed wherever
 * a callback is required and a subclass overrides only the events it needs.
 */
package com.syronix.airclass.live.plugin.whethercard.listener;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.airclass.live.plugin.whethercard.callback.WhetherCardCallback;

public class EmptyWhetherCardCallback implements WhetherCardCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onYesBtnClickListener(View view) {
    }

    @Override
    public void onNoBtnCLickListener(View view) {
    }

    @Override
    public void onSubmitAnswerSuccess() {
    }

    @Override
    public void onShowing() {
    }
}
