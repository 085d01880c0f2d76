package com.baidu.homework.common.net.model.v1;

import java.util.List;

/** A PK stage-off action: the users leaving the stage and whether it was audio only. */
public class PkStageOffActionBean {
    public List<Long> uid;
    /** 1: the stage was audio only. */
    public int audioType;

    public boolean isAudioType() {
        return audioType == 1;
    }
}
