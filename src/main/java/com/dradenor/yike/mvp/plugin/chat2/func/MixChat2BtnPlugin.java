/*
 * Shows the chat bottom buttons and routes their clicks. The constructor stores its views and
 * collaborators, builds the button view with this plugin as click listener, and restores the
 * teacher-only control from cached room signals. A click on the teacher-only button shows a toast,
 * reports the state and forwards it to the request. Hot-word and input clicks are forwarded only
 * when the request says the buttons are enabled. onDestroy releases the button and toast views and
 * clears them, so later update calls do nothing.
 */
package com.dradenor.yike.mvp.plugin.chat2.func;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.livecommon.base.PluginPresenterV2;
import com.baidu.homework.livecommon.baseroom.flow.cache.SignalCache;
import com.baidu.homework.livecommon.baseroom.model.Signalrestore;
import com.baidu.homework.livecommon.event.EventReporter;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.lib_teaching_mix.R;
import com.dradenor.yike.mvp.mix.service.chat2.func.MixChatInputData;
import com.dradenor.yike.mvp.plugin.chat2.MixChatLog;
import com.dradenor.yike.mvp.plugin.chat2.func.view.MixChatBtnView;
import com.dradenor.yike.mvp.plugin.chat2.func.view.ToastView;
import com.dradenor.yike.mvp.plugin.common.util.MvpStat;

public final class MixChat2BtnPlugin extends PluginPresenterV2<Activity> implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Companion Companion = new Companion(null);
    public static final String TAG = "MixChat2BtnPlugin";
    private final DiffConfigure diffConfigure;
    private MixChatBtnView chatBtnView;
    private final MixChatInputData inputData;
    private final ViewGroup container;
    /**
     * Optional area that hosts the toast view; when it is null, no toast view is created.
     */
    private final ViewGroup chatArea;
    private final ChatFuncRequest request;
    private ToastView toastView;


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
        // Called last, once every field is assigned, because initView reads container,
        // diffConfigure and inputData.
        initView();
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private final void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46404, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.chatBtnView = new MixChatBtnView(this.container, this.diffConfigure, (View.OnClickListener) this);
        // Any exception in this block is caught and ignored, whether from a missing cache entry, a
        // wrong type or a null field, and the teacher-only control keeps its default state.
        try {
            // Reads the cached restore signal for this course and lesson; the cast and field chain
            // below expect a Signalrestore whose featureStatus is set.
            final Object value = SignalCache.getInstance().getValue(this.inputData.getCourseId(), this.inputData.getLessonId());
            final Signalrestore signalrestore = (Signalrestore) value;
            final Signalrestore.FeatureStatus.ChatOnlySeeTeacher chatOnlySeeTeacher = signalrestore.featureStatus.chatOnlySeeTeacher;
            final StringBuilder sb = new StringBuilder();
            sb.append("主讲配置只看老师开关：");
            sb.append(chatOnlySeeTeacher);
            MixChatLog.L.e("MixChat2BtnPlugin", sb.toString());
            if (chatOnlySeeTeacher != null) {
                // The control is shown only when switchVal is 1 and status is also 1; any other
                // combination leaves it unchanged.
                final boolean switchOn = chatOnlySeeTeacher.switchVal == 1;
                if (switchOn) {
                    if (chatOnlySeeTeacher.status == 1) {
                        this.updateOnlySeeTeacherCtlStatus(true);
                    }
                }
            }
        } catch (Exception ex) {
        }

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 46405, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(v, "v");
        if (v.getId() == R.id.imgOnlyTeacher) { // 只看老师按钮
            // The tag read from the button view is the value passed to the toast, the report and
            // the request; with no button view it is false.
            final MixChatBtnView chatBtnView = this.chatBtnView;
            boolean b = false;
            if (chatBtnView != null) {
                b = chatBtnView.getOnlyTeacherTag();
            }
            ToastUtil2.showToast("已" + (b ? "开启" : "关闭") + "只看老师评论");
            // Reports "1" when the tag is true and "0" when it is false.
            EventReporter.report(MvpStat.HVR_004, new String[]{"onlyTeacher", b ? "1" : "0"});
            this.request.onlyTeacher(b);
        } else if (this.request.checkBtnEnable()) { // 倒计时时不能操作发送
            // The ids come from diffConfigure, so the same click routing serves each layout.
            if (v.getId() == this.diffConfigure.hotWordClickView()) {
                this.request.showHotChatView(true, v);
            } else if (v.getId() == this.diffConfigure.inputClickView()) {
                // The input button first calls showHotChatView with false and then opens the send
                // view in the button container.
                this.request.showHotChatView(false, v);
                this.request.showSendView(this.container);
            }
        } else {
            MixChatLog.L.e(TAG, "在倒计时，不进行后续热词/弹输入框操作");
        }
    }

    public final void updateShutUpStatus(boolean isShutUp) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShutUp ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 46406, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final MixChatBtnView chatBtnView = this.chatBtnView;
        if (chatBtnView != null) {
            chatBtnView.updateShutUpStatus(isShutUp);
        }
    }

    private final void initToastView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46407, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The toast view is created at most once; later calls keep the existing one.
        if (this.toastView == null) {
            final ViewGroup area = this.chatArea;
            if (area == null) {
                return;
            }
            this.toastView = new ToastView(area);
        }

    }

    public void onDestroy(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 46408, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy(owner);
        final MixChatBtnView chatBtnView = this.chatBtnView;
        if (chatBtnView != null) {
            chatBtnView.release();
        }
        ToastView toastView = this.toastView;
        if (toastView != null) {
            toastView.release();
        }
        // With both views nulled, later updateShutUpStatus and updateOnlySeeTeacherCtlStatus calls
        // do nothing because of their null checks.
        this.toastView = null;
        this.chatBtnView = null;
    }

    /**
     * Forwards to the button view; initView also calls it when the cached signal turns the control
     * on.
     */
    public final void updateOnlySeeTeacherCtlStatus(final boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 46409, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        final MixChatBtnView chatBtnView = this.chatBtnView;
        if (chatBtnView != null) {
            chatBtnView.updateOnlySeeTeacherCtlStatus(isShow);
        }
    }
}
