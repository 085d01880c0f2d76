package com.syronix.airclass.live.plugin.h5questionpickup;

import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.syronix.airclass.live.plugin.base.BasePluginPresenter;
import com.syronix.airclass.live.plugin.h5questionpickup.core.H5PluginManager;
import com.syronix.airclass.live.plugin.h5questionpickup.core.ScaleAnimPlugin;
import com.syronix.airclass.live.plugin.h5questionpickup.model.PickUpConfig;
import com.syronix.plugin.H5PluginConfig;

/**
 * H5 question pick-up: the room's pick-up signal (51004) opens or takes off the question page that
 * it names, in the plugin's own H5 container; each page is scaled in when it shows.
 */
public class QuestionPickUpPlugin extends BasePluginPresenter {
    private H5PluginManager manager;
    private ScaleAnimPlugin anim;

    public QuestionPickUpPlugin(LiveBaseActivity activity) {
        super(activity);
        manager = new H5PluginManager(activity);
        manager.setExtraListener(new H5PluginManager.NoOpPluginListener() {
            @Override
            public void onShowing2(H5PluginConfig config) {
                if (config == null || config.webView == null) {
                    return;
                }
                if (anim != null) {
                    anim.reset();
                }
                anim = new ScaleAnimPlugin(new PickUpConfig(config.webView),
                        (url, mode) -> StatisticsLogger.logEvent("LIVE_H5_PICKUP_SHOW", new String[]{"url", url, "mode", "" + mode}),
                        config.url);
                anim.show();
            }

            @Override
            public void onHidden(H5PluginConfig config) {
                if (anim != null) {
                    anim.reset();
                    anim = null;
                }
            }
        });
    }

    public void showOptPlugin(int opt, long maxSec, String constructor) {
        if (manager != null) {
            manager.showOptPlugin(opt, maxSec, constructor);
        }
    }

    @Override
    public void release() {
        if (anim != null) {
            anim.reset();
            anim = null;
        }
        if (manager != null) {
            manager.release();
            manager = null;
        }
    }
}
