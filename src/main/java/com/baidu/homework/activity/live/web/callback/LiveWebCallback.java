package com.baidu.homework.activity.live.web.callback;

import com.syronix.arc.gate.Arc;
import com.syronix.page.provider.PageCallback;

/** The load results of a live hybrid tab page; a load error is logged. */
public class LiveWebCallback extends PageCallback {
    @Override
    public void onLoadError() {
        Arc.writeLogWithType("hall", 4, "zbapp_LiveWebCallback", "page load error", "onLoadError", "LiveWebCallback", "");
    }
}
