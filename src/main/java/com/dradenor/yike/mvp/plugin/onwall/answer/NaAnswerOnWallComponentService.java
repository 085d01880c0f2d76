/*
 * Registers the answer-on-wall service with the room's component system, under a name label.
 * Building the service creates a consumer for the given container manager and registers it right
 * away. Releasing the service runs the base release, then unregisters the consumer, so the
 * consumer stays registered for exactly the life of the service.
 */
package com.dradenor.yike.mvp.plugin.onwall.answer;

import kotlin.jvm.internal.Intrinsics;

import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.ServiceName;
import com.baidu.homework.livecommon.baseroom.component.service.provider.ServiceProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.yike.mvp.container.ContainerManager;
import com.dradenor.yike.mvp.container.consumer.NaAnswerOnWallConsumer;

@ServiceName(value = "NA-答案上墙")
public final class NaAnswerOnWallComponentService extends AbsComponentService {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created and registered in the constructor, and unregistered only in release.
     */
    private final NaAnswerOnWallConsumer consumer;

    public final NaAnswerOnWallConsumer getConsumer() {
        return this.consumer;
    }

    public NaAnswerOnWallComponentService(ServiceProvider provider, ContainerManager containerManager) {
        super(provider);
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(containerManager, "containerManager");
        NaAnswerOnWallConsumer naAnswerOnWallConsumer = new NaAnswerOnWallConsumer(containerManager);
        this.consumer = naAnswerOnWallConsumer;
        // Registration happens during construction, so the consumer is active as soon as the
        // service exists.
        naAnswerOnWallConsumer.register();
    }

    @Override // com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47439, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base release runs before the consumer is unregistered.
        super.release();
        this.consumer.unregister();
    }
}
