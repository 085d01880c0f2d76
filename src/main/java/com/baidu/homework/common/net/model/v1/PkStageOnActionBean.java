package com.baidu.homework.common.net.model.v1;

import java.util.List;

/** A PK stage-on action: the users brought on stage (their positions) and whether it is audio only. */
public class PkStageOnActionBean {
    public List<PositionBean> positions;
    /** 1: the stage is audio only. */
    public int audioType;

    public boolean isAudioType() {
        return audioType == 1;
    }

    public static class PositionBean {
        public long uid;
    }
}
