package com.dradenor.yike.mvp.video;

import com.syronix.player.RtRqC.__op._XYyM;
import com.syronix.player.RtRqC.q7s;

/** The room's video player side: pulls each stream in the mode the controller's setting gives. */
public class MvpVideoPlayerPresenter {
    private final q7s streamModeSetting;

    public MvpVideoPlayerPresenter(q7s streamModeSetting) {
        this.streamModeSetting = streamModeSetting;
    }

    public _XYyM getStreamMode(String streamId) {
        return streamModeSetting == null ? _XYyM.RTC_LIVE : streamModeSetting.transferMode(streamId);
    }
}
