package com.baidu.homework.common.task;

import com.baidu.homework.common.work.Worker;

/** Start-up work that runs after a delay (IdleTaskScheduler). */
public abstract class DelayTask extends Worker {
}
