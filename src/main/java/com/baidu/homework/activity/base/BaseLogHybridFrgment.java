/*
 * Wraps the BaseCacheHybridFragment lifetime in a LogSession. begin runs before the base onCreate
 * and end runs before the base onDestroy, so logging from the base setup falls inside the session.
 */
package com.baidu.homework.activity.base;

import android.os.Bundle;

import com.syronix.page.fragment.BaseCacheHybridFragment;
import com.syronix.suyang.log.LogSession;

public class BaseLogHybridFrgment extends BaseCacheHybridFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogSession.begin();

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        LogSession.end();

        super.onDestroy();
    }
}
