/*
 * Keeps deferred work items in a priority-ordered queue and runs them one at a time after fixed
 * delays. Callers add work with enqueue, then call schedule once to sort the queue and start two
 * drainers that share it. One is an idle handler that runs one item each time the looper has
 * nothing else to do; the other is a timer that runs one item per step. Whichever drainer polls
 * first takes an item, so each item runs once. cancel empties the queue and clears every pending
 * post on the shared handler, and each method first returns early when the Robust patch proxy
 * reports the call as handled.
 */
package com.baidu.homework.activity.index;

import android.os.Looper;
import android.os.MessageQueue;

import com.baidu.homework.common.work.TaskUtils;
import com.baidu.homework.common.work.Worker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collections;
import java.util.LinkedList;

public class IdleTaskScheduler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by both drainers; it is sorted only inside schedule, so items enqueued afterwards are
     * appended in arrival order.
     */
    private LinkedList<PrioritizedTask> tasks = new LinkedList<>();
    /**
     * Delays in milliseconds: the idle handler is installed 500 ms after schedule, the timer's
     * first step fires at 1500 ms, and each later step fires 50 ms after the previous one.
     */
    private int idleDelay = 500;
    private int taskDelay = 1500;
    private int repeatDelay = 50;

    public void enqueue(int priority, Worker... tasks) {
        // A null varargs array is ignored; every worker in it gets the same priority and is
        // appended at the tail.
        if (PatchProxy.proxy(new Object[]{new Integer(priority), tasks}, this, changeQuickRedirect, false, 862, new Class[]{Integer.TYPE, Worker[].class}, Void.TYPE).isSupported || tasks == null) {
            return;
        }
        for (Worker task : tasks) {
            this.tasks.add(new PrioritizedTask(priority, task));
        }
    }

    public void schedule() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 863, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sorts ascending by priority, so smaller numbers run first, and the stable sort keeps
        // equal priorities in enqueue order; for example, priorities 3, 1, 2 run as 1, 2, 3.
        Collections.sort(this.tasks);
        // Runs one queued task each time the looper goes idle
        TaskUtils.postDelayed(new Worker() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void work() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 865, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Registers on the queue of the thread that runs this posted worker; the handler
                // fires each time that looper runs out of messages.
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean queueIdle() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 866, new Class[0], Boolean.TYPE);
                        if (result.isSupported) {
                            return ((Boolean) result.result).booleanValue();
                        }
                        PrioritizedTask poll = IdleTaskScheduler.this.tasks.poll();
                        // Returning false unregisters the handler once the queue is empty,
                        // including after cancel; returning true keeps it for the next idle pass.
                        if (poll == null) {
                            return false;
                        }
                        poll.work();
                        return true;
                    }
                });
            }
        }, this.idleDelay);
        // Also drains the queue on a timer, one task per step
        TaskUtils.postDelayed(new Worker() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void work() {
                PrioritizedTask poll;
                // An empty queue at the first step ends the timer without rescheduling.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 867, new Class[0], Void.TYPE).isSupported || (poll = IdleTaskScheduler.this.tasks.poll()) == null) {
                    return;
                }
                poll.work();
                // Reposts itself only while items remain, so the chain stops after the last one.
                if (IdleTaskScheduler.this.tasks.isEmpty()) {
                    return;
                }
                TaskUtils.postDelayed(this, IdleTaskScheduler.this.repeatDelay);
            }
        }, this.taskDelay);
    }

    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 864, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.tasks.clear();
        // Clearing the queue makes both drainers stop at their next poll;
        // removeCallbacksAndMessages(null) drops every pending post on the shared handler, not
        // only this scheduler's.
        TaskUtils.getHandler().removeCallbacksAndMessages(null);
    }

    public static class PrioritizedTask extends Worker implements Comparable {
        public static ChangeQuickRedirect changeQuickRedirect;
        int priority;
        Worker task;

        @Override
        public int compareTo(Object obj) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 869, new Class[]{Object.class}, Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            // Casts without a type check, so the list must hold only PrioritizedTask instances,
            // which enqueue ensures.
            return comparePriority((PrioritizedTask) obj);
        }

        public PrioritizedTask(int priority, Worker task) {
            this.priority = priority;
            this.task = task;
        }

        @Override
        public void work() {
            Worker worker;
            // A null wrapped worker is skipped silently.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 868, new Class[0], Void.TYPE).isSupported || (worker = this.task) == null) {
                return;
            }
            worker.work();
        }

        public int comparePriority(PrioritizedTask prioritizedTask) {
            // Returns the difference of priorities, so a negative result sorts this first; a null
            // other makes this compare as greater.
            return prioritizedTask == null ? 1 : this.priority - prioritizedTask.priority;
        }
    }
}
