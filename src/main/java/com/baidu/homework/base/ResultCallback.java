package com.baidu.homework.base;

/** Receives one result. */
public abstract class ResultCallback<T> {
    public abstract void callback(T data);
}
