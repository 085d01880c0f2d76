package com.baidu.homework.activity.live.web.provider;

import com.syronix.arc.gate.Arc;
import com.syronix.page.provider.NlogProvider;

/** The live page's load events go to the hall log. */
public class LiveNlogProvider extends NlogProvider {
    @Override
    public void onPageEvent(String event, String url) {
        Arc.writeLogWithType("hall", 2, "zbapp_LiveNlogProvider", event + " " + url, "onPageEvent", "LiveNlogProvider", "");
    }
}
