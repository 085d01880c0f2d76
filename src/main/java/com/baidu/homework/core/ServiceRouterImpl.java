package com.baidu.homework.core;

/** Screen facts that pages ask the router for. */
public interface ServiceRouterImpl {
    boolean isPad();

    boolean isLandscape();
}
