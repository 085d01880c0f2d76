package com.dradenor.yike.mvp.container.base;

/** What the container manager asks of a container: create its view, take new data, or go away. */
public enum LifeOperate {
    LOAD("load"), UPDATE("update"), DESTROY("destroy");

    private final String operate;

    LifeOperate(String operate) {
        this.operate = operate;
    }

    public String getOperate() {
        return operate;
    }
}
