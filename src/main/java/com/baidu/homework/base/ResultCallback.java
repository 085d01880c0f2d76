package com.baidu.homework.base;

/**
 * Receives the result of an operation.
 */
public interface ResultCallback<T> {
    void callback(T result);
}
