package com.baidu.homework.livecommon.baseroom.data.switchconfig;

/** A room switch's value, read from its JSON into the type asked for. */
public class SwitchData<T> {
    public T value;
}
