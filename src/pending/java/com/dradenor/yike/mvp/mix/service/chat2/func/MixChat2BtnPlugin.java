/*
 * Presenter for the chat button bar at the bottom of the live room. It builds the button view from
 * a layout configuration and routes that view's clicks to a ChatFuncRequest. The teacher-only
 * button always toggles the filter, while hot-word and input clicks must first pass the request's
 * countdown check. On destroy it releases the button view and any toast view and drops both
 * references.
 */
package com.dradenor.yike.mvp.mix.service.chat2.func;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.baidu.homework.livecommon.base.PluginPresenterV2;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.mix.service.chat2.MixChatLog;
import com.dradenor.yike.mvp.mix.service.chat2.func.view.MixChatBtnView;
import com.dradenor.yike.mvp.mix.service.chat2.func.view.ToastView;

/**
 * <p>直播间底层界面</p>
 */

public final class MixChat2BtnPlugin extends PluginPresenterV2<Activity> implements View.OnClickListener {
    public static final String TAG = "MixChat2BtnPlugin";
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final ViewGroup container;
    /**
     * Optional; when it is null, no toast view is created.
     */
    private final ViewGroup chatArea;
    private final MixChatInputData inputData;
    private final ChatFuncRequest request;
    private final DiffConfigure diffConfigure;
    private MixChatBtnView chatBtnView;
    private ToastView toastView;

    /**
     * Every argument except chatArea is checked for null. initView runs last because the button
     * view needs diffConfigure and this listener to be set already.
     */
    public MixChat2BtnPlugin(ViewGroup container, ViewGroup chatArea, MixChatInputData inputData, ChatFuncRequest request, DiffConfigure diffConfigure) {
        super((Activity) inputData.mActivity);
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(inputData, "inputData");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(diffConfigure, "diffConfigure");
        this.container = container;
        this.chatArea = chatArea;
        this.inputData = inputData;
        this.request = request;
        this.diffConfigure = diffConfigure;
        this.initView();
    }

    private final void initView() {
        // If a patch redirect handles this call, the original body is skipped; the same early
        // return guards each method below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39882, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.chatBtnView = new MixChatBtnView(this.container, this.diffConfigure, this);
    }

    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39883, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(v, "v");
        // z defaults to false, so when there is no button view the toast reports the filter as off
        // and the request receives false.
        boolean z = false;
        if (v.getId() == R.id.imgOnlyTeacher) {
            MixChatBtnView mixChatBtnView = this.chatBtnView;
            if (mixChatBtnView != null) {
                z = mixChatBtnView.getOnlyTeacherTag();
            }
            ToastUtils.showToast((CharSequence) ("已" + (z ? "开启" : "关闭") + "只看老师评论"));
            this.request.onlyTeacher(z);
        } else if (!this.request.checkBtnEnable()) {
            MixChatLog.L.e(TAG, "在倒计时，不进行后续热词/弹输入框操作");
        } else if (v.getId() == this.diffConfigure.hotWordClickView()) {
            this.request.showHotChatView(true, v);
        } else if (v.getId() == this.diffConfigure.inputClickView()) {
            // The input button hides the hot-word panel first and then opens the send view inside
            // the container.
            this.request.showHotChatView(false, v);
            this.request.showSendView(this.container);
        }
    }

    private final void initToastView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39884, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Created lazily on chatArea the first time and then reused; returns without effect when
        // chatArea is null.
        if (this.toastView == null) {
            ViewGroup viewGroup = this.chatArea;
            if (viewGroup == null) {
                return;
            }
            this.toastView = new ToastView(viewGroup);
        }
    }

    public void onDestroy(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 39885, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy(owner);
        MixChatBtnView mixChatBtnView = this.chatBtnView;
        if (mixChatBtnView != null) {
            mixChatBtnView.release();
        }
        ToastView toastView2 = this.toastView;
        if (toastView2 != null) {
            toastView2.release();
        }
        // Clearing both fields lets the views be collected and lets initToastView build a fresh
        // toast view if it is called again.
        this.toastView = null;
        this.chatBtnView = null;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
