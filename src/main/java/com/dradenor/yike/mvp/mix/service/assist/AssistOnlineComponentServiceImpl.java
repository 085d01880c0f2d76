/*
 * Shows the assist teacher's online state as a component service. The constructor builds an
 * AssistOnlinePlugin over the container with the room data for the class and stage, and registers
 * with it an AssistOnlineConsumer whose delegate is this service. Status updates arrive through
 * the two changeStatus overloads and are forwarded to the plugin. An object update that brings the
 * teacher online when the plugin last read offline also dispatches a media message. After
 * onDestroy the plugin reference is null, so neither overload reaches the plugin any more.
 */
package com.dradenor.yike.mvp.mix.service.assist;

import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.ComponentServiceDesc;
import com.baidu.homework.livecommon.baseroom.component.service.context.ComponentContext;
import com.baidu.homework.livecommon.baseroom.model.RoomData;
import com.baidu.homework.livecommon.util.GsonProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.mvp.message.MvpMessageDispather;
import com.dradenor.yike.mvp.plugin.tutor.data.TutorStateInfo;
import com.dradenor.yike.mvp.video.message.MediaMessage;

/**
 * 辅导老师上线的ui状态的展示
 */
@ComponentServiceDesc(desc = "融合辅导老师上线")
public final class AssistOnlineComponentServiceImpl extends AbsComponentService implements AssistOnlineDelegate,
        IAssistOnlineService {

    public static ChangeQuickRedirect changeQuickRedirect;

    /** 容器View */
    private final ViewGroup container;

    /** 辅导老师上线的Plugin */
    private AssistOnlinePlugin assistOnlinePlugin;

    public AssistOnlineComponentServiceImpl(ComponentContext param, ViewGroup container, long classId, long stageId) {
        super(param);
        this.container = container;
        // The consumer keeps this service as its delegate, so each parsed status message calls
        // back into changeStatus(TutorStateInfo).
        AssistOnlineConsumer consumer = new AssistOnlineConsumer(this);
        RoomData data = RoomData.obtain(classId, stageId);
        assistOnlinePlugin = new AssistOnlinePlugin(container, data);
        if (assistOnlinePlugin != null) {
            assistOnlinePlugin.registerReceiver(consumer);
        }
    }

    public final ViewGroup getContainer() {
        return container;
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 39774, new Class[]{LifecycleOwner.class}, Void.TYPE);
        if (patchInfo.isSupported) {
            return;
        }
        super.onDestroy(lifecycleOwner);
        // With the plugin dropped, later updates skip the plugin, and the previous online state
        // reads as false.
        assistOnlinePlugin =null;
    }

    @Override
    public void changeStatus(TutorStateInfo data) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 39775, new Class[]{TutorStateInfo.class}, Void.TYPE);
        if (patchInfo.isSupported) {
            return;
        }
        // The previous state must be read before the plugin is updated. Read afterwards, it would
        // always equal the new value, and the already-online check below could not tell a repeat
        // from a real change.
        boolean state = assistOnlinePlugin != null ? assistOnlinePlugin.isOnline() : false;
        if (assistOnlinePlugin != null) {
            assistOnlinePlugin.changeStatus(data.isOnline());
        }

        // For example, previous true and new true logs and returns without a prompt. Previous
        // false and new true falls through to the dispatch. A new value of false only updates the
        // plugin and sends nothing.
        if (state && data.isOnline()) {
            AssistLog.INSTANCE.getL().e("changeStatus", "辅导老师已经上线，无需提示");
            return;
        }
        if (data.isOnline()) {
            MediaMessage msg = new MediaMessage();
            msg.sig_no = 83210;

            // The message body is the Gson JSON of a MockAssistMessage built from the push text,
            // with true as its second argument.
            MockAssistMessage assistMessage = new MockAssistMessage(data.getOnlinePush(), true);
            msg.msg = GsonProvider.getGson().toJson(assistMessage);
            MvpMessageDispather.getInstance().dispatchMessage(msg);
        }
    }

    @Override
    public void changeStatus(boolean isOnlining) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{new Byte(isOnlining ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39776, new Class[]{Boolean.TYPE}, Void.TYPE);
        if (patchInfo.isSupported) {
            return;
        }
        if (assistOnlinePlugin != null) {
            assistOnlinePlugin.changeStatus(isOnlining);
        }
    }
}
