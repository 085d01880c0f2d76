package com.baidu.homework.base;

/** A result handed back once. */
public interface Callback<T> {
    void callback(T data);
}
