package com.dradenor.yike.mvp.playback.plugin.video;

import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.context.ComponentContext;
import com.dradenor.yike.mvp.plugin.player.IPlayControllerComponentService;

/** The MVP playback room's player (MvpPlayBackVideo) as the room's video service. */
public class MvpPlayControllerComponentServiceImpl extends AbsComponentService implements IPlayControllerComponentService {

    public MvpPlayControllerComponentServiceImpl(ComponentContext context) {
        super(context);
    }

    /** The playback room plays recorded parts only, no second live part. */
    @Override
    public boolean hasLiveTwoPlayFinish() {
        return false;
    }

    @Override
    public boolean isPlaying() {
        return MvpPlayBackVideo.getInstance().isPlaying();
    }

    @Override
    public float getCachePlaySpeed() {
        return MvpPlayBackVideo.getInstance().getPlaySpeed();
    }

    @Override
    public void setPlaySpeed(float speed) {
        MvpPlayBackVideo.getInstance().setPlaySpeed(speed);
    }

    @Override
    public int getCurrentPosition() {
        return MvpPlayBackVideo.getInstance().getCurrentPosition();
    }
}
