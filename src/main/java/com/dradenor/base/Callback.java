package com.dradenor.base;

/** Receives one result. */
public interface Callback<T> {
    void onResult(T result);
}
