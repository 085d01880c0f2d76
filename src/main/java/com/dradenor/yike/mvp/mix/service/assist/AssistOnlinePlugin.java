/*
 * Owns the assist-online view inside the given container and tracks whether the assist teacher is
 * online. The constructor requires the container's context to be an Activity. It then creates the
 * view and seeds the status and the name from the room data's student assistant info. changeStatus
 * stores the flag and pushes it to the view. isOnline reports the last stored flag, which the
 * component service reads before applying each update.
 */
package com.dradenor.yike.mvp.mix.service.assist;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.livecommon.base.PluginPresenterV2;
import com.baidu.homework.livecommon.baseroom.model.RoomData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.mvp.mix.service.assist.view.AssistOnlineView;

/**
 * 辅导老师是否上线
 */
public final class AssistOnlinePlugin extends PluginPresenterV2<Activity> {

    public static final String TAG = "AssistOnlinePlugin";

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion();

    /** 容器View */
    private final ViewGroup container;

    /** 房间内的全局数据对象 */
    private final RoomData data;

    /** 是否在线 */
    private boolean isOnline;

    /** 显示在线文案的View */
    private AssistOnlineView view;

    public AssistOnlinePlugin(ViewGroup container, RoomData data) {
        // The cast throws ClassCastException if the container's context is not an Activity itself,
        // for example a ContextThemeWrapper around one.
        super((Activity) container.getContext());
        this.container = container;
        this.data = data;
        // initView must run before renderUI, because renderUI writes the status and the name to
        // the view. In the reverse order, both writes would be skipped by the null checks.
        initView();
        renderUI();
    }

    public final RoomData getData() {
        return data;
    }

    private final void initView() {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39778, new Class[0], Void.TYPE);
        if (patchInfo.isSupported) {
            return;
        }
        view = new AssistOnlineView(container);
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 39779, new Class[]{LifecycleOwner.class}, Void.TYPE);
        if (patchInfo.isSupported) {
            return;
        }
        super.onDestroy(lifecycleOwner);
    }

    public final void changeStatus(boolean isOnline) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{new Byte(isOnline ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39780, new Class[]{Boolean.TYPE}, Void.TYPE);
        if (patchInfo.isSupported) {
            return;
        }
        // The flag is stored even when the view is null, so isOnline stays accurate without a
        // view.
        this.isOnline = isOnline;
        if (view != null) {
            view.changeOnlineStatus(isOnline);
        }
    }

    public final boolean isOnline() {
        return isOnline;
    }

    /**
     * Only an assistantOnlineStatus of exactly 1 counts as online. A missing studentInfo or
     * assistantInfo, or any other value, gives offline: for example, a status of 0 calls
     * changeStatus(false).
     */
    private final void renderUI() {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39781, new Class[0], Void.TYPE);
        if (patchInfo.isSupported) {
            return;
        }
        RoomData data = this.data;
        // With null room data, nothing is rendered and isOnline keeps its default of false.
        if (data != null) {
            String assistantName = null;
            // Logs the raw status value, which is null when studentInfo or assistantInfo is
            // missing.
            AssistLog.INSTANCE.getL().e(TAG, "设置在线状态" + (data.studentInfo == null ? null : data.studentInfo.assistantInfo == null ? null : data.studentInfo.assistantInfo.assistantOnlineStatus));
            changeStatus(data.studentInfo != null && data.studentInfo.assistantInfo != null && data.studentInfo.assistantInfo.assistantOnlineStatus == 1);
            // Choosing the name: a non-empty assistantName is shown as it is. A null or empty
            // name, or missing info, shows the fixed label "辅导老师" instead.
            if (!TextUtils.isEmpty(data.studentInfo == null ? null : data.studentInfo.assistantInfo == null ? null : data.studentInfo.assistantInfo.assistantName)) {
                if (view != null) {
                    AssistOnlineView assistOnlineView = view;
                    String displayName = "";
                    if (data.studentInfo != null && data.studentInfo.assistantInfo != null) {
                        assistantName = data.studentInfo.assistantInfo.assistantName;
                    }
                    if (assistantName != null) {
                        displayName = assistantName;
                    }
                    assistOnlineView.setName(displayName);
                }
            } else if (view != null) {
                view.setName("辅导老师");
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
