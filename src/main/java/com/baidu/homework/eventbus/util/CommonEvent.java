package com.baidu.homework.eventbus.util;

/** A bus event: a number type and an optional payload; the app's typed bus event. */
public class CommonEvent<T> extends com.baidu.homework.eventbus.core.CardCountDownEvent<T> {
    public CommonEvent(int type) {
        super(type);
    }

    public CommonEvent(int type, T data) {
        super(type, data);
    }
}
