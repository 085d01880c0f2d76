package com.baidu.homework.eventbus.core;

/** An event identified by its type number, with optional data. */
public class CardCountDownEvent<T> {
    private final int type;
    private T data;

    public CardCountDownEvent(int type) {
        this(type, null);
    }

    public CardCountDownEvent(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getValue() {
        return data;
    }
}
