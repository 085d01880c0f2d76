package com.baidu.homework.callback;

/** A call without a value, made when something has happened (BlurView's drawn frame). */
public interface Callback {
    void call();
}
