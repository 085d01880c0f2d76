package com.baidu.homework.livecommon.config.switches;

/** When a remote switch is requested: before class or in class. */
public enum SwitchPhase {
    PRE_CLASS,
    IN_CLASS
}
