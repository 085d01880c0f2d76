package com.baidu.homework.debug.debug;

import com.baidu.homework.livecommon.debug.LiveDebugService;

/** The live debug service of release builds: no debug hooks. */
public class DebugServiceImpl implements LiveDebugService {
}
