/*
 * Base type whose show and dismiss do nothing; GridResultView and WebResultView override both to
 * build and remove their overlays.
 */
package com.syronix.airclass.live.plugin.livetest.live.resultview;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;

public class AnswerResultView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void dismiss() {
    }

    public void show(Activity activity, String url) {
    }
}
