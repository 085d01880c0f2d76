/*
 * Lifecycle contract for a red-bag overlay: set a callback and ids, show, resolve loading, then
 * dismiss and release.
 */
package com.syronix.airclass.live.plugin.redbag.animation;

import com.baidu.homework.base.ResultCallback;

public interface RedBagAnimator {
    void setCallback(ResultCallback callback);
    void showCloseReminder(String reminder);
    void closeLoading();
    void showOpenResult(String result, String credit);
    void dismiss();
    void release();
    void setIds(int redBagIndex, long redBagId);
}
