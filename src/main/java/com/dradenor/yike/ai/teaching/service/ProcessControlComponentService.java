/*
 * Gathers completion reports from the separate initialisation steps and fires the callback's
 * onInitComplete once every required task has been reported. Callers mark work as done through
 * taskComplete and can query any task through isComplete; both read the one shared
 * completeTaskList. The required set is the fixed initTaskList, so the order of completion does
 * not matter.
 */
package com.dradenor.yike.ai.teaching.service;

import kotlin.collections.CollectionsKt;

import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.ComponentServiceName;
import com.baidu.homework.livecommon.baseroom.component.service.provider.ComponentServiceProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.ai.teaching.AITeachingBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 流程控制：所有初始化任务完成后通知回调
 */
@ComponentServiceName(name = "流程控制")
public final class ProcessControlComponentService extends AbsComponentService {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ProcessCallback callback;

    public ProcessControlComponentService(ComponentServiceProvider provider, ProcessCallback processCallback) {
        super(provider);
        this.callback = processCallback;
        prepareHandler();
    }

    public final ProcessCallback getCallback() {
        return this.callback;
    }

    private final String TAG = "ProcessControl";

    /**
     * The set of tasks that must all be reported before onInitComplete runs. Only membership
     * counts, because the check uses containsAll; adding a TaskType constant without listing it
     * here leaves it optional.
     */
    private final List<TaskType> initTaskList = CollectionsKt.listOf(new TaskType[]{
            TaskType.IMAGE_LOAD_TASK,          // 插图加载
            TaskType.PLAYER_INIT_TASK,         // 播放器初始化
            TaskType.CHIVOX_INIT_TASK,          // 评测服务初始化
            TaskType.RIGHT_ANIM_TASK
    });

    // 完成的任务列表
    private final List<TaskType> completeTaskList = new ArrayList<>();

    /**
     * Returns true once taskComplete has been called with this type at least once.
     */
    public final boolean isComplete(TaskType taskType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{taskType}, this, changeQuickRedirect, false, 37409, new Class[]{TaskType.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return this.completeTaskList.contains(taskType);
    }

    /**
     * 标记任务完成，所有初始化任务完成时回调
     *
     * @param taskType 完成的任务
     */
    public final void taskComplete(TaskType taskType) {
        if (PatchProxy.proxy(new Object[]{taskType}, this, changeQuickRedirect, false, 37410, new Class[]{TaskType.class}, Void.TYPE).isSupported) {
            return;
        }
        AITeachingBaseActivity.Companion.getL().d(TAG, "任务完成: " + taskType);
        // The list is not deduplicated, so repeated reports are stored twice.
        this.completeTaskList.add(taskType);
        // For example, after IMAGE_LOAD, PLAYER_INIT and CHIVOX_INIT the check fails; the
        // RIGHT_ANIM report then satisfies it. From then on every later call, including a repeat
        // of a task already done, calls onInitComplete again.
        if (this.completeTaskList.containsAll(this.initTaskList)) {
            AITeachingBaseActivity.Companion.getL().d(TAG, "所有初始化任务完成");
            this.callback.onInitComplete();
        }
    }

    public enum TaskType {
        IMAGE_LOAD_TASK,    // 插图加载
        PLAYER_INIT_TASK,          // 播放器初始化
        CHIVOX_INIT_TASK,          // 评测服务初始化
        RIGHT_ANIM_TASK;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
