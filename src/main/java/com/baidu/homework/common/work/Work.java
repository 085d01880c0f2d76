package com.baidu.homework.common.work;

/** A piece of work that WorkScheduler runs. */
public abstract class Work extends Worker {
}
