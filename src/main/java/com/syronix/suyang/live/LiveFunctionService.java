/*
 * A router provider for live classes: it builds live URLs and intents, reports live events, stops
 * the live session and reads the current live id.
 */
package com.syronix.suyang.live;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LiveFunctionService extends IProvider {
    Intent createLiveCacheWebIntent(Activity activity, String liveUrl);

    /**
     * liveId is varargs, so callers may pass none.
     */
    void reportLiveEvent(String statType,String statAction,String... liveId);

    String buildLiveUrl(String courseId,String lessonId);

    void stopLive();

    String getCurrentLiveId();

    Intent createWebRouteActivityIntent(String url);

}
