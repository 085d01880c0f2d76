package com.dradenor.yike.mvp.mix.banxue;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;

/** A companion-study lesson before its class starts: whether its video has shown a first frame. */
public interface IBanxueClassUnStartComponentService extends IComponentService {
    boolean hasFirstFrame();
}
