/*
 * Shares a CoreShareWebAction.CommonShareBean from an Activity and reports the result through a
 * ShareCallback.
 */
package com.syronix.export;

import android.app.Activity;

import com.syronix.action.core.CoreShareWebAction;

public interface ShareHandler {

    void share(Activity activity, CoreShareWebAction.CommonShareBean bean, ShareCallback callback);
}
