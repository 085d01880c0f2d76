/*
 * Collects IDependItem steps through then and applies them in the order they were added when
 * execute runs. Because then appends to the list and returns this same instance, calls can be
 * chained, and each later execute call applies every collected step again.
 */
package com.dradenor.yike.mvp.plugin.plugin.answerresult.live.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.mvp.plugin.plugin.answerresult.base.task.IDependItem;
import com.dradenor.yike.mvp.plugin.plugin.answerresult.base.task.ITask;

import java.util.ArrayList;
import java.util.List;

public final class DependentTask implements ITask {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Grows only through then; nothing removes entries, and adding the same item twice makes it
     * apply twice.
     */
    private final List<IDependItem> taskLogics = new ArrayList<IDependItem>();

    @Override
    public void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48214, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // If one item's apply throws, the items after it in the list are not applied.
        for (final IDependItem item : taskLogics) {
            item.apply();
        }
    }

    @Override
    public ITask then(final IDependItem taskLogic) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{taskLogic}, this, changeQuickRedirect, false, 48215, new Class[]{IDependItem.class}, ITask.class);
        if (result.isSupported) {
            return (ITask) result.result;
        }
        taskLogics.add(taskLogic);
        return this;
    }
}
