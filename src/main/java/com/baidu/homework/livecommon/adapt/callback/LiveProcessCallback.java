package com.baidu.homework.livecommon.adapt.callback;

import com.baidu.homework.livecommon.screen.adapt.ScreenAdapt;

/** An entry-flow page that lays itself out at a design size (its width, or its short side, in dp). */
public interface LiveProcessCallback extends ScreenAdapt {
}
