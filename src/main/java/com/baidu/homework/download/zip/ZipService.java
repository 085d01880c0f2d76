/*
 * Wires together the download queue from a TaskController, a TaskQueue bound to a QueueConfig, a
 * TaskManager attached to the controller, and a ListenerDispatcher made on the first listener
 * registration. startQueue clears the released flag and builds any missing parts. submitTasks adds
 * a lesson's task list to the controller. releaseService pauses and tears down the controller,
 * queue and dispatcher, then sets released; after that, listeners and tasks are ignored until
 * startQueue runs again. The TaskManager and QueueConfig survive a release and are reused.
 */
package com.baidu.homework.download.zip;

import android.util.Log;

import com.baidu.homework.download.zip.control.config.DownloadConfig;
import com.baidu.homework.download.zip.control.manager.TaskManager;
import com.baidu.homework.download.zip.control.progress.ProgressTracker;
import com.baidu.homework.download.zip.control.queue.ListenerDispatcher;
import com.baidu.homework.download.zip.control.queue.QueueConfig;
import com.baidu.homework.download.zip.control.task.OffLineTaskInfo;
import com.baidu.homework.download.zip.control.task.TaskController;
import com.baidu.homework.download.zip.control.task.TaskQueue;
import com.baidu.homework.download.zip.offline.LessonTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ZipService implements DownloadServiceApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so that a change made on one thread is seen by others. released gates
     * registerListener and submitTasks, and started backs isStarted.
     */
    private volatile boolean released = false;
    private volatile boolean started = false;
    /**
     * Set by every submitTasks call, even one that is then rejected because the service is
     * released.
     */
    private LessonTask currentLesson;

    /**
     * 任务控制类
     */
    private TaskController taskControl;
    /**
     * 任务队列类，用于任务加入队列和分发
     */
    private TaskQueue taskQueue;
    /**
     * 队列配置类
     */
    private QueueConfig queueConfig;
    /**
     * 任务管理类
     */
    private TaskManager taskManager;
    /**
     * 任务监听分发
     */
    private ListenerDispatcher listenerAdapter;

    /**
     * Creates the controller and queue only when missing, so it can run on every start or submit,
     * and it rebuilds both after doRelease nulls them. The QueueConfig is created inside the queue
     * branch because setTaskQueue needs it. The controller receives the config on every call.
     */
    private void initTaskManager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10042, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (taskControl == null) {
            taskControl = new TaskController();
        }
        if (taskQueue == null) {
            //下载任务池新建
            taskQueue = new TaskQueue(taskControl, this);

            //初始化队列配置
            initQueueConfig();
            //绑定任务队列
            queueConfig.setTaskQueue(taskQueue);
        }
        //设置队列配置
        taskControl.setQueueConfig(queueConfig);
    }

    /**
     * 初始化队列配置
     */
    private void initQueueConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10043, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (queueConfig == null) {
            queueConfig = new QueueConfig();
        }
    }

    @Override
    public DownloadConfig getConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10044, new Class[0], DownloadConfig.class);
        if (result.isSupported) {
            return (DownloadConfig) result.result;
        }
        return DownloadConfig.getInstance();
    }

    /**
     * The flags are set before building, so a start after a release reopens registerListener and
     * submitTasks. The manager is attached on every call, unlike submitTasks, which attaches only
     * when needsAttach returns true.
     */
    public void startQueue() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10045, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ZipLogHolder.LOG.e("downService", "");
        released = false;
        started = true;

        initTaskManager();


        initTaskManagerHolder();
        ZipLogHolder.LOG.e("downService", "" + DownloadConfig.getInstance().getConfigInfo() + "" + taskManager.getStateInfo() + "");
        taskManager.attach(taskControl);
    }

    private void initTaskManagerHolder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10046, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (taskManager == null) {
            taskManager = new TaskManager();
        }
    }

    @Override
    public void releaseService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10047, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ZipLogHolder.LOG.e("downService", "");
        doRelease();
    }

    @Override
    public void startService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10049, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ZipLogHolder.LOG.e("downService", "");
        startQueue();
    }

    /**
     * 注册事件监听
     *
     * @param listener listener
     */
    public void registerListener(ZipTaskListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10050, new Class[]{ZipTaskListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (released) {
            ZipLogHolder.LOG.e("downService", "服务已经结束，不再接受注册监听");
            return;
        }

        //首次注册时创建分发器并挂到队列配置上
        if (listenerAdapter == null) {
            listenerAdapter = new ListenerDispatcher(listener);
            initQueueConfig();
            queueConfig.setDispatcher(listenerAdapter);
        }
        listenerAdapter.addListener(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * lesson must be non-null, because its task list is read before the released check. The two
     * init calls rebuild the controller and queue if a release cleared them.
     */
    public void submitTasks(LessonTask lesson) {
        if (PatchProxy.proxy(new Object[]{lesson}, this, changeQuickRedirect, false, 10053, new Class[]{LessonTask.class}, Void.TYPE).isSupported) {
            return;
        }
        currentLesson = lesson;
        List<OffLineTaskInfo> taskInfos = lesson.taskInfos;
        if (released) {
            ZipLogHolder.LOG.e("downService", "服务已经结束，不再接受新的任务");
            return;
        }
        ZipLogHolder.LOG.e("downService", "" + taskInfos.size() + " ] taskInfo [ " + taskInfos + " ]");

        initTaskManager();
        initTaskManagerHolder();

        taskControl.addTasks(taskInfos);

        if (taskManager.needsAttach()) {
            ZipLogHolder.LOG.e("downService", "");

            taskManager.attach(taskControl);
        }
    }


    @Override
    public TaskManager getTaskManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10055, new Class[0], TaskManager.class);
        if (result.isSupported) {
            return (TaskManager) result.result;
        }
        if (taskManager == null) {
            taskManager = new TaskManager();
        }
        return taskManager;
    }


    /**
     * Pauses every task, resets the global ProgressTracker and stops the manager. Any exception is
     * logged and swallowed, so doRelease carries on.
     */
    private void doStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10056, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (taskControl != null) {
                taskControl.pauseAll();
            }
            ProgressTracker.reset();
            if (taskManager != null) {
                taskManager.stop();
            }
        } catch (Exception e) {
            ZipLogHolder.LOG.e("downService", "stop error " + Log.getStackTraceString(e));
        }
    }

    /**
     * Stops work first, then clears the global config, the listeners, the queue and the
     * controller. released and started change only if every step succeeds; an exception leaves
     * them unchanged and is logged. queueConfig and taskManager are kept, so initTaskManager and
     * startQueue reuse them.
     */
    private void doRelease() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10057, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // DownloadConfig is the shared singleton, so clearing it affects every getInstance
            // user, including the settings ZipDownloader applied.
            doStop();
            //销毁
            DownloadConfig.getInstance().clear();

            //监听配置销毁
            if (queueConfig != null) {
                queueConfig.clearListeners();
            }
            //监听销毁
            if (listenerAdapter != null) {
                listenerAdapter.removeAll();
                listenerAdapter.destroy();
                listenerAdapter = null;
            }
            //任务池销毁
            if (taskQueue != null) {
                taskQueue.shutdown();
                taskQueue = null;
            }
            //任务控制销毁
            if (taskControl != null) {
                taskControl.release();
                taskControl = null;
            }
            //做重置
            released = true;
            started = false;
        } catch (Exception e) {
            ZipLogHolder.LOG.e("downService", "release error " + Log.getStackTraceString(e));
        }
    }
}
