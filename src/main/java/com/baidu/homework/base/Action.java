package com.baidu.homework.base;

/** Something to run once a user agrees. */
public interface Action {
    void call();
}
