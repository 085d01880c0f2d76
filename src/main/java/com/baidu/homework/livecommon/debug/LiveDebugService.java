package com.baidu.homework.livecommon.debug;

/** The registry key of the live debug service. */
public interface LiveDebugService {
}
