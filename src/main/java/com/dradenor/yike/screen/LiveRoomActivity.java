package com.dradenor.yike.screen;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.syronix.common.logger.Logger2;

/**
 * The older live room page's base, as its JS actions reach it: its log and its presenter. No page of
 * this version extends it (the build's room is MvpMainActivity), so those actions find no room.
 */
public abstract class LiveRoomActivity extends LiveBaseActivity {
    public static final Logger2 L = new Logger2("LiveRoom", true);

    public LiveRoomPresenter presenter;
}
