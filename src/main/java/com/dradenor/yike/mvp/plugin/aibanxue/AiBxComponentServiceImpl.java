/*
 * Shows AI companion prompts in a live classroom when signals reach it through the AiBxConsumer
 * callback: leave-seat and distance reminders go in the avatar container, inactivity and
 * wrong-question notes go over the window near the question area, and reward, high-five and
 * summary views cover the activity content. The constructor reads cached preloading and init-room
 * data, parses the in-class config and then registers the consumer. Missing config or any
 * exception clears allFlag, and every method that shows a prompt then returns early. Three ready
 * flags mark the avatar, question and dialog areas as free; showing a prompt clears its area's
 * flag and only the public setters restore it. getSummaryData fetches a class summary and picks
 * the reward or summary view from it, and onDestroy stops audio and unregisters the consumer.
 */
package com.dradenor.yike.mvp.plugin.aibanxue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentServiceV2;
import com.baidu.homework.livecommon.baseroom.component.service.ServiceName;
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentContext;
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.baidu.homework.livecommon.baseroom.component.viewmodel.LivingRoomViewModel;
import com.baidu.homework.livecommon.baseroom.flow.cache.InitRoomCache;
import com.baidu.homework.livecommon.baseroom.flow.cache.PreloadingCache;
import com.baidu.homework.livecommon.baseroom.model.TeachingInitroom;
import com.baidu.homework.livecommon.baseroom.model.TeachingPreloading;
import com.baidu.homework.livecommon.choose.GradeChooser;
import com.baidu.homework.livecommon.event.EventReporter;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.logger.Logger2;
import com.dradenor.voice.v1.evaluate.PlayController;
import com.dradenor.yike.mvp.aibx.AiBxLog;
import com.dradenor.yike.mvp.aibx.AiBxStat;
import com.dradenor.yike.mvp.plugin.aibanxue.net.AiBxClassSummary;
import com.dradenor.yike.mvp.plugin.aibanxue.signal.AiBxConsumer;
import com.dradenor.yike.mvp.plugin.aibanxue.view.AiBxAvatarView;
import com.dradenor.yike.mvp.plugin.aibanxue.view.AiBxErrorNoteView;
import com.dradenor.yike.mvp.plugin.aibanxue.view.AiBxGimmeFiveView;
import com.dradenor.yike.mvp.plugin.aibanxue.view.AiBxMultiInactiveView;
import com.dradenor.yike.mvp.plugin.aibanxue.view.AiBxRewardView;
import com.dradenor.yike.mvp.plugin.aibanxue.view.AiBxSummaryView;
import com.dradenor.yike.mvp.plugin.plugin.intelligentconcern.service.IIntelligentConcernService;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * AI伴学内部回调实现
 */
@ServiceName(name = "Ai伴学")
public final class AiBxComponentServiceImpl extends AbsComponentServiceV2 implements IAiBxService, AiBxConsumer.IAiBxCallback {

    /**
     * Passed to every PatchProxy.proxy call in this class; whenever that call reports isSupported,
     * the method returns at once and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds no state; it exists only so the class exposes a Companion instance built through the
     * marker-taking constructor.
     */
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "AiBxComponentServiceImpl";
    private final FragmentActivity mActivity; // 上下文
    private final ViewGroup rootView; // 根容器
    private final ViewGroup mCourseView; // 题目容器
    private final ViewGroup myAvatarView; // avatar容器
    private final long courseId;
    private final long lessonId;
    /**
     * Nullable, unlike the two ids above; getSummaryData sends no request at all while it is null.
     */
    private final Long liveRoomId;
    /**
     * One player per instance, built on the application context; leave-seat audio and
     * playAudioByUrl callers share it, and setDialogAreaReady(true) and onDestroy stop it.
     */
    private PlayController playController; // 音频播放器
    private TeachingPreloading preloading; // 预加载信息
    /**
     * Starts as a default-built ConfigData and is replaced only when the preloaded config string
     * is non-empty, so AiBxSubSwitch is never handed null.
     */
    private TeachingPreloading.AIAccompany.ConfigData aiConfigData;
    /**
     * Empty until a successful getSummaryData response replaces it; aiReward, gimmeFive and
     * courseSummary read whatever it holds at the moment they run.
     */
    private AiBxClassSummary classSummary; // 总结数据
    /**
     * All three ready flags start true. Showing a prompt in an area sets that area's flag false,
     * and only the setters further down set it back, so a second signal for a busy area is dropped
     * rather than stacked.
     */
    private boolean avaAreaReady; // avatar区域是否可用
    private boolean courseAreaReady; // 课中区域是否可用
    private boolean dialogAreaReady; // 弹窗区域是否可用
    /**
     * Assigned only when the parsed config has an inclass block; when it has none, allFlag is
     * false, so the leave and distance methods never reach their reads of it.
     */
    private TeachingPreloading.AIAccompany.ConfigData.InClassConf aiInClassConf; // 课中配置信息
    private AiBxSubSwitch aiBxSubSwitch; // 子开关处理器
    /**
     * Registered at the end of construction, then unregistered and nulled in onDestroy.
     */
    private AiBxConsumer consumer; // 信令消费者
    /**
     * These three hold the last view shown in each area, so privateChat can hide them later.
     */
    private AiBxAvatarView avatarView;
    private AiBxMultiInactiveView multiInactiveView;
    private AiBxErrorNoteView errorNoteView;
    private boolean allFlag; // aiBx功能总开关，初始化失败时为false

    /**
     * When bit 0x20 of mask is set, courseId is replaced by 0, and bit 0x40 does the same for
     * lessonId. For example, mask 0x60 builds with both ids set to 0, while mask 0 passes both
     * through unchanged.
     */
    public AiBxComponentServiceImpl(ComponentContext componentContext, FragmentActivity mActivity, ViewGroup rootView,
                                    ViewGroup mCourseView, ViewGroup myAvatarView, long courseId, long lessonId,
                                    Long liveRoomId, int mask, DefaultConstructorMarker marker) {
        this(componentContext, mActivity, rootView, mCourseView, myAvatarView, (mask & 0x20) != 0 ? 0L : courseId,
                (mask & 0x40) != 0 ? 0L : lessonId, liveRoomId);
    }

    /**
     * Constructor. It must run with the PreloadingCache and InitRoomCache entries for courseId and
     * lessonId already present, or the feature ends up disabled.
     */
    public AiBxComponentServiceImpl(ComponentContext componentContext, FragmentActivity mActivity, ViewGroup rootView, ViewGroup mCourseView,
                                    ViewGroup myAvatarView, long courseId, long lessonId, Long liveRoomId) {
        super(componentContext);
        this.mActivity = mActivity;
        this.rootView = rootView;
        this.mCourseView = mCourseView;
        this.myAvatarView = myAvatarView;
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.liveRoomId = liveRoomId;
        // Uses the application context, so the player is not tied to the activity passed in.
        playController = new PlayController((Context) LiveApp.getApplication());
        TeachingPreloading preloadingData = PreloadingCache.getInstance().getValue(courseId, lessonId);
        preloading = preloadingData;
        // These defaults are set before the try block, so an exception part-way through still
        // leaves every field initialised and only allFlag reports the failure.
        aiConfigData = new TeachingPreloading.AIAccompany.ConfigData();
        classSummary = new AiBxClassSummary();
        avaAreaReady = true;
        courseAreaReady = true;
        dialogAreaReady = true;
        allFlag = true;
        // Any exception in here, such as a missing preloading entry for this course and lesson, is
        // caught and clears allFlag. If it is thrown before initSignalConsumer, no consumer gets
        // registered.
        try {
            // 参数埋点
            EventReporter.setParam(EventReporter.PARAM_GROUP, "courseID", String.valueOf(courseId));
            EventReporter.setParam(EventReporter.PARAM_GROUP, "lessonID", String.valueOf(lessonId));
            EventReporter.setParam(EventReporter.PARAM_GROUP, "grade_zj", String.valueOf(GradeChooser.getGrade()));
            TeachingInitroom initroom = InitRoomCache.getInstance().getValue(courseId, lessonId);
            TeachingInitroom.CourseInfo courseInfo;
            // When the init-room data or its courseInfo is null, String.valueOf receives null and
            // the subID parameter becomes the text "null".
            EventReporter.setParam(EventReporter.PARAM_GROUP, "subID", String.valueOf((initroom == null || (courseInfo = initroom.courseInfo) == null) ? null : courseInfo.subjectId));
            EventReporter.setParam(EventReporter.PARAM_GROUP, "student_uid", String.valueOf(LiveApp.getUserInfo().getUid()));
            TeachingPreloading preloadingConfig = PreloadingCache.getInstance().getValue(courseId, lessonId);
            // Three separate checks apply here: a null config string, an empty one, and a parsed
            // config with no inclass block. Each one logs and disables the whole feature.
            if (preloadingConfig.AIAccompany.config.data != null) {
                String data = preloadingConfig.AIAccompany.config.data;
                if (data.length() > 0) {
                    TeachingPreloading.AIAccompany.ConfigData parseData = preloadingConfig.AIAccompany.config.parseData();
                    aiConfigData = parseData;
                    AiBxLog.L.i(TAG, "ai伴学初始化:打印数据：aiConfigData = " + aiConfigData.printConfigData());
                    if (aiConfigData.inclass != null) {
                        TeachingPreloading.AIAccompany.ConfigData.InClassConf inClassConf = aiConfigData.inclass;
                        aiInClassConf = inClassConf;
                    } else {
                        AiBxLog.L.e(TAG, "aiConfigData.inclass is null");
                        allFlag = false;
                    }
                } else {
                    AiBxLog.L.e(TAG, "aiConfigData is null");
                    allFlag = false;
                }
            } else {
                AiBxLog.L.e(TAG, "aiConfigData is null");
                allFlag = false;
            }
            // Built from aiConfigData even when that is still the default object, so the
            // sub-switch exists whenever this line is reached.
            aiBxSubSwitch = new AiBxSubSwitch(aiConfigData);
            // Runs last, so signals only start arriving after the config and sub-switch are in
            // place.
            initSignalConsumer();
        } catch (Exception e) {
            AiBxLog.L.e(TAG, "init crash catch");
            allFlag = false;
        }
    }

    /**
     * Creates the signal consumer with this instance as its callback and registers it through the
     * base class; onDestroy undoes both steps.
     */
    private final void initSignalConsumer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45509, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        consumer = new AiBxConsumer(this);
        registerReceiver(consumer);
    }

    /**
     * Shows the leave-seat reminder in the avatar container and plays its configured audio. The
     * container must exist with a context, the sub-switch must allow it for this lesson, the
     * student must not be interacting, and the avatar area must be free.
     */
    @Override
    public void aiLeaveTip() {
        AiBxAvatarView tipView;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45510, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AiBxLog.L.i(TAG, "离席提醒收到 allFlag:" + allFlag);
        if (!allFlag) {
            return;
        }
        // A LiveData value that is not yet set counts as not interacting.
        Boolean value = LivingRoomViewModel.getInstance(mActivity).isInteracting.getValue();
        if (value == null) {
            value = false;
        }
        ViewGroup viewGroup = myAvatarView;
        if ((viewGroup == null || viewGroup.getContext() == null) ? false : true) {
            AiBxSubSwitch subSwitch = this.aiBxSubSwitch;
            String lessonIdText = lessonId + "";
            TeachingPreloading.AIAccompany.ConfigData.InClassConf inClassConf = aiInClassConf;
            TeachingPreloading.AIAccompany.ConfigData.InClassConf.LeaveSeat leaveSeat = inClassConf.leaveSeat;
            if (subSwitch.isLeaveSeatEnabled(lessonIdText, leaveSeat) && !value.booleanValue() && avaAreaReady) {
                // The leave is recorded before the private-chat check. While a private message is
                // showing, the event is still saved, but nothing is shown and the trailing log
                // line is skipped.
                AiBxCache.saveLeave(lessonId);
                if (!privateChatIsShowing()) {
                    Logger2 logger = AiBxLog.L;
                    StringBuilder append = new StringBuilder().append("离席提醒触发：文案= ");
                    logger.i(TAG, append.append(aiInClassConf.leaveSeat.text).toString());
                    EventReporter.report(AiBxStat.J95_006);
                    String tipText = aiInClassConf.leaveSeat.text;
                    // An empty configured text falls back to a built-in prompt, so a reminder is
                    // always shown once this point is reached.
                    if (tipText.length() > 0) {
                        Context context = myAvatarView.getContext();
                        tipView = new AiBxAvatarView(context, new AiBxAvatarView.AiBxAvatarUIData(aiInClassConf.leaveSeat.text));
                    } else {
                        tipView = new AiBxAvatarView(myAvatarView.getContext(), new AiBxAvatarView.AiBxAvatarUIData("要注意听讲哦~"));
                    }
                    avatarView = tipView;
                    myAvatarView.addView(tipView);
                    // The avatar area is shared with the distance reminder, so this one reminder
                    // also blocks distance tips until setAvaAreaReady(true) is called.
                    avaAreaReady = false;
                    Logger2 logger2 = AiBxLog.L;
                    StringBuilder append2 = new StringBuilder().append("离席提醒音频播放 url = ");
                    logger2.i(TAG, append2.append(aiInClassConf.leaveSeat.audio).toString());
                    // Passing a null listener leaves in place any listener set earlier on
                    // playController.
                    playAudioByUrl(aiInClassConf.leaveSeat.audio, null);
                    return;
                }
                return;
            }
        }
        AiBxLog.L.i(TAG, "离席提醒收到 未展示：检查互斥" + avaAreaReady);
    }

    /**
     * Follows the same gating and caching path as aiLeaveTip, but uses the distance-monitor config
     * and plays no audio.
     */
    @Override
    public void aiDistanceTip() {
        AiBxAvatarView tipView;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45511, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AiBxLog.L.i(TAG, "距离提醒收到 allFlag:" + allFlag);
        if (!allFlag) {
            return;
        }
        Boolean value = LivingRoomViewModel.getInstance(mActivity).isInteracting.getValue();
        if (value == null) {
            value = false;
        }
        ViewGroup viewGroup = myAvatarView;
        if ((viewGroup == null || viewGroup.getContext() == null) ? false : true) {
            AiBxSubSwitch subSwitch = this.aiBxSubSwitch;
            String lessonIdText = lessonId + "";
            TeachingPreloading.AIAccompany.ConfigData.InClassConf inClassConf = aiInClassConf;
            TeachingPreloading.AIAccompany.ConfigData.InClassConf.DistanceMonitor distanceMonitor = inClassConf.distanceMonitor;
            if (subSwitch.isDistanceMonitorEnabled(lessonIdText, distanceMonitor) && !value.booleanValue() && avaAreaReady) {
                AiBxCache.saveDistance(lessonId);
                if (!privateChatIsShowing()) {
                    Logger2 logger = AiBxLog.L;
                    StringBuilder append = new StringBuilder().append("距离提醒触发：文案= ");
                    logger.i(TAG, append.append(aiInClassConf.distanceMonitor.text).toString());
                    EventReporter.report(AiBxStat.J95_007);
                    String tipText = aiInClassConf.distanceMonitor.text;
                    if (tipText.length() > 0) {
                        Context context = myAvatarView.getContext();
                        tipView = new AiBxAvatarView(context, new AiBxAvatarView.AiBxAvatarUIData(aiInClassConf.distanceMonitor.text));
                    } else {
                        tipView = new AiBxAvatarView(myAvatarView.getContext(), new AiBxAvatarView.AiBxAvatarUIData("注意坐姿哦~"));
                    }
                    avatarView = tipView;
                    myAvatarView.addView(tipView);
                    avaAreaReady = false;
                    return;
                }
                return;
            }
        }
        AiBxLog.L.i(TAG, "距离提醒收到 未展示：检查互斥" + avaAreaReady);
    }

    /**
     * Builds the inactivity note at once but attaches it 1200 ms later. It is skipped while a
     * private message is showing, and unlike the avatar reminders it writes nothing to AiBxCache.
     */
    @Override
    public void aiInteractTip(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 45512, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AiBxLog.L.i(TAG, "连续不互动提醒收到：allFlag:" + allFlag + " 文案= " + text);
        if (!allFlag) {
            return;
        }
        if (mActivity == null || privateChatIsShowing() || !courseAreaReady) {
            AiBxLog.L.i(TAG, "连续不互动提醒收到 未展示：检查互斥" + courseAreaReady);
            return;
        }
        AiBxLog.L.i(TAG, "连续不互动提醒触发：文案= " + text);
        EventReporter.report(AiBxStat.J95_010);
        // An empty signal text falls back to a built-in prompt.
        multiInactiveView = text.length() > 0 ? new AiBxMultiInactiveView(mActivity, new AiBxMultiInactiveView.AiBxMultiInactiveUIData(text)) : new AiBxMultiInactiveView(mActivity, new AiBxMultiInactiveView.AiBxMultiInactiveUIData("积极参与答题哦~"));
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        // courseAreaReady stays true until this delayed runnable runs, so a second signal inside
        // the 1200 ms window passes the checks and replaces multiInactiveView before it is
        // attached.
        decorView.postDelayed(() -> {
            showInteractTip(AiBxComponentServiceImpl.this, decorView);
        }, 1_200L);
    }

    // 将提示挂到题目容器下方108dp处
    private static final void showInteractTip(AiBxComponentServiceImpl impl, ViewGroup decorView) {
        if (PatchProxy.proxy(new Object[]{impl, decorView}, null, changeQuickRedirect, true, 45525, new Class[]{AiBxComponentServiceImpl.class, ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null question container leaves position and height at 0, so the note is placed
        // relative to the screen origin.
        int[] courseLocation = new int[2];
        ViewGroup viewGroup = impl.mCourseView;
        int courseHeight = 0;
        if (viewGroup != null) {
            viewGroup.getLocationOnScreen(courseLocation);
        }
        int courseLeft = courseLocation[0];
        int courseTop = courseLocation[1];
        ViewGroup viewGroup2 = impl.mCourseView;
        if (viewGroup2 != null) {
            courseHeight = viewGroup2.getHeight();
        }
        // Worked case: container at screen position (40, 200) with height 600, decor at (0, 0),
        // and dp2px(108) giving 216. Then leftMargin is 40 and topMargin is 800 − 216 = 584, so
        // the note's top edge lies 108dp above the container's bottom.
        int courseBottom = courseTop + courseHeight;
        int[] decorLocation = new int[2];
        decorView.getLocationOnScreen(decorLocation);
        int decorLeft = decorLocation[0];
        int decorTop = decorLocation[1];
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = courseLeft - decorLeft;
        layoutParams.topMargin = courseBottom - decorTop;
        layoutParams.topMargin -= ScreenUtil.dp2px(108.0f);
        // When the view is already attached, it is neither added again nor does it change
        // courseAreaReady.
        if (impl.multiInactiveView.getParent() != null) {
            return;
        }
        decorView.addView(impl.multiInactiveView, layoutParams);
        impl.courseAreaReady = false;
    }

    /**
     * Wrong-question note with the same delayed placement as the inactivity note. If a private
     * message is showing, it returns without logging, and when the activity is missing or the area
     * is busy it only logs.
     */
    @Override
    public void aiErrorNote(String text, int type) {
        if (PatchProxy.proxy(new Object[]{text, new Integer(type)}, this, changeQuickRedirect, false, 45513, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AiBxLog.L.i(TAG, "错题收录提醒收到：allFlag:" + allFlag + " 文案=" + text + "，类型=" + type);
        if (!allFlag) {
            return;
        }
        if (mActivity == null || !courseAreaReady) {
            AiBxLog.L.i(TAG, "错题收录提醒收到 未展示：检查互斥" + courseAreaReady);
        } else if (!privateChatIsShowing()) {
            AiBxLog.L.i(TAG, "错题收录提醒触发：文案=" + text + "，类型=" + type);
            EventReporter.report(AiBxStat.J95_008);
            // Only type 1 marks the note as a reminder; any other value, including 0, builds the
            // plain form.
            boolean isRemind = type == 1;
            if ((text.length() > 0) == true) {
                errorNoteView = new AiBxErrorNoteView(mActivity, new AiBxErrorNoteView.AiBxErrorNoteUIData(text, isRemind));
            } else {
                errorNoteView = new AiBxErrorNoteView(mActivity, new AiBxErrorNoteView.AiBxErrorNoteUIData("已将本题加入你的错题本\n下课别忘记订正哦~", isRemind));
            }
            ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
            decorView.postDelayed(() -> {
                showErrorNote(AiBxComponentServiceImpl.this, decorView);
            }, 1_200L);
        }
    }

    // 将错题提示挂到题目容器下方108dp处
    private static final void showErrorNote(AiBxComponentServiceImpl impl, ViewGroup decorView) {
        if (PatchProxy.proxy(new Object[]{impl, decorView}, null, changeQuickRedirect, true, 45526, new Class[]{AiBxComponentServiceImpl.class, ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        int[] courseLocation = new int[2];
        ViewGroup viewGroup = impl.mCourseView;
        int courseHeight = 0;
        if (viewGroup != null) {
            viewGroup.getLocationOnScreen(courseLocation);
        }
        int courseLeft = courseLocation[0];
        int courseTop = courseLocation[1];
        ViewGroup viewGroup2 = impl.mCourseView;
        if (viewGroup2 != null) {
            courseHeight = viewGroup2.getHeight();
        }
        int courseBottom = courseTop + courseHeight;
        int[] decorLocation = new int[2];
        decorView.getLocationOnScreen(decorLocation);
        int decorLeft = decorLocation[0];
        int decorTop = decorLocation[1];
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = courseLeft - decorLeft;
        layoutParams.topMargin = courseBottom - decorTop;
        layoutParams.topMargin -= ScreenUtil.dp2px(108.0f);
        if (impl.errorNoteView.getParent() != null) {
            return;
        }
        decorView.addView(impl.errorNoteView, layoutParams);
        impl.courseAreaReady = false;
    }

    /**
     * Shows the full-screen reward view, but only while the dialog area is free and an activity is
     * present. It is also called from the getSummaryData response.
     */
    @Override
    public void aiReward() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45514, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AiBxLog.L.i(TAG, "收到奖励弹窗: allFlag:" + allFlag + " 检查互斥" + dialogAreaReady);
        if (!allFlag) {
            return;
        }
        if (!dialogAreaReady) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        EventReporter.report(AiBxStat.AIBX_012);
        // The reward view covers the activity's content frame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // rootView is only checked for null here; the view itself is added to the activity's
        // content frame.
        if (rootView == null) {
            return;
        }
        final AiBxRewardView awardView = new AiBxRewardView(mActivity, null, 0, 6, null);
        // Uses the rewardTarget from the current classSummary, which is the empty initial object
        // if no summary response has arrived yet.
        final AiBxClassSummary.RewardTarget rewardTarget = classSummary.rewardTarget;
        awardView.bindData(rewardTarget);
        ((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(awardView, layoutParams);
        dialogAreaReady = false;
    }

    /**
     * Plays a remote audio URL on the shared player. An empty URL does nothing, and a listener
     * replaces the previous one only when it is non-null.
     */
    @Override
    public void playAudioByUrl(String url, PlayController.OnPlayStatusChangeListener onPlayStatusChangeListener) {
        if (PatchProxy.proxy(new Object[]{url, onPlayStatusChangeListener}, this, changeQuickRedirect, false, 45515, new Class[]{String.class, PlayController.OnPlayStatusChangeListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AiBxLog.L.i(TAG, "playAudioByUrl url:" + url);
        if (url.length() == 0) {
            return;
        }
        if (onPlayStatusChangeListener != null) {
            playController.setPlayStatusChangeListener(onPlayStatusChangeListener);
        }
        // Failures from the player are logged and swallowed, so callers get no signal that
        // playback did not start.
        try {
            playController.playUrl(url);
        } catch (IllegalStateException e) {
            AiBxLog.L.e(TAG, "播放音频失败，IllegalStateException: " + e.getMessage());
        } catch (Exception e2) {
            AiBxLog.L.e(TAG, "播放音频失败，Exception: " + e2.getMessage());
        }
    }

    /**
     * Stops the shared player whatever started it, whether a leave tip or an outside caller.
     */
    private final void stopAudioByUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45516, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AiBxLog.L.i(TAG, "stopAudioByUrl");
        playController.stop();
    }

    /**
     * Shows the full-screen high-five view when the sub-switch allows it. Unlike the reward and
     * summary views, it does not check dialogAreaReady first, but it still marks the dialog area
     * busy.
     */
    @Override
    public void gimmeFive() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45517, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AiBxLog.L.i(TAG, "课中击掌收到 allFlag:" + allFlag);
        if (!allFlag) {
            return;
        }
        AiBxSubSwitch subSwitch = this.aiBxSubSwitch;
        if (!subSwitch.isGimmeFiveEnabled()) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        AiBxLog.L.i(TAG, "课中击掌触发");
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (rootView == null) {
            return;
        }
        final AiBxGimmeFiveView gimmeFiveView = new AiBxGimmeFiveView(mActivity, null, 0, 6, null);
        // Reads gimmeFive from the current classSummary, so the audio comes from the latest
        // summary response or from the empty initial object.
        gimmeFiveView.bindData(classSummary.gimmeFive.audio);
        ((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(gimmeFiveView, layoutParams);
        dialogAreaReady = false;
    }

    @Override
    public void aiSwitchTip() {
    }

    /**
     * Plain assignment with no side effect. Setting true lets the next leave or distance reminder
     * through.
     */
    @Override
    public void setAvaAreaReady(boolean avaAreaReady) {
        this.avaAreaReady = avaAreaReady;
    }

    /**
     * Plain assignment with no side effect. Setting true lets the next inactivity or
     * wrong-question note through.
     */
    @Override
    public void setCourseAreaReady(boolean courseAreaReady) {
        this.courseAreaReady = courseAreaReady;
    }

    /**
     * Freeing the dialog area also stops playController, so audio started for a dialog does not
     * keep playing after the area is marked free. Setting false only stores the flag.
     */
    @Override
    public void setDialogAreaReady(boolean dialogAreaReady) {
        if (PatchProxy.proxy(new Object[]{new Byte(dialogAreaReady ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 45518, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (dialogAreaReady) {
            // Dialog关闭，需要停止语音播放
            AiBxLog.L.i(TAG, "在setDialogAreaReady 停止播放音频");
            stopAudioByUrl();
        }
        this.dialogAreaReady = dialogAreaReady;
    }

    /**
     * Shows the summary view for the given type, passing classSummary and type through to
     * bindData, under the same dialog-area and activity checks as aiReward.
     */
    @Override
    public void courseSummary(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 45519, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AiBxLog.L.i(TAG, "收到总结: allFlag:" + allFlag + " 检查互斥" + dialogAreaReady);
        if (!allFlag) {
            return;
        }
        if (!dialogAreaReady) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (rootView == null) {
            return;
        }
        final AiBxSummaryView aiBxSummaryView = new AiBxSummaryView(mActivity);
        aiBxSummaryView.bindData(classSummary, type);
        ((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(aiBxSummaryView, layoutParams);
        dialogAreaReady = false;
    }

    /**
     * Requests the class summary for this lesson and room and acts on the reply. Type 1 always
     * leads to the summary view. Type 2 leads to either the reward or the summary view, depending
     * on how many reward targets were achieved, and other types only store the response.
     */
    @Override
    public void getSummaryData(final int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 45520, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Long roomId = liveRoomId;
        if (roomId == null) {
            return;
        }
        // A null liveRoomId has already returned above, so roomId is non-null here.
        AiBxClassSummary.Input buildInput = AiBxClassSummary.Input.buildInput(lessonId, roomId, type);
        RequestSender.send((Context) mActivity, (InputBase) buildInput, new RequestSender.ResponseListener<AiBxClassSummary>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(AiBxClassSummary aiBxClassSummary) {
                if (PatchProxy.proxy(new Object[]{aiBxClassSummary}, this, changeQuickRedirect, false, 45527, new Class[]{AiBxClassSummary.class}, Void.TYPE).isSupported) {
                    return;
                }
                int achievedCount = 0;
                if (aiBxClassSummary != null) {
                    AiBxLog.L.e(TAG, "getSummaryData：success");
                    // The new summary is stored before any view is chosen, so the views opened
                    // below read this response.
                    AiBxComponentServiceImpl.this.classSummary = aiBxClassSummary;
                    if (type == 1) {
                        EventReporter.reportWithParams(AiBxStat.J95_004, new String[]{"reward_broadcast", "1"});
                        AiBxComponentServiceImpl.this.courseSummary(1);
                        return;
                    } else if (type == 2) {
                        AiBxClassSummary.RewardTarget rewardTarget = aiBxClassSummary.rewardTarget;
                        if ((rewardTarget == null ? null : rewardTarget.process) != null && aiBxClassSummary.rewardTarget.process.size() > 0) {
                            AiBxLog.L.i(TAG, "getSummaryData：process.size" + aiBxClassSummary.rewardTarget.process.size());
                            List<AiBxClassSummary.RewardTarget.Process> list = aiBxClassSummary.rewardTarget.process;
                            for (AiBxClassSummary.RewardTarget.Process process : list) {
                                if (process.achieved) {
                                    achievedCount++;
                                }
                            }
                            AiBxLog.L.i(TAG, "getSummaryData：countReward" + achievedCount);
                            if (achievedCount > 0) {
                                AiBxComponentServiceImpl.this.aiReward();
                                if (achievedCount == aiBxClassSummary.rewardTarget.process.size()) {
                                    EventReporter.reportWithParams(AiBxStat.J95_012, new String[]{"reward_obtain", "2"});
                                    return;
                                } else {
                                    EventReporter.reportWithParams(AiBxStat.J95_012, new String[]{"reward_obtain", "1"});
                                    return;
                                }
                            }
                            EventReporter.reportWithParams(AiBxStat.J95_012, new String[]{"reward_obtain", "0"});
                            AiBxComponentServiceImpl.this.courseSummary(2);
                            return;
                        }
                        // A null rewardTarget, or a null or empty process list, shows no view,
                        // although the summary is still stored.
                        AiBxLog.L.e(TAG, "getSummaryData：process 没数据");
                        return;
                    } else {
                        return;
                    }
                }
                // A null response leaves the previous classSummary in place.
                AiBxLog.L.e(TAG, "getSummaryData：接口没返回数据");
            }
        }, new RequestSender.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(ApiResponse apiResponse) {
                if (PatchProxy.proxy(new Object[]{apiResponse}, this, changeQuickRedirect, false, 45529, new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed request only logs, and classSummary keeps its previous value.
                AiBxLog.L.e(TAG, "getSummaryData：接口请求失败");
            }
        });
    }

    /**
     * Hides the avatar, inactivity and wrong-question views when a private message arrives. The
     * ready flags are left as they are, so those areas stay busy until their setters run.
     */
    @Override
    public void privateChat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45521, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AiBxLog.L.i(TAG, "收到私信,关闭AI伴学动效");
        AiBxAvatarView aiBxAvatarView = avatarView;
        if (aiBxAvatarView != null) {
            aiBxAvatarView.hide();
        }
        AiBxMultiInactiveView aiBxMultiInactiveView = multiInactiveView;
        if (aiBxMultiInactiveView != null) {
            aiBxMultiInactiveView.hide();
        }
        AiBxErrorNoteView aiBxErrorNoteView = errorNoteView;
        if (aiBxErrorNoteView != null) {
            aiBxErrorNoteView.hide();
        }
    }

    /**
     * Asks the intelligent-concern service whether a private message is on screen; when that
     * service is not registered, the answer is false.
     */
    private final boolean privateChatIsShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45522, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        IIntelligentConcernService service = ComponentServiceManager.getInstance().getService(IIntelligentConcernService.class);
        if (service == null) {
            return false;
        }
        AiBxLog.L.i(TAG, "检查是否正在展示私信 " + service.isShowingMsg());
        return service.isShowingMsg();
    }

    /**
     * Only delegates to the base class; audio and the consumer are left running until onDestroy.
     */
    @Override
    public void onStop(LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 45523, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onStop(lifecycleOwner);
    }

    /**
     * Stops audio first, then unregisters the consumer and nulls it, so a repeated call, or a call
     * after a constructor failure that came before registration, returns early at the null check.
     */
    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 45524, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy(lifecycleOwner);
        stopAudioByUrl();
        AiBxConsumer aiBxConsumer = consumer;
        if (aiBxConsumer == null) {
            return;
        }
        unRegisterReceiver(aiBxConsumer);
        consumer = null;
    }

    /**
     * Empty holder: the no-argument constructor is private, and the public one only takes the
     * marker and delegates to it.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
