/*
 * Shows the reward-target step of a pre-class sequence run by AiBxPreActivity. onCreate adds the
 * current lesson id to AiBxCache's reward-target set and reports that the step was shown. initView
 * then binds the views, picks a tablet background, widens the title banner and calls
 * initAnimation, which starts the title zoom, the reward cards, the character animation, a
 * countdown and two audio requests. The step ends through the activity's doNext in three cases:
 * the skip button is tapped, the URL audio reports it has played to its end, or the config holds
 * no rewards. Each reward card is a PAG template whose text and image layers are filled from the
 * reward; its content image arrives later through Glide, and only then is the card shown. While
 * the static changeQuickRedirect is set, every method first passes its arguments and a numeric id
 * to PatchProxy.proxy, and returns that result instead of running its body when the call is
 * reported as supported.
 */
package com.dradenor.yike.mvp.plugin.aibanxue.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.livecommon.baseroom.model.TeachingPreloading;
import com.baidu.homework.livecommon.event.EventReporter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.device.DeviceUtil;
import com.syronix.widget.SecureLottieAnimationView;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.aibx.AiBxLog;
import com.dradenor.yike.mvp.aibx.AiBxStat;
import com.dradenor.yike.mvp.aibx.ExtFileKt;
import com.dradenor.yike.mvp.plugin.aibanxue.AiBxCache;
import com.dradenor.yike.mvp.plugin.aibanxue.AiBxDeviceTypeUtil;
import com.dradenor.yike.mvp.plugin.aibanxue.AiBxPreActivity;
import com.dradenor.yike.mvp.plugin.aibanxue.AiBxTargetData;
import com.dradenor.yike.mvp.plugin.aibanxue.AiBxTargetDataKt;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.libpag.PAGFile;
import org.libpag.PAGFont;
import org.libpag.PAGImage;
import org.libpag.PAGText;
import org.libpag.PAGView;

/**
 * AI 伴学 - 激励目标阶段 Fragment
 */
public final class AiBxTargetFragment extends AiBxBaseFragment {
    
    /**
     * Shared by all instances of the fragment. While it is null, every method in this class runs
     * its own body and skips the PatchProxy call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public AiBxTargetFragment() {
        super();
    }
    /**
     * Character animation. It plays the Lottie file at aiResource.goal when that URL is non-empty,
     * otherwise the bundled mix_ai_bx_task_ip assets. Reading it through the getter throws until
     * initView has set it.
     */
    public com.syronix.widget.SecureLottieAnimationView lotIp;
    /**
     * Three title images that all receive the same drawable. On phones they zoom in and settle at
     * opacities 1, 0.3 and 0.25, so only t1 ends fully opaque.
     */
    public android.widget.ImageView t1, t2, t3;
    /**
     * Cards for the layout with two or more rewards. Each card is filled from one reward and, on
     * phones, slides in from the container's right edge.
     */
    public org.libpag.PAGView pagItem1, pagItem2;
    /**
     * Card bound to R.id.pag_task_item3. It is made visible only when the reward list holds
     * exactly one entry.
     */
    public org.libpag.PAGView pagItemSingle;
    /**
     * Banner that IvBgTitleWidthListener widens to at least the screen width after the first
     * layout pass.
     */
    public android.widget.ImageView ivBgTitle;
    
    /**
     * 内容容器
     */
    public ConstraintLayout llPagTask;
    /**
     * Background image. It is replaced by the tablet drawable when AiBxDeviceTypeUtil reports a
     * tablet.
     */
    public ImageView iv_target_bg;
    /**
     * Maps a resource id to a view for _$_findCachedViewById. Only views that were found are
     * stored, and onDestroyView empties the map.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
    
    /**
     * Runs before any view exists, so it only updates the cache and reports events. Views are
     * bound later, in initView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 45846, new Class[]{Bundle.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        super.onCreate(savedInstanceState);
        // Copying into a new HashSet means the id is added without altering the collection
        // AiBxCache returned. Duplicates collapse: a lesson already present leaves the saved set
        // the same size.
        Set<String> set = new HashSet(AiBxCache.getRewardTarget());
        // String concatenation turns the lessonId into text, for example 1024 becomes "1024". With
        // no activity attached, the text "null" is stored instead.
        set.add("" + (getMActivity() != null ? getMActivity().lessonId : null));
        AiBxCache.saveRewardTarget(set);

        // AIBX_001：激励目标广播播出 type=2
        EventReporter.report(AiBxStat.AIBX_001, new String[]{"type", "2"});
        // Second report for the same display, sent with reward_broadcast set to 0.
        EventReporter.report(AiBxStat.J95_004, new String[]{"reward_broadcast", "0"});
    }
    
    /**
     * Binds every view field before adjustIvBgTitleWidth and initAnimation run. Their getters
     * throw on an unset field, so this order has to be kept.
     */
    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 45847, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Both arguments are checked for null, and the Kotlin check throws before any view is
        // touched.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
        
        // 初始化 Activity 引用
        setMActivity((AiBxPreActivity) getLiveBaseActivity());
        
        // 设置跳过按钮
        ((TextView) this.findViewById(R.id.tv_next)).setOnClickListener((view) -> {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{AiBxTargetFragment.this, view}, null, changeQuickRedirect, true, 45857, new Class[]{AiBxTargetFragment.class, View.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            Intrinsics.checkNotNullParameter(AiBxTargetFragment.this, "this$0");
            AiBxLog.L.i("AiBxTargetFragment", "激励目标流程 用户点击跳过");
            // AIBX_002：用户点击跳过 type=2（激励目标），action=1
            EventReporter.report(AiBxStat.AIBX_002, new String[]{"type", "2", "action", "1"});
            // Skipping hands control to the activity's next step. checkNotNull throws if the
            // activity reference was never set or has been cleared.
            AiBxPreActivity mActivity = AiBxTargetFragment.this.getMActivity();
            Intrinsics.checkNotNull(mActivity);
            mActivity.doNext();
        });
        // The button is looked up a second time because the listener above was attached to an
        // unnamed cast result.
        TextView textView = (TextView) findViewById(R.id.tv_next);
        // post defers the size log to a later turn of the main thread's queue, when the button has
        // normally been measured. Read synchronously here, both sizes would still be 0.
        textView.post(() -> {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{textView}, null, changeQuickRedirect, true, 45858, new Class[]{TextView.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            int width = textView.getWidth();
            int height = textView.getHeight();
            AiBxLog.L.i("AiBxTargetFragment", "tv_next 宽度: " + width + " px, 高度: " + height + " px");
        });
        
        // 初始化视图
        View lotIpView = findViewById(R.id.lot_ip);
        // checkNotNullExpressionValue throws with the given message if the layout lacks this id. A
        // missing view therefore fails here rather than later inside an animation.
        Intrinsics.checkNotNullExpressionValue(lotIpView, "findViewById(R.id.lot_ip)");
        setLotIp((SecureLottieAnimationView) lotIpView);
        View t1View = findViewById(R.id.iv_title_t1);
        Intrinsics.checkNotNullExpressionValue(t1View, "findViewById(R.id.iv_title_t1)");
        setT1((ImageView) t1View);
        View t2View = findViewById(R.id.iv_title_t2);
        Intrinsics.checkNotNullExpressionValue(t2View, "findViewById(R.id.iv_title_t2)");
        setT2((ImageView) t2View);
        View t3View = findViewById(R.id.iv_title_t3);
        Intrinsics.checkNotNullExpressionValue(t3View, "findViewById(R.id.iv_title_t3)");
        setT3((ImageView) t3View);
        View llPagTaskView = findViewById(R.id.ll_pag_task);
        Intrinsics.checkNotNullExpressionValue(llPagTaskView, "findViewById(R.id.ll_pag_task)");
        setLlPagTask((ConstraintLayout) llPagTaskView);
        View pagItem1View = findViewById(R.id.pag_task_item1);
        Intrinsics.checkNotNullExpressionValue(pagItem1View, "findViewById(R.id.pag_task_item1)");
        setPagItem1((PAGView) pagItem1View);
        View pagItem2View = findViewById(R.id.pag_task_item2);
        Intrinsics.checkNotNullExpressionValue(pagItem2View, "findViewById(R.id.pag_task_item2)");
        setPagItem2((PAGView) pagItem2View);
        View pagItemSingleView = findViewById(R.id.pag_task_item3);
        Intrinsics.checkNotNullExpressionValue(pagItemSingleView, "findViewById(R.id.pag_task_item3)");
        setPagItemSingle((PAGView) pagItemSingleView);
        View ivBgTitleView = findViewById(R.id.iv_bg_title);
        Intrinsics.checkNotNullExpressionValue(ivBgTitleView, "findViewById(R.id.iv_bg_title)");
        setIvBgTitle((ImageView) ivBgTitleView);
        View ivTargetBgView = findViewById(R.id.iv_target_bg);
        Intrinsics.checkNotNullExpressionValue(ivTargetBgView, "findViewById(R.id.iv_target_bg)");
        setIv_target_bg((ImageView) ivTargetBgView);
        // 平板时使用平板背景图
        if (AiBxDeviceTypeUtil.INSTANCE.isTabletDevice(AppContext.getApplication())) {
            getIv_target_bg().setImageDrawable(getResources().getDrawable(R.drawable.mix_ai_bx_target_bg_pad));
        }
        
        // 动态调整 ivBgTitle 的宽度，使其不小于屏幕宽度
        adjustIvBgTitleWidth();
        
        // 播放流程动画
        try {
            // Any exception from the set-up is logged and swallowed, so the fragment stays on
            // screen. Steps started before the throw keep running; later ones, such as the audio,
            // never start.
            initAnimation();
        } catch (Exception e) {
            AiBxLog.L.e("AiBxTargetFragment", "激励目标流程 动画播放异常" + e);
            e.printStackTrace();
        }
    }
    
    /**
     * Starts the visuals first, then the countdown, then audio. The bundled mp3 and the URL audio
     * are requested back to back. Of the two requests, only the URL audio has a progress callback
     * that can end the step.
     */
    private void initAnimation() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45848, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // 播放动画（渐显效果）
        playTitleAnimation();
        playTargetAnimation();
        playIpAnimation();
        // The value 4200L is passed to startCountdown unchanged. The URL-audio callback below can
        // cancel this countdown.
        startCountdown(4200L);

        // 播放音频
        AiBxPreActivity mActivity = getMActivity();
        if (mActivity != null) {
            mActivity.playAudioByAssetsFile("ai_bx_audio/ai_bx_target.mp3");
        }
        AiBxPreActivity mActivity2 = getMActivity();
        if (mActivity2 != null) {
            AiBxPreActivity mActivity3 = getMActivity();
            TeachingPreloading.AIAccompany.ConfigData configData;
            TeachingPreloading.AIAccompany.ConfigData.PreConf pre;
            TeachingPreloading.AIAccompany.ConfigData.PreConf.RewardTarget rewardTarget;
            // The URL is read through a null-safe chain, so a missing activity, configData, pre or
            // rewardTarget passes null to playAudioByUrl.
            mActivity2.playAudioByUrl(mActivity3 != null && (configData = mActivity3.configData) != null && (pre = configData.pre) != null && (rewardTarget = pre.rewardTarget) != null ? rewardTarget.audio : null, (total, played) -> {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{AiBxTargetFragment.this, total, played}, null, changeQuickRedirect, true, 45859, new Class[]{AiBxTargetFragment.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                Intrinsics.checkNotNullParameter(AiBxTargetFragment.this, "this$0");
                // Reset handling happens at most once per reset. After the countdown is cancelled
                // the flag is cleared, so later progress reports skip this block.
                if (AiBxTargetFragment.this.isReset()) {
                    AiBxTargetFragment.this.cancelCountdown();
                    AiBxTargetFragment.this.setReset(false);
                }
                // Trace: total 6000 and played 6000 meets the test and advances; played 5999 does
                // not. With total 0, the first report with played 0 already advances.
                if (played >= total) {
                    AiBxLog.L.i("AiBxTargetFragment", "激励目标流程 播放结束自动跳过");
                    AiBxPreActivity activity = AiBxTargetFragment.this.getMActivity();
                    if (activity != null) {
                        activity.doNext();
                    }
                    // AIBX_002：音频结束时跳过 type=2（激励目标），action=2
                    EventReporter.report(AiBxStat.AIBX_002, new String[]{"type", "2", "action", "2"});
                }
            });
        }
    }
    
    /**
     * 初始化标题动画
     */
    private void playTitleAnimation() {
        // All three titles get their drawable before the pad check, so tablets still show them, at
        // the scale and alpha the layout gives.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45849, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // 设置标题图片（无论中屏还是平板都需要设置）
        getT1().setImageDrawable(ContextCompat.getDrawable(getMActivity(), R.drawable.mix_ai_bx_target_title));
        getT2().setImageDrawable(ContextCompat.getDrawable(getMActivity(), R.drawable.mix_ai_bx_target_title));
        getT3().setImageDrawable(ContextCompat.getDrawable(getMActivity(), R.drawable.mix_ai_bx_target_title));
        // 如果是平板（大屏），保持静态显示，不需要动画
        if (DeviceUtil.isPad(AppContext.getApplication())) {
            return;
        }
        // 初始状态：缩放和透明度，综合优化动画顺序（出现 -> 第一个变清晰 -> 后面两个变淡）
        getT1().setScaleX(1.75f);
        getT1().setScaleY(1.75f);
        // Start values are set before animate(), so the 300 ms animation runs from 1.75x and
        // invisible down to 1x and opaque. Tablets never see these start values because of the
        // early return above.
        getT1().setAlpha(0f);
        // 动画顺序：出现 -> 第一个变清晰
        getT1().animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setDuration(300)
                .start();


        // 设置t2的初始状态
        getT2().setScaleX(2f);  // 从2倍开始
        // t2 starts at 2x and settles at 1x with alpha 0.3. This leaves it fainter than t1 once
        // both animations finish at 300 ms.
        getT2().setScaleY(2f);
        getT2().setAlpha(0f);   // 初始隐藏
        // t2动画：缩小并显现到 0.3 透明度
        getT2().animate()
                .scaleX(1f).scaleY(1f).alpha(0.3f).setDuration(300).start();


        // 设置t3的初始状态
        getT3().setScaleX(2.1f);  // 从2.1倍开始
        // t3 starts from the largest scale, 2.1x. Its 100 ms delay plus the 300 ms duration means
        // it finishes at 400 ms, last of the three.
        getT3().setScaleY(2.1f);
        getT3().setAlpha(0f);    // 初始隐藏
        // t3动画：延迟0.1秒后缩小并显现到 0.25 透明度
        getT3().animate()
                .scaleX(1f).scaleY(1f)
                .alpha(0.25f).setStartDelay(100) // 延迟0.1秒
                .setDuration(300).start();
        
    }
    
    /**
     * 初始化目标动画
     */
    private void playTargetAnimation() {
        // Chooses the card layout by reward count. Exactly one reward uses pagItemSingle; two or
        // more use pagItem1 and pagItem2 with the first two rewards; a null or empty list calls
        // doNext, so the step is skipped.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45850, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // 从config中获取 RewardTarget
        AiBxPreActivity mActivity = getMActivity();
        TeachingPreloading.AIAccompany.ConfigData configData;
        TeachingPreloading.AIAccompany.ConfigData.PreConf pre;
        TeachingPreloading.AIAccompany.ConfigData.PreConf.RewardTarget rewardTarget;
        // Null-safe chain from the activity to rewardTarget.rewards. Any missing link yields a
        // null list, which is treated like an empty one below.
        List<TeachingPreloading.AIAccompany.ConfigData.PreConf.RewardTarget.Reward> list = mActivity != null && (configData = mActivity.configData) != null && (pre = configData.pre) != null && (rewardTarget = pre.rewardTarget) != null ? rewardTarget.rewards : null;

        // 根据数据获取目标数据并播放动画
        if (list == null || list.size() != 1) {
            if (list == null || list.size() <= 1) {
                AiBxPreActivity mActivity2 = getMActivity();
                if (mActivity2 != null) {
                    mActivity2.doNext();
                    return;
                }
                // With no activity, nothing advances here, and the cards keep whatever visibility
                // the layout gave them.
                return;
            }
            AiBxLog.L.i("AiBxTargetFragment", "目标动画播放2个");
            getPagItem1().setVisibility(View.VISIBLE);
            getPagItem2().setVisibility(View.VISIBLE);
            // The single card is hidden so that only the pair is visible.
            getPagItemSingle().setVisibility(View.GONE);
            TeachingPreloading.AIAccompany.ConfigData.PreConf.RewardTarget.Reward reward1 = list.get(0);
            TeachingPreloading.AIAccompany.ConfigData.PreConf.RewardTarget.Reward reward2 = list.get(1);
            // 兼容中屏还是平板
            if (DeviceUtil.isPad(AppContext.getApplication())) {
                playTargetItemAnimation(getPagItem1(), AiBxTargetDataKt.convertFrom(new AiBxTargetData(null, 0, 0, null, false, 31, null), reward1));
                playTargetItemAnimation(getPagItem2(), AiBxTargetDataKt.convertFrom(new AiBxTargetData(null, 0, 0, null, false, 31, null), reward2));
                return;
            }

            // 两个任务依次从容器右侧滑入
            getPagItem2().getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        // Each of these layout listeners removes itself on its first call. The
                        // offset is read only after a layout pass, because before that getRight()
                        // would still be 0.
                        public ChangeQuickRedirect changeQuickRedirect;
                        
                        @Override
                        public void onGlobalLayout() {
                            if (changeQuickRedirect != null) {
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45869, new Class[0], Void.TYPE);
                                if (proxyResult.isSupported) {
                                    return;
                                }
                            }
                            // 移除监听器，避免重复调用
                            getPagItem2().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // getRight is the container's right edge in its parent's coordinates,
                            // used here as a translation offset. For example, an edge at 1080 px
                            // moves both cards 1080 px right of their laid-out places, which is
                            // normally past the container's right side.
                            float width = getLlPagTask().getRight(); // 容器右侧位置
                            getPagItem1().setTranslationX(width);
                            // Both cards start displaced together. The second animation waits 300
                            // ms, so the first card lands at 500 ms and the second at 800 ms.
                            getPagItem2().setTranslationX(width);
                            // 第一个动画：0秒开始，页面滑动动画，持续0.5秒
                            getPagItem1().animate()
                                    .translationX(0f) // 目标位置
                                    .setDuration(500)
                                    .withStartAction(() -> {
                                        if (changeQuickRedirect != null) {
                                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{AiBxTargetFragment.this, reward1}, null, changeQuickRedirect, true, 45870, new Class[]{AiBxTargetFragment.class, TeachingPreloading.AIAccompany.ConfigData.PreConf.RewardTarget.Reward.class}, Void.TYPE);
                                            if (proxyResult.isSupported) {
                                                return;
                                            }
                                        }
                                        Intrinsics.checkNotNullParameter(AiBxTargetFragment.this, "this$0");
                                        // The card is filled when its slide begins, not when the
                                        // listener runs. The second card's template and image load
                                        // therefore start 300 ms after the first.
                                        PAGView pagItem1 = AiBxTargetFragment.this.getPagItem1();
                                                AiBxTargetData aiBxTargetData = new AiBxTargetData(null, 0, 0, null, false, 31, null);
                                                // Throws if the first list entry is null, before any
                                                // template is loaded for it.
                                                Intrinsics.checkNotNullExpressionValue(reward1, "rewardData1");
                                        AiBxTargetFragment.this.playTargetItemAnimation(pagItem1, AiBxTargetDataKt.convertFrom(aiBxTargetData, reward1));
                                    })
                                    .start();
                            // 第二个动画：0.3秒开始，页面滑动动画，持续0.5秒
                            getPagItem2().animate()
                                    .translationX(0f) // 目标位置
                                    .setStartDelay(300) // 延迟0.3秒开始
                                    .setDuration(500)
                                    .withStartAction(() -> {
                                        if (changeQuickRedirect != null) {
                                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{AiBxTargetFragment.this, reward2}, null, changeQuickRedirect, true, 45871, new Class[]{AiBxTargetFragment.class, TeachingPreloading.AIAccompany.ConfigData.PreConf.RewardTarget.Reward.class}, Void.TYPE);
                                            if (proxyResult.isSupported) {
                                                return;
                                            }
                                        }
                                        Intrinsics.checkNotNullParameter(AiBxTargetFragment.this, "this$0");
                                        PAGView pagItem2 = AiBxTargetFragment.this.getPagItem2();
                                                AiBxTargetData aiBxTargetData = new AiBxTargetData(null, 0, 0, null, false, 31, null);
                                                // Throws if the second list entry is null. By then
                                                // the first card has already started sliding in.
                                                Intrinsics.checkNotNullExpressionValue(reward2, "rewardData2");
                                        AiBxTargetFragment.this.playTargetItemAnimation(pagItem2, AiBxTargetDataKt.convertFrom(aiBxTargetData, reward2));
                                    })
                                    .start();
                        }
                    }
            );
            
            return;
        }
        // Single-reward path. It uses the separate pagItemSingle view, and the two-card views are
        // hidden below.
        AiBxLog.L.i("AiBxTargetFragment", "目标动画播放1个");
        // 1个任务：使用单独的PAG
        TeachingPreloading.AIAccompany.ConfigData.PreConf.RewardTarget.Reward rewardData = list.get(0);
        // The data is built once, before the visibility change, and is captured by the start
        // action further down.
        AiBxTargetData data = AiBxTargetDataKt.convertFrom(new AiBxTargetData(null, 0, 0, null, false, 31, null), rewardData);
        getPagItem1().setVisibility(View.GONE);
        getPagItem2().setVisibility(View.GONE);
        getPagItemSingle().setVisibility(View.VISIBLE);
        // 兼容中屏还是平板
        if (DeviceUtil.isPad(AppContext.getApplication())) {
            playTargetItemAnimation(getPagItemSingle(), data);
            return;
        }
        // Same one-shot layout wait as the two-card path, here applied to pagItemSingle alone.
        getPagItemSingle().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onGlobalLayout() {
                        if (changeQuickRedirect != null) {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45867, new Class[0], Void.TYPE);
                            if (proxyResult.isSupported) {
                                return;
                            }
                        }
                        // 移除监听器，避免重复调用
                        getPagItemSingle().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // The same container right-edge offset is used as the start position, so
                        // the single card slides the same distance the pair does.
                        float itemSingleRight = getLlPagTask().getRight(); // 容器右侧位置
                        getPagItemSingle().setTranslationX(itemSingleRight);
                        // 单个任务动画：滑动到目标位置，持续0.5秒
                        getPagItemSingle().animate()
                                .translationX(0f) // 目标位置
                                .setDuration(500)
                                .withStartAction(() -> {
                                    if (changeQuickRedirect != null) {
                                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{AiBxTargetFragment.this, data}, null, changeQuickRedirect, true, 45868, new Class[]{AiBxTargetFragment.class, AiBxTargetData.class}, Void.TYPE);
                                        if (proxyResult.isSupported) {
                                            return;
                                        }
                                    }
                                    Intrinsics.checkNotNullParameter(AiBxTargetFragment.this, "this$0");
                                    AiBxTargetData aiBxTargetData = data;
                                    // The captured data was built from list.get(0) above and is
                                    // checked for null again inside the action.
                                    Intrinsics.checkNotNullParameter(aiBxTargetData, "$targetData");
                                    AiBxTargetFragment.this.playTargetItemAnimation(AiBxTargetFragment.this.getPagItemSingle(), aiBxTargetData);
                                })
                                .start();
                    }
                }
        );
    }
    
    /**
     * 播放目标 Item 动画
     */
    private void playTargetItemAnimation(PAGView pagView, AiBxTargetData data) {
        // Builds one card. It loads the template, fills three text layers and two image layers,
        // then starts a Glide load. Only the Glide callback adds the third image, sets the
        // composition on pagView and plays it, so nothing is shown before that callback.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pagView, data}, this, changeQuickRedirect, false, 45851, new Class[]{PAGView.class, AiBxTargetData.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // 检查Activity和PAG视图状态，防止页面销毁时继续操作
        if (getMActivity() == null || getMActivity().isFinishing() || getMActivity().isDestroyed()) {
            AiBxLog.L.w("AiBxTargetFragment", "Skip animation: Activity is destroyed");
            return;
        }

        // 目前都是同一个资源
        PAGFile pagFile = PAGFile.Load(getMActivity().getAssets(), "mix_ai_bx_target_item.pag");

        int numTexts = pagFile.numTexts();
        // A template with fewer than three text layers ends the method before any composition is
        // set, so the card stays blank.
        if (numTexts < 3) {
            return;
        }

        // 获取模板文本并设置
        PAGText descText = pagFile.getTextData(2);  // 描述文本节点
        // Text layer indices used throughout: 2 holds the description, and 0 and 1 hold the count.
        PAGText nameText = pagFile.getTextData(0);
        PAGText numberText = pagFile.getTextData(1);

        // 设置文字
        descText.text = data.getDesc();
        // Count 0 leaves both count layers empty; count 5 puts "5" in both.
        nameText.text = data.getCount() == 0 ? "" : String.valueOf(data.getCount());
        numberText.text = data.getCount() != 0 ? String.valueOf(data.getCount()) : "";

        // The font is registered from assets on every call. Its family and style are copied onto
        // the two count layers before they are written back.
        PAGFont typeface = PAGFont.RegisterFont(getMActivity().getAssets(), "fonts/poetsen_one.ttf", 0);
        nameText.fontFamily = typeface.fontFamily;
        numberText.fontStyle = typeface.fontStyle;

        // Edited text takes effect only when written back with replaceText, at the same index it
        // was read from.
        pagFile.replaceText(2, descText);
        pagFile.replaceText(0, nameText);
        pagFile.replaceText(1, numberText);

        int numImages = pagFile.numImages();
        // Image layer indices: 0 is the reward-type icon, 1 the plus sign, 2 the content image.
        // With fewer than three image layers the method ends here, before the Glide load.
        if (numImages < 3) {
            // 图片占位不足 3 个时不再继续
            return;
        }
        String imagePath;
        
        // 根据 RewardTypeId 选择不同的奖励图标
        switch (data.getRewardTypeId()) {
            case 1: // 货币
                imagePath = "mix_ai_bx_task_item/ai_bx_reward_currency.png";
                break;
            case 2: // 挂件
                imagePath = "mix_ai_bx_task_item/ai_bx_reward_pendant.png";
                break;
            case 3: // 表情包
                imagePath = "mix_ai_bx_task_item/ai_bx_reward_emoji.png";
                break;
            case 4: // 皮肤
                imagePath = "mix_ai_bx_task_item/ai_bx_reward_skin.png";
                break;
            case 6: // 鱼
                imagePath = "mix_ai_bx_task_item/ai_bx_reward_fish.png";
                break;
            default: // 默认（未知类型）
                imagePath = "mix_ai_bx_task_item/ai_bx_reward_other.png";
                break;
        }
        PAGImage iconImage = PAGImage.FromAssets(getMActivity().getAssets(), imagePath);
        pagFile.replaceImage(0, iconImage);
        // 不显示加号时用透明图替换
        if (!data.isShowAdd()) {
            // The inline Base64 constant is decoded on every call, and the result is used only for
            // image layer 1.
            byte[] transparentBytes = Base64.decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7", Base64.DEFAULT);
            PAGImage transparentImage = PAGImage.FromBytes(transparentBytes);
            pagFile.replaceImage(1, transparentImage);  // 替换为透明图片
        }

        // 奖励
        AiBxLog.L.i("AiBxTargetFragment", "动画图片路径：" + data.getContentImg());
        // Glide.with(View) ties the request to the view's host. asBitmap makes onResourceReady
        // receive a Bitmap that PAGImage.FromBitmap can wrap.
        Glide.with((View) pagView)
                .asBitmap()
                .load(data.getContentImg())
                .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (changeQuickRedirect != null) {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 45872, new Class[]{Bitmap.class, Transition.class}, Void.TYPE);
                            if (proxyResult.isSupported) {
                                return;
                            }
                        }
                        Intrinsics.checkNotNullParameter(resource, "resource");
                        // 检查Activity和PAG视图状态，防止页面销毁时继续操作
                        if (getMActivity() == null || getMActivity().isFinishing() || getMActivity().isDestroyed()) {
                            AiBxLog.L.w("AiBxTargetFragment", "Skip animation: Activity is destroyed");
                            return;
                        }
                        PAGImage bitmapImage = PAGImage.FromBitmap(resource);
                        // The composition is set only here or in onLoadFailed, after all three
                        // image layers have been filled.
                        pagFile.replaceImage(2, bitmapImage);
                        pagView.setComposition(pagFile);
                        ExtFileKt.playOrShowLastFrame(pagView);
                        if (pagFile == null) {
                            AiBxLog.L.e("AiBxTargetFragment", "pagFile is null");
                        } else {
                            AiBxLog.L.i("AiBxTargetFragment", "pag duration " + pagView.duration());
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (changeQuickRedirect != null) {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errorDrawable}, this, changeQuickRedirect, false, 45873, new Class[]{Drawable.class}, Void.TYPE);
                            if (proxyResult.isSupported) {
                                return;
                            }
                        }
                        // 检查Activity和PAG视图状态，防止页面销毁时继续操作
                        if (getMActivity() == null || getMActivity().isFinishing() || getMActivity().isDestroyed()) {
                            AiBxLog.L.w("AiBxTargetFragment", "Skip animation: Activity is destroyed");
                            return;
                        }
                        // A failed load still shows the card, with the bundled default picture in
                        // layer 2 instead of the content image.
                        PAGImage errorImage = PAGImage.FromAssets(getMActivity().getAssets(), "mix_ai_bx_task_item/ai_bx_reward_defaults.png");
                        pagFile.replaceImage(2, errorImage);
                        pagView.setComposition(pagFile);
                        ExtFileKt.playOrShowLastFrame(pagView);
                    }

                    // Nothing happens on clear; any composition already set on pagView stays in
                    // place.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }
    
    /**
     * Picks the character animation source: aiResource.goal when it is a non-empty URL, otherwise
     * the bundled assets.
     */
    private void playIpAnimation() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45852, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        TeachingPreloading.AIAccompany.AIResource aiResource;
        String lottieUrl = (getMActivity() == null || (aiResource = getMActivity().aiResource) == null) ? null : aiResource.goal;
        // A null or zero-length URL goes straight to the bundled animation, with no network
        // request.
        boolean isUrlEmpty = lottieUrl == null || lottieUrl.length() == 0;

        // 优先尝试从网络加载 LottieFile
        if (!isUrlEmpty) {
            AiBxLog.L.i("AiBxTargetFragment", "激励目标资源开始加载 " + lottieUrl);
            Context context = getContext();
            // With no context attached yet, neither the network load nor the local animation is
            // started.
            if (context != null) {
                SecureLottieAnimationView lotIp = getLotIp();
                Intrinsics.checkNotNullExpressionValue(context, "it1");
                // The two callbacks are the inner classes at the end of this class. The failure
                // callback falls back to the same bundled assets as the else branch.
                ExtFileKt.loadLottieFromNetwork(lotIp, context, lottieUrl,
                        (Function0<Unit>) new LottieSuccessCallback(),
                        (Function1<? super Throwable, Unit>) new LottieFailureCallback()
                );
            }
        } else {
            // 使用本地动画
            getLotIp().setImageAssetsFolder("mix_ai_bx_task_ip");
            // The image folder is set before the JSON, so the animation's images resolve from
            // mix_ai_bx_task_ip. The repeat count -1 matches the fallback in
            // LottieFailureCallback.
            getLotIp().setAnimation("mix_ai_bx_task_ip.json");
            getLotIp().setRepeatCount(-1);
            ExtFileKt.playOrShowLastFrame(getLotIp());
        }
    }
    
    /*
     * 调整 ivBgTitle 的宽度，使其不小于屏幕宽度
     */
    private void adjustIvBgTitleWidth() {
        // Defers the width check to the first layout pass, when getWidth returns a measured value.
        // IvBgTitleWidthListener holds the widening rule.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45853, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        final ImageView imageView = getIvBgTitle();

        // 使用 ViewTreeObserver 来获取图片尺寸并调整，确保尺寸获取准确
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(
                new IvBgTitleWidthListener(imageView)
        );
    }

    @Override
    public int getFragmentLayoutId() {
        // This layout must contain every id bound in initView, or the binding checks there throw.
        return R.layout.ai_bx_target_fragment_layout;
    }


    /**
     * Releases the character view and all three card views, including those hidden for the current
     * reward count, then clears the title views' animations. The getters throw if initView never
     * bound these fields.
     */
    @Override
    public void releaseAnimation() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45854, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        ExtFileKt.release(getLotIp());
        ExtFileKt.release(getPagItem1());
        ExtFileKt.release(getPagItem2());
        ExtFileKt.release(getPagItemSingle());

        // 清理标题动画
        getT1().clearAnimation();
        getT2().clearAnimation();
        getT3().clearAnimation();
    }

    /**
     * Empties the id-to-view map so that later lookups search the current view tree again.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45855, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        this._$_findViewCache.clear();
    }

    /**
     * Returns the cached view or looks it up under getView(). A miss is not cached, so an id
     * absent now is searched again on the next call. With no root view the result is null.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 45856, new Class[]{Integer.TYPE}, View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }
        }
        Map<Integer, View> map = this._$_findViewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                view = null;
            } else {
                view = rootView.findViewById(id);
                if (view != null) {
                    map.put(Integer.valueOf(id), view);
                }
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45861, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // The cache is cleared after super, so views from the destroyed hierarchy are not returned
        // once a new view is created.
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Each getter in this class returns its field, or throws UninitializedPropertyAccessException
     * if initView has not set it. The return null after the throw is never reached.
     */
    public final SecureLottieAnimationView getLotIp() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45826, new Class[0], SecureLottieAnimationView.class);
            if (proxyResult.isSupported) {
                return (SecureLottieAnimationView) proxyResult.result;
            }
        }
        SecureLottieAnimationView secureLottieAnimationView = lotIp;
        if (secureLottieAnimationView != null) {
            return secureLottieAnimationView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("lotIp");
        return null;
    }

    /**
     * Each setter in this class rejects null through checkNotNullParameter before storing, so a
     * field only goes from unset to a view.
     */
    public final void setLotIp(SecureLottieAnimationView secureLottieAnimationView) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{secureLottieAnimationView}, this, changeQuickRedirect, false, 45827, new Class[]{SecureLottieAnimationView.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        Intrinsics.checkNotNullParameter(secureLottieAnimationView, "<set-?>");
        lotIp = secureLottieAnimationView;
    }

    /**
     * Read by playTitleAnimation for the fully opaque title and by releaseAnimation.
     */
    public final ImageView getT1() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45828, new Class[0], ImageView.class);
            if (proxyResult.isSupported) {
                return (ImageView) proxyResult.result;
            }
        }
        ImageView imageView = t1;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("t1");
        return null;
    }

    public final void setT1(ImageView imageView) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imageView}, this, changeQuickRedirect, false, 45829, new Class[]{ImageView.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        t1 = imageView;
    }

    /**
     * Read by playTitleAnimation for the title that settles at alpha 0.3, and by releaseAnimation.
     */
    public final ImageView getT2() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45830, new Class[0], ImageView.class);
            if (proxyResult.isSupported) {
                return (ImageView) proxyResult.result;
            }
        }
        ImageView imageView = t2;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("t2");
        return null;
    }

    public final void setT2(ImageView imageView) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imageView}, this, changeQuickRedirect, false, 45831, new Class[]{ImageView.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        t2 = imageView;
    }

    /**
     * Read by playTitleAnimation for the delayed title that settles at alpha 0.25, and by
     * releaseAnimation.
     */
    public final ImageView getT3() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45832, new Class[0], ImageView.class);
            if (proxyResult.isSupported) {
                return (ImageView) proxyResult.result;
            }
        }
        ImageView imageView = t3;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("t3");
        return null;
    }

    public final void setT3(ImageView imageView) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imageView}, this, changeQuickRedirect, false, 45833, new Class[]{ImageView.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        t3 = imageView;
    }

    /**
     * Read inside layout listeners and start actions that run after initView has returned, so the
     * field must still be bound at that point.
     */
    public final PAGView getPagItem1() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45834, new Class[0], PAGView.class);
            if (proxyResult.isSupported) {
                return (PAGView) proxyResult.result;
            }
        }
        PAGView pagView = pagItem1;
        if (pagView != null) {
            return pagView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pagItem1");
        return null;
    }

    public final void setPagItem1(PAGView pagView) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pagView}, this, changeQuickRedirect, false, 45835, new Class[]{PAGView.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        Intrinsics.checkNotNullParameter(pagView, "<set-?>");
        pagItem1 = pagView;
    }

    /**
     * Its view tree observer carries the layout listener that starts both card slides in the
     * multi-reward path.
     */
    public final PAGView getPagItem2() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45836, new Class[0], PAGView.class);
            if (proxyResult.isSupported) {
                return (PAGView) proxyResult.result;
            }
        }
        PAGView pagView = pagItem2;
        if (pagView != null) {
            return pagView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pagItem2");
        return null;
    }

    public final void setPagItem2(PAGView pagView) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pagView}, this, changeQuickRedirect, false, 45837, new Class[]{PAGView.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        Intrinsics.checkNotNullParameter(pagView, "<set-?>");
        pagItem2 = pagView;
    }

    /**
     * Used in both the tablet and the phone single-reward paths. Its observer triggers the slide
     * on phones.
     */
    public final PAGView getPagItemSingle() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45838, new Class[0], PAGView.class);
            if (proxyResult.isSupported) {
                return (PAGView) proxyResult.result;
            }
        }
        PAGView pagView = pagItemSingle;
        if (pagView != null) {
            return pagView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pagItemSingle");
        return null;
    }

    public final void setPagItemSingle(PAGView pagView) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pagView}, this, changeQuickRedirect, false, 45839, new Class[]{PAGView.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        Intrinsics.checkNotNullParameter(pagView, "<set-?>");
        pagItemSingle = pagView;
    }

    /**
     * Read once, by adjustIvBgTitleWidth, which hands the view to the width listener.
     */
    public final ImageView getIvBgTitle() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45840, new Class[0], ImageView.class);
            if (proxyResult.isSupported) {
                return (ImageView) proxyResult.result;
            }
        }
        ImageView imageView = ivBgTitle;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ivBgTitle");
        return null;
    }

    public final void setIvBgTitle(ImageView imageView) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imageView}, this, changeQuickRedirect, false, 45841, new Class[]{ImageView.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        ivBgTitle = imageView;
    }

    /**
     * Its getRight value is the slide start offset for every card on phones.
     */
    public final ConstraintLayout getLlPagTask() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45842, new Class[0], ConstraintLayout.class);
            if (proxyResult.isSupported) {
                return (ConstraintLayout) proxyResult.result;
            }
        }
        ConstraintLayout constraintLayout = llPagTask;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("llPagTask");
        return null;
    }

    public final void setLlPagTask(ConstraintLayout constraintLayout) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{constraintLayout}, this, changeQuickRedirect, false, 45843, new Class[]{ConstraintLayout.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        llPagTask = constraintLayout;
    }

    /**
     * Read only in initView, to apply the tablet background.
     */
    public final ImageView getIv_target_bg() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45844, new Class[0], ImageView.class);
            if (proxyResult.isSupported) {
                return (ImageView) proxyResult.result;
            }
        }
        ImageView imageView = iv_target_bg;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("iv_target_bg");
        return null;
    }

    public final void setIv_target_bg(ImageView imageView) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imageView}, this, changeQuickRedirect, false, 45845, new Class[]{ImageView.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        iv_target_bg = imageView;
    }

    /**
     * Handles a failed network Lottie load. It logs the error, reports AIBX_003 and, while the
     * activity is alive, plays the bundled animation on lotIp instead.
     */
    private final class LottieFailureCallback extends Lambda implements Function1 {
        public ChangeQuickRedirect changeQuickRedirect;

        LottieFailureCallback() {
            super(1);
        }

        /**
         * Untyped Function1 entry point. It casts the argument to Throwable, so any other type
         * throws ClassCastException, and returns Unit.
         */
        @Override
        public Object invoke(Object p0) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 45866, new Class[]{Object.class}, Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
            }
            invoke((Throwable) p0);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable th) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false,
                        45865, new Class[]{Throwable.class}, Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
            }
            AiBxLog.L.e("AiBxTargetFragment", "激励目标资源加载失败:" + th + " ,加载本地动画 ");
            // AIBX_003：资源加载失败 type=2（激励目标），resourceType=2
            EventReporter.report(AiBxStat.AIBX_003, new String[]{"type", "2", "resourceType", "2"});
            // 网络加载失败时，使用本地动画
            // 检查Activity状态，防止页面销毁时继续操作
            if (getMActivity() == null || getMActivity().isFinishing() || getMActivity().isDestroyed()
                    ) {
                AiBxLog.L.w("AiBxTargetFragment", "Skip animation: Activity is destroyed");
                return;
            }
            getLotIp().setImageAssetsFolder("mix_ai_bx_task_ip");
            getLotIp().setAnimation("mix_ai_bx_task_ip.json");
            getLotIp().setRepeatCount(-1);
            ExtFileKt.playOrShowLastFrame(getLotIp());
        }
    }

    /**
     * Handles a successful network Lottie load. It sets repeat count -1 and plays, but sets no
     * animation source itself.
     */
    private final class LottieSuccessCallback extends Lambda implements Function0 {

        public ChangeQuickRedirect changeQuickRedirect;
        LottieSuccessCallback() {
            super(0);
        }

        /**
         * Untyped Function0 entry point. It runs onLoaded and returns Unit.
         */
        @Override
        public Object invoke() {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45864, new Class[0], Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
            }
            onLoaded();
            return Unit.INSTANCE;
        }

        public final void onLoaded() {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45863, new Class[0], Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
            }
            AiBxLog.L.e("AiBxTargetFragment", "激励目标资源加载成功");

            // Skips playback when the load completes after the activity has finished or been
            // destroyed.
            if (getMActivity() == null || getMActivity().isFinishing() || getMActivity().isDestroyed()
                    ) {
                AiBxLog.L.w("AiBxTargetFragment", "Skip animation: Activity is destroyed");
                return;
            }
            getLotIp().setRepeatCount(-1);
            ExtFileKt.playOrShowLastFrame(getLotIp());
        }
    }
}
