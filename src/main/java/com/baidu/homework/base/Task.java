package com.baidu.homework.base;

/** A piece of work handed to a view to run when something happens (a card closes). */
public interface Task {
    void execute();
}
