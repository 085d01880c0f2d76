/*
 * Shows one student's submission as a card inside a lifecycle-driven container: a name, a
 * portrait, and either a picture or a text answer, plus a line with the time taken. LOAD creates
 * the root FrameLayout and passes it to the status listener. UPDATE takes a DataBundle from the
 * extra JSON, takes a WriteOnWallData from that bundle, and then binds it into an inflated layout.
 * DESTROY notifies the listener and clears the views. Everything goes through rootView,
 * contentView and currentUiType, so an UPDATE that arrives before LOAD draws nothing.
 */
package com.dradenor.yike.mvp.plugin.onwall.write;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.homework.common.net.BitmapTransformers;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.utils.ViewUtils;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.signal.DataBundle;
import com.baidu.homework.livecommon.widget.RoundRecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.datastorage.DataStorage;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.container.base.AbsLifeCycleContainerView;
import com.dradenor.yike.mvp.container.base.ContainerStatus;
import com.dradenor.yike.mvp.container.base.LifeOperate;
import com.dradenor.yike.mvp.container.base.data.ContainerInfo;
import com.dradenor.yike.mvp.container.lifecycle.ILifeCallback;
import com.dradenor.yike.mvp.container.util.SignalTraceCollectorAssistant;

import java.text.SimpleDateFormat;

import org.json.JSONObject;

public final class NaWriteOnWallContainerView extends AbsLifeCycleContainerView {

    /**
     * When PatchProxy.proxy reports a call as supported through this static redirect, each guarded
     * method returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The inflated card layout; it is a child of rootView and is replaced whenever the UI type
     * changes.
     */
    private View contentView;

    /**
     * These child views stay null until initView runs, and they are reassigned on each
     * re-inflation, so every use in setData checks them for null.
     */
    private RoundRecyclingImageView portrait_iv;
    private RecyclingImageView picture_iv;
    private TextView name_tv;
    private TextView words_time_tv;
    private DashTextView content_Tv;
    private ScrollView word_content_layout;
    private FrameLayout picture_layout;
    /**
     * The host frame that LOAD creates once; contentView is attached to it.
     */
    private FrameLayout rootView;

    // 当前已经加载的View，优化点
    private String currentUiType;

    /**
     * The container is marked ACTIVE at construction, and the empty UI type means the first valid
     * UPDATE always inflates a layout.
     */
    public NaWriteOnWallContainerView(ContainerInfo containerInfo) {
        super(containerInfo);
        Intrinsics.checkNotNullParameter(containerInfo, "containerInfo");
        updateContainerStatus(ContainerStatus.ACTIVE);
        currentUiType = "";
    }


    public final View getContentView() {
        return this.contentView;
    }

    public final void setContentView(View view) {
        this.contentView = view;
    }

    public final RoundRecyclingImageView getPortrait_iv() {
        return this.portrait_iv;
    }

    public final void setPortrait_iv(RoundRecyclingImageView roundRecyclingImageView) {
        this.portrait_iv = roundRecyclingImageView;
    }

    public final RecyclingImageView getPicture_iv() {
        return this.picture_iv;
    }

    public final void setPicture_iv(RecyclingImageView recyclingImageView) {
        this.picture_iv = recyclingImageView;
    }

    public final TextView getName_tv() {
        return this.name_tv;
    }

    public final void setName_tv(TextView textView) {
        this.name_tv = textView;
    }

    public final TextView getWords_time_tv() {
        return this.words_time_tv;
    }

    public final void setWords_time_tv(TextView textView) {
        this.words_time_tv = textView;
    }

    public final DashTextView getContent_Tv() {
        return this.content_Tv;
    }

    public final void setContent_Tv(DashTextView dashTextView) {
        this.content_Tv = dashTextView;
    }

    public final ScrollView getWord_content_layout() {
        return this.word_content_layout;
    }

    public final void setWord_content_layout(ScrollView scrollView) {
        this.word_content_layout = scrollView;
    }

    public final FrameLayout getPicture_layout() {
        return this.picture_layout;
    }

    public final void setPicture_layout(FrameLayout frameLayout) {
        this.picture_layout = frameLayout;
    }

    public final FrameLayout getRootView() {
        return this.rootView;
    }

    public final void setRootView(FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    public final String getCurrentUiType() {
        return this.currentUiType;
    }

    /**
     * A null argument fails the Kotlin null check before the field changes.
     */
    public final void setCurrentUiType(String uiType) {
        if (PatchProxy.proxy(new Object[]{uiType}, this, changeQuickRedirect, false, 47499, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(uiType, "<set-?>");
        this.currentUiType = uiType;
    }

    /**
     * Hands teardown to the inherited destroy(); it is wired to the close icon of each inflated
     * layout.
     */
    private static final void onCloseClick(NaWriteOnWallContainerView this_, View view) {
        if (PatchProxy.proxy(new Object[]{this_, view}, null, changeQuickRedirect, true, 47504, new Class[]{NaWriteOnWallContainerView.class, View.class}, Void.TYPE).isSupported) {
            return;
        }

        Intrinsics.checkNotNullParameter(this_, "this$0");
        this_.destroy();
    }

    /**
     * Inflates the given layout and caches its child views. It does not attach the result; setData
     * adds contentView to rootView after this returns.
     */
    private final void initView(int layoutRes) {
        if (PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, changeQuickRedirect, false, 47500, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // With no parent passed, the view has no layout parent until setData adds it.
        View viewInflate = View.inflate(this.containerInfo.activityContext, layoutRes, null);
        ((ImageView) viewInflate.findViewById(R.id.close_icon)).setOnClickListener(view -> onCloseClick(this, view));

        this.portrait_iv = (RoundRecyclingImageView) viewInflate.findViewById(R.id.portrait_iv);
        this.picture_iv = (RecyclingImageView) viewInflate.findViewById(R.id.picture_iv);
        this.name_tv = (TextView) viewInflate.findViewById(R.id.name_tv);
        this.words_time_tv = (TextView) viewInflate.findViewById(R.id.words_time_tv);
        this.content_Tv = (DashTextView) viewInflate.findViewById(R.id.content_Tv);
        this.word_content_layout = (ScrollView) viewInflate.findViewById(R.id.word_content_layout);
        this.picture_layout = (FrameLayout) viewInflate.findViewById(R.id.picture_layout);
        // The label is added only when the stored "native_on_wall" flag is set or the app is a
        // debug build.
        if (DataStorage.getBoolean("native_on_wall") || LiveApp.isDebug()) {
            ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate.findViewById(R.id.write_root_layout);
            TextView textView = new TextView(this.containerInfo.activityContext);
            textView.setText("Native写一写上墙");
            textView.setTextColor(this.containerInfo.activityContext.getResources().getColor(R.color.mvp_group_item_text_self_text));
            // PARENT_ID pins the label to the
            // parent's left and bottom edges.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            textView.setLayoutParams(layoutParams);
            constraintLayout.addView(textView);
        }
        this.contentView = viewInflate;
        // rootView is already set when setData reaches this point, so the log shows the host
        // frame.
        log("DrawOnWallContainerView initView 开始初始化上墙View rootView = " + this.rootView);
    }

    /**
     * The view is rebuilt only when uiType changes, but the name, portrait, answer and time are
     * bound again on every valid update.
     */
    private final void setData(DataBundle data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 47501, new Class[]{DataBundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null bundle, a missing key or a value of another type all end up as null, and the
        // method then returns after logging.
        Object onWallData = data == null ? null : data.get("on_wall_data", null);
        WriteOnWallData writeOnWallData = onWallData instanceof WriteOnWallData ? (WriteOnWallData) onWallData : null;
        log("DrawOnWallContainerView UPDATE setData writeOnWallData = " + writeOnWallData);
        if (writeOnWallData == null) {
            return;
        }
        // Only the two known UI types map to a layout; any other value leaves layoutRes at 0,
        // which stops the update before it touches any view.
        int layoutRes = Intrinsics.areEqual(writeOnWallData.getUiType(), WriteOnWallData.UI_QUIZ_IN_CLASS) ? R.layout.mvp_math_write_onwall_quiz_in_class_layout : Intrinsics.areEqual(writeOnWallData.getUiType(), WriteOnWallData.UI_HD_RESULT_UI) ? R.layout.mvp_math_write_onwall_hd_result_ui_layout : 0;
        if (layoutRes == 0) {
            log("DrawOnWallContainerView setData unknown uiType = " + writeOnWallData.getUiType());
            return;
        }

        // With no LOAD yet, or after release, there is nothing to attach to, so the data is
        // dropped.
        if (this.rootView == null) {
            return;
        }
        // This is reached only when the update will be shown, after the payload and the host frame
        // have both passed their checks.
        SignalTraceCollectorAssistant.trace2RealBizConsumeContainerConsumeEndLayer(data);

        // 优化点，如果需要显示的uiType变化了，就重新加载View
        if (!Intrinsics.areEqual(this.currentUiType, writeOnWallData.getUiType())) {
            this.currentUiType = writeOnWallData.getUiType();
            FrameLayout frameLayout = this.rootView;
            Intrinsics.checkNotNull(frameLayout);
            // The old card comes off the frame before initView replaces the cached child views, so
            // at most one card is attached at a time.
            ViewUtils.removeFromParent(this.contentView);
            initView(layoutRes);
            frameLayout.addView(this.contentView);
        }
        TextView textView = this.name_tv;
        if (textView != null) {
            textView.setText(writeOnWallData.getStudentName());
        }
        // Only the quiz-in-class type crops the portrait to a circle; the other type passes null
        // as the transformer.
        BitmapTransformers.Transformer portraitOption = Intrinsics.areEqual(writeOnWallData.getUiType(), WriteOnWallData.UI_QUIZ_IN_CLASS) ? new BitmapTransformers.Circle() : null;
        RoundRecyclingImageView roundRecyclingImageView = this.portrait_iv;
        if (roundRecyclingImageView != null) {
            roundRecyclingImageView.bind(writeOnWallData.getPortrait(), R.drawable.uxc_img_default_avatar, R.drawable.uxc_img_default_avatar, portraitOption);
        }
        String answer = "";
        // Only the value 1 selects the picture layout; any other value shows the answer as text.
        if (writeOnWallData.isPicture() == 1) {
            FrameLayout frameLayout2 = this.picture_layout;
            if (frameLayout2 != null) {
                // Exactly one of the picture or text areas takes
                // space.
                frameLayout2.setVisibility(View.VISIBLE);
            }
            ScrollView scrollView = this.word_content_layout;
            if (scrollView != null) {
                scrollView.setVisibility(View.GONE);
            }
            RecyclingImageView recyclingImageView = this.picture_iv;
            if (recyclingImageView != null) {
                // In picture mode the answer string is the image source handed to the image view.
                recyclingImageView.bind(writeOnWallData.getAnswer());
            }
            StringBuilder sb = new StringBuilder();
            sb.append("用时");
            // The duration is formatted as epoch milliseconds, so 75000 gives "1分15秒" in a time
            // zone whose offset is a whole number of hours.
            answer = new SimpleDateFormat("m分ss秒").format(Long.valueOf(writeOnWallData.getDuration()));
            sb.append(answer);
            answer = sb.toString();
        } else {
            DashTextView dashTextView = this.content_Tv;
            if (dashTextView != null) {
                dashTextView.setText(writeOnWallData.getAnswer());
            }
            ScrollView scrollView2 = this.word_content_layout;
            if (scrollView2 != null) {
                scrollView2.setVisibility(View.VISIBLE);
            }
            FrameLayout frameLayout3 = this.picture_layout;
            if (frameLayout3 != null) {
                frameLayout3.setVisibility(View.GONE);
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append("共");
            // The count is the string's UTF-16 length, so a 12-character answer gives "共12字，用时"
            // followed by the formatted time.
            sb2.append(writeOnWallData.getAnswer().length());
            sb2.append("字，用时");
            answer = new SimpleDateFormat("m分ss秒").format(Long.valueOf(writeOnWallData.getDuration()));
            sb2.append(answer);
            answer = sb2.toString();
        }
        TextView textView2 = this.words_time_tv;
        if (textView2 != null) {
            textView2.setText(answer);
        }
        StringBuilder sb3 = new StringBuilder();
        sb3.append("DrawOnWallContainerView setData  onWallData = ");
        sb3.append(writeOnWallData);
        sb3.append("  , words_time_tv = ");
        TextView textView3 = this.words_time_tv;
        // This logs the text that was actually set, which also shows when words_time_tv is
        // missing.
        sb3.append((Object) (textView3 == null ? null : textView3.getText()));
        log(sb3.toString());
    }

    /**
     * Drops the references to both frames and resets the UI type, so a later LOAD builds a new
     * root and the next valid UPDATE inflates again. The cached child views keep their old
     * references.
     */
    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47502, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        log("DrawOnWallContainerView release view置为null");
        this.contentView = null;
        this.rootView = null;
        this.currentUiType = "";
    }

    /**
     * Runs one container operation; any operation other than LOAD, DESTROY and UPDATE is only
     * logged.
     */
    @Override
    public void onLifeCycleChange(LifeOperate operate, JSONObject extra) {
        if (PatchProxy.proxy(new Object[]{operate, extra}, this, changeQuickRedirect, false, 47503, new Class[]{LifeOperate.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }

        Intrinsics.checkNotNullParameter(operate, "operate");
        switch (operate) {
            case LOAD:
                // An existing root is reused, so a repeated LOAD reports the same frame to the
                // listener again.
                if (this.rootView == null) {
                    this.rootView = new FrameLayout(this.containerInfo.activityContext);
                }
                ILifeCallback iLifeCallback = this.containerInfo.statusListener;
                if (iLifeCallback != null) {
                    iLifeCallback.onViewCreated(this.rootView);
                    break;
                }
                break;
            case DESTROY:
                ILifeCallback iLifeCallback2 = this.containerInfo.statusListener;
                if (iLifeCallback2 != null) {
                    iLifeCallback2.onDestroyed();
                }
                // release runs after onDestroyed, so the listener is called while rootView is
                // still set.
                release();
                break;
            case UPDATE:
                Object objOpt = null;
                // The payload sits under the same "on_wall_data" key at both levels: a DataBundle
                // in the JSON, and the WriteOnWallData inside that bundle.
                if (extra != null) {
                    objOpt = extra.opt("on_wall_data");
                }
                setData(objOpt instanceof DataBundle ? (DataBundle) objOpt : null);
                break;
            default:
                log("onLifeCycleChange operate = " + operate.getOperate());
                break;
        }
    }

    /**
     * No commands are handled; every command and value is ignored.
     */
    @Override
    public void runNormalCommand(String cmd, String value) {
    }
}
