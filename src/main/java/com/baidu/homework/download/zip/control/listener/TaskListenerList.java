/*
 * Holds registered TaskListeners and broadcasts each task event to them in list order. Adding and
 * clearing are synchronized; of the notify methods, only notifyTaskCancel is. The copy-on-write
 * list lets the other broadcasts run without locking. Every public method first offers the call to
 * PatchProxy and returns early if a patch handles it.
 */
package com.baidu.homework.download.zip.control.listener;

import com.baidu.homework.download.zip.control.task.DownloadTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 对Task监听器的集合，内容增删是线程安全的
 */
public class TaskListenerList {
    /**
     * This static hook is shared by all instances and is passed to every PatchProxy.proxy call in
     * this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each add or clear copies the backing array, and each loop below reads a fixed snapshot. A
     * listener added or removed mid-broadcast does not change the broadcast already running.
     */
    private CopyOnWriteArrayList<TaskListener> listeners = new CopyOnWriteArrayList<TaskListener>();

    public synchronized void addListener(TaskListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10094, new Class[]{TaskListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Recreates the list if it is null, so the add below cannot throw.
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<TaskListener>();
        }

        // Null listeners are dropped, so the notify loops never call a method on null. Duplicates
        // are not filtered, so adding the same listener twice makes it receive each event twice.
        if (listener == null) {
            return;
        }

        listeners.add(listener);
    }


    /**
     * 添加监听到第一位置，监听时间调用是按照插入顺序来；
     */
    public synchronized void addListenerFirst(TaskListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10095, new Class[]{TaskListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<TaskListener>();
        }
        if (listener == null) {
            return;
        }
        // Index 0 makes this listener run before all earlier ones. Example: add(A), add(B), then
        // addListenerFirst(C) gives the call order C, A, B.
        listeners.add(0, listener);
    }


    public void notifyTaskAdded(DownloadTask task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 10097, new Class[]{DownloadTask.class}, Void.TYPE).isSupported) {
            return;
        }
        // The size test is only a shortcut, since an empty list would loop zero times anyway. If a
        // listener throws, the loop stops, later listeners miss the event and the exception
        // reaches the caller.
        if (this.listeners != null && this.listeners.size() != 0) {
            for (TaskListener listener : listeners) {
                listener.onTaskAdded(task);
            }
        }
    }


    public void notifyTaskProgress(DownloadTask task, long totalSize, int progress) {
        // The primitives are boxed only to fit PatchProxy's Object[] argument array; listeners get
        // the raw long and int.
        if (PatchProxy.proxy(new Object[]{task, new Long(totalSize), new Integer(progress)}, this, changeQuickRedirect, false, 10098, new Class[]{DownloadTask.class, Long.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.listeners != null && this.listeners.size() != 0) {
            for (TaskListener listener : listeners) {
                listener.onTaskProgress(task, totalSize, progress);
            }
        }
    }

    /**
     * Because this method is synchronized, a cancel broadcast waits for any add or clear in
     * progress and blocks them until every listener has returned.
     */
    public synchronized void notifyTaskCancel(DownloadTask task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 10099, new Class[]{DownloadTask.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.listeners != null && this.listeners.size() != 0) {
            for (TaskListener listener : listeners) {
                listener.onTaskCancel(task);
            }
        }
    }


    public void notifyTaskRetry(DownloadTask task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 10100, new Class[]{DownloadTask.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.listeners != null && this.listeners.size() != 0) {
            for (TaskListener listener : listeners) {
                listener.onTaskRetry(task);
            }
        }
    }

    /**
     * This is the one broadcast that carries no task.
     */
    public void notifyStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10101, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.listeners != null && this.listeners.size() != 0) {
            for (TaskListener listener : listeners) {
                listener.onStart();
            }
        }
    }


    public void notifyTaskFailed(DownloadTask task, Exception e) {
        if (PatchProxy.proxy(new Object[]{task, e}, this, changeQuickRedirect, false, 10102, new Class[]{DownloadTask.class, Exception.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.listeners != null && this.listeners.size() != 0) {
            for (TaskListener listener : listeners) {
                listener.onTaskFailed(task, e);
            }
        }
    }

    public void notifyTaskPause(DownloadTask task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 10103, new Class[]{DownloadTask.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.listeners != null && this.listeners.size() != 0) {
            for (TaskListener listener : listeners) {
                listener.onTaskPause(task);
            }
        }
    }


    public void notifyTaskVerified(DownloadTask task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 10104, new Class[]{DownloadTask.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.listeners != null && this.listeners.size() != 0) {
            for (TaskListener listener : listeners) {
                listener.onTaskVerified(task);
            }
        }
    }

    public void notifyTaskError(DownloadTask task, Exception e) {
        if (PatchProxy.proxy(new Object[]{task, e}, this, changeQuickRedirect, false, 10105, new Class[]{DownloadTask.class, Exception.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.listeners != null && this.listeners.size() != 0) {
            for (TaskListener listener : listeners) {
                listener.onTaskError(task, e);
            }
        }
    }

    public void notifyLog(String file, String error) {
        if (PatchProxy.proxy(new Object[]{file, error}, this, changeQuickRedirect, false, 10106, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.listeners != null && this.listeners.size() != 0) {
            for (TaskListener listener : listeners) {
                listener.onLog(file, error);
            }
        }
    }


    /**
     * After clearing, every notify method does nothing until a listener is added again. A
     * broadcast already iterating keeps its snapshot and still reaches the old listeners.
     */
    public synchronized void clearListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10107, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.listeners != null && this.listeners.size() > 0) {
            listeners.clear();
        }
    }
}
