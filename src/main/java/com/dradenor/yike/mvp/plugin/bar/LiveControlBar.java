/*
 * Runs the on-screen control bar of a live lesson room. It inflates one layout and then shows
 * either the standard top, middle and bottom containers or the book-style top and bottom
 * containers, as BigReaderStateUtil decides. Taps pass through one shared click listener, plus
 * lambdas for the book-style views. These forward work to the LiveControlBarRequest, to services
 * found through ServiceLocator, and to shared LiveData in LivingRoomViewModel,
 * RecordVideoViewModel and ChatShutViewModel. Showing the bar queues a MediaTimeHandler message
 * that hides it five seconds later unless an operation is in progress. Observers on recording and
 * chat-mute state restyle buttons and drive a short input countdown, and lifecycle callbacks
 * pause, resume and release the lesson timer.
 */
package com.dradenor.yike.mvp.plugin.bar;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.baidu.homework.activity.live.eyeprotect.EyeProtectManager;
import com.baidu.homework.common.net.model.v1.AiConcernSubmit;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.imsdk.common.ImLogger;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.base.PluginPresenterV2;
import com.baidu.homework.livecommon.baseroom.component.log.LiveLogger;
import com.baidu.homework.livecommon.baseroom.component.service.locator.ServiceLocator;
import com.baidu.homework.livecommon.baseroom.component.viewmodel.LivingRoomViewModel;
import com.baidu.homework.livecommon.baseroom.data.config.CachedConfig;
import com.baidu.homework.livecommon.baseroom.flow.cache.InitRoomCache;
import com.baidu.homework.livecommon.baseroom.model.RoomData;
import com.baidu.homework.livecommon.baseroom.model.StyleConfigDTO;
import com.baidu.homework.livecommon.baseroom.model.TeachingInitroom;
import com.baidu.homework.livecommon.baseroom.model.switchvalue.CourseIntroConfig;
import com.baidu.homework.livecommon.baseroom.util.SwitchConfigUtil;
import com.baidu.homework.livecommon.baseroom.util.SwitchKeys;
import com.baidu.homework.livecommon.event.EventReporter;
import com.baidu.homework.livecommon.event.EventType;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.preference.LiveLessonPreference;
import com.baidu.homework.livecommon.util.ActivityStateUtil;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.model.RecordVideoViewModel;
import com.syronix.EFs.api.live.LoginController;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.widget.GradientAppCompatTextView;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.aidetect.AiModel;
import com.dradenor.yike.mvp.chat.IChatComponentService;
import com.dradenor.yike.mvp.chatbook.BigReaderStateUtil;
import com.dradenor.yike.mvp.chatbook.ChatShutViewModel;
import com.dradenor.yike.mvp.chatbook.IBookChatComponentServiceImpl;
import com.dradenor.yike.mvp.dialog.MvpHelpCenterDialogHelper;
import com.dradenor.yike.mvp.mix.banxue.IBanxueClassUnStartComponentService;
import com.dradenor.yike.mvp.mix.service.chat2.IMixChat2Service;
import com.dradenor.yike.mvp.plugin.bar.input.LiveControlBarInfo;
import com.dradenor.yike.mvp.plugin.bar.input.LiveControlBarRequest;
import com.dradenor.yike.mvp.plugin.bar.utils.PopupWindowHelper;
import com.dradenor.yike.mvp.plugin.common.util.MvpStat;
import com.dradenor.yike.mvp.plugin.player.IPlayControllerComponentService;
import com.dradenor.yike.mvp.plugin.plugin.branch.service.IBranchStatusSyncService;
import com.dradenor.yike.mvp.plugin.plugin.dialog.MvpExitDialogHelper;
import com.dradenor.yike.mvp.plugin.plugin.dialog.OnDialogBtnClickListener;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.model.MessageModel;
import com.dradenor.yike.mvp.plugin.plugin.lessonrecommend.view.LessonRecommendDialog;
import com.dradenor.yike.mvp.record.service.score.MixScoreLog;
import com.dradenor.yike.mvp.record.widget.PauseResumeWidget;
import com.dradenor.yike.mvp.util.BgDrawableUtil;
import com.dradenor.yike.mvp.util.ChangeSkinUtil;
import com.dradenor.yike.mvp.util.L;
import com.dradenor.yike.mvp.util.deviceperformance.MvpDevPerCheckHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class LiveControlBar extends PluginPresenterV2 {
    /**
     * Redirect object read by every PatchProxy.proxy call in this class. When such a call reports
     * isSupported, the method returns at once, or returns the proxied result, and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Milliseconds between the last show or reschedule and the automatic hide. delayHide removes
     * any pending hide before queueing a new one, so each call restarts the full five seconds.
     */
    private static final int DELAY_HANDLE_HIDE = 5000;

    /**
     * The only message code MediaTimeHandler acts on. Any other code is ignored.
     */
    private static final int MSG_HANDLE_HIDE = 101;
    protected GradientAppCompatTextView mTvDefinition;
    private PopupWindowHelper classInfoPopuWindow;
    private PopupWindowHelper labelGuidePopup;
    private PopupWindowHelper testPopupWindow;
    /**
     * Chosen once in the constructor from the live type (HX or MATH). It supplies the two icon
     * resources used by the chat on/off button.
     */
    private LiveControlBarConfig config;
    /**
     * Created in initView through configLiveTimeManager and started or stopped with the bar's
     * visibility. onDestroy releases it and sets it to null, so later lifecycle calls check for
     * null first.
     */
    private AbsLiveTimerManager mLiveTimer;
    /**
     * Created lazily by eyeClick or initEyeProtect and then reused, so both read the same enabled
     * and active state.
     */
    private EyeProtectManager eyePresenter;
    protected ViewGroup mRootView;
    private View mBarTopLayout;
    private View mBarBottomLayout;
    private View mMixTopContainer;
    private View mMixMiddleContainer;
    private View mMixBottomContainer;

    protected GradientAppCompatTextView book_bar_top_defination;
    protected ViewGroup mSectionBottomRight;


    private View lin_btm_pause_parent;
    private View ll_mvp_control_bar_bottom_topLayer;

    private View mBookTopContainer;
    private View mBookBottomContainer;
    private View mTestContainer;

    protected ImageView mBtnResumeAndPause;
    private ImageView mQuitBtn;
    private TextView mName;
    private TextView mTimer;
    protected ImageView mIvHelpcenter;
    protected ImageView clearChatMsgIv;
    private ImageView mCbEyeProton;
    private ImageView mIvScreenshot;
    protected ImageView mImgLabelTag;
    private ImageView mIvClassIntro;
    protected ImageView mCbFullscreen;
    protected TextView mLabelList;
    /**
     * Last visibility applied by showControlBar. A hide request that is deferred because
     * isOperating is set leaves this true, so the next queued hide tries again.
     */
    private boolean mIsShow = false;
    private MediaTimeHandler mTimeHandler;

    //controller bar 新增的标记列表
    protected TextView mBookLabelList;
    /**
     * Seconds left before chat input opens in the book-style bar, or -1 when no countdown runs.
     * Several checks use "< 0" or "> -1" to mean "no countdown in progress".
     */
    private int timeCountDown = -1;
    /**
     * Set while the teacher has muted chat (shut value 2) and cleared on unmute (value 1). While
     * it is set, the danmu, only-teacher and chat-tip taps do nothing.
     */
    private boolean mIsInShutUp = false;
    private boolean hasNotDealBook = false;//手动取消倒计时后，忽略下一次停止倒计时的通知

    private ImageView book_top_quit_iv;
    private ImageView book_bar_top_more;
    private TextView book_bar_top_score_tv;
    private View book_bar_top_score_tv_container;
    private ImageView book_bar_top_score_iv;
    private TextView book_bar_course_name;
    private ImageView book_bar_top_label;
    private PauseResumeWidget book_btn_pause_resume;


    private TextView big_book_bottom_time_tv;
    private LinearLayout big_book_bottom_emoji_container;
    private RelativeLayout big_book_bottom_chat_container;
    private View big_book_bottom_chat_container_cover2;
    private ImageView big_book_only_teacher;
    private ImageView big_book_danmu;
    private TextView big_book_chat_tip;
    protected ImageView mIvFastMode;
    protected ImageView mOnlyTeacherChat;
    protected ViewGroup scoreSection;
    private TextView mTvScroe;
    private ImageView mIvScore;

    private LiveControlBarInfo mInfo;
    private LiveControlBarRequest mRequest;

    //----------------------新视讲之表情图片------------------
    private ImageView emoji_image1;
    private ImageView emoji_image2;
    private ImageView emoji_image3;
    private ImageView emoji_image4;
    private ImageView emoji_image5;
    private ImageView emoji_image6;
    private View big_book_bottom_chat_container_cover; //出现聊天输入框之前的底部浮层
    private View big_book_bottom_emoji_container_cover;//底部表情浮层
    private boolean mIsNeedReCover = false;

    /**
     * Local on/off state of the book-style danmu (chat area). It decides which icon, tip text and
     * cover visibility each toggle applies, and it gates sending emojis and opening the keyboard.
     */
    private boolean isBookDanmuOn = true;

    private boolean isBookOnlyTeacherOn = false;

    /**
     * Runs for six seconds with one-second ticks. The countdown observer sets timeCountDown to 5
     * before starting it, so successive ticks show 5, 4, 3 and so on in the tip. It is cancelled
     * before every restart so two runs never overlap.
     */
    private CountDownTimer startCountDownTimer = new CountDownTimer(6000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 46167,
                    new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The value is shown first and only then decremented, so the first tick after a start
            // displays 5 rather than 4.
            L.d("tag5", "onTick timeCountDown= " + timeCountDown);
            big_book_chat_tip.setText((timeCountDown) + "s后可输入");
            timeCountDown--;
        }

        // Resets the tip and posts false to the countdown LiveData. Because hasNotDealBook is
        // normally false at this point, the observer takes its "stop" branch and hides the two
        // covers. Setting -1 marks the countdown as over, which reopens emoji sending and the chat
        // tip.
        @Override
        public void onFinish() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46168, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            L.d("tag5", "计时器结束 timeCountDown= ");
            big_book_chat_tip.setText("点我聊天");
            ChatShutViewModel.get(mActivity).getHasStartCountDown().postValue(false);
            timeCountDown = -1;
        }
    };

    private LiveBaseActivity mActivity;
    /**
     * One listener serves every standard-bar button. It matches the clicked view by reference
     * against each field, so a button added in initListener also needs a branch here or its taps
     * do nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 46173,
                    new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (v == mQuitBtn) {
                if (mRequest != null) {
                    mRequest.quitPage();
                }
            } else if (v == mIvHelpcenter) {
                EventReporter.report(MvpStat.YK_N294_65_2, new String[]{"whether_playback", String.valueOf(0)});
                showHelpCenter();
            } else if (v == mCbEyeProton) {
                EventReporter.report(MvpStat.YK_N294_66_2, new String[]{"whether_playback", String.valueOf(0)});
                eyeClick();
            } else if (v == mIvScreenshot) {
                // While a video is recording, screenshot and fullscreen taps are ignored. The
                // recording observer in the constructor also greys these icons to match.
                if (isInVideoRecord()) {
                    return;
                }
                if (mRequest != null) {
                    EventReporter.report(MvpStat.YK_N294_67_2, new String[]{"whether_playback", String.valueOf(0)});
                    mRequest.capture(false);
                }
            } else if (v == mImgLabelTag) {
                //伴学课还没出首帧时不支持标记
                if (SwitchConfigUtil.getSwitchValue(mInfo.mCourseId, mInfo.mLessonId, SwitchKeys.IS_BANXUE) == 1) {
                    IBanxueClassUnStartComponentService service = ServiceLocator.getInstance().getService(IBanxueClassUnStartComponentService.class);
                    if (service != null && !service.hasFirstFrame()) {
                        ToastUtil2.show("暂不支持标记～");
                        return;
                    }
                }

                // The branch-status lookup is wrapped so an exception from the service only prints
                // a stack trace. Marking then continues as though no branch were open.
                try {
                    IBranchStatusSyncService service = ServiceLocator.getInstance().getService(IBranchStatusSyncService.class);
                    if (service != null && service.provideBranchOpen()) {
                        ToastUtil2.show("暂不支持标记～");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (BigReaderStateUtil.INSTANCE.isBigReadBookFakeLive(mInfo.mCourseId, mInfo.mLessonId)) {
                    if (!BigReaderStateUtil.INSTANCE.hasFaveLiveTwoStart(mInfo.mCourseId, mInfo.mLessonId)) {
                        ToastUtil2.show("暂不支持标记～");
                        return;
                    }

                    if (BigReaderStateUtil.INSTANCE.isLiveTwoEndStyle(mInfo.mCourseId, mInfo.mLessonId)) {
                        IPlayControllerComponentService service = ServiceLocator.getInstance().getService(IPlayControllerComponentService.class);
                        if (service != null && service.hasLiveTwoPlayFinish()) {
                            ToastUtil2.show("暂不支持标记～");
                            return;
                        }
                    }
                }

                if (mRequest != null) {
                    mRequest.capture(true);
                    StatisticsLogger.log(EventType.LABEL_TAG_CLICK.code, new String[]{"lessonID", "" + mInfo.mLessonId,
                            "courseID", "" + mInfo.mCourseId});
                }

            } else if (v == mLabelList) {
                if (mRequest != null) {
                    mRequest.showLabelList();
                    StatisticsLogger.log(EventType.LABEL_LIST_CLICK.code, new String[]{"lessonID", "" + mInfo.mLessonId,
                            "courseID", "" + mInfo.mCourseId});
                }
            } else if (v == mIvClassIntro) {
                showClassInfo();
            } else if (v == mCbFullscreen) {
                if (isInVideoRecord()) {
                    return;
                }
                fullScreen();
                // A manual tap clears mAutoFullScreen, so any fullscreen state reached this way
                // counts as user-chosen.
                mAutoFullScreen = false;
            } else if (v == mTestContainer) {
                if (mRequest != null) {
                    mRequest.testBtnCLick();
                }
            } else if (v == clearChatMsgIv) {
                showDisablesendmsgDialog();
            } else if (v == mIvFastMode) {
                // While recording, fast mode may only be turned off. If isInClass is false (fast
                // mode is off) the tap returns here, before the double-tap timer is touched.
                if (isInVideoRecord()) {
                    if (!LivingRoomViewModel.getInstance(mActivity).isInClass.getValue()) {
                        ImLogger.log("tag5 在录视频时候没开启极速模式，就不让开了");
                        return;
                    }
                }
                // Taps less than 2000 ms apart are dropped. Example: a tap at t=10000 is accepted,
                // a tap at 11500 gives 1500 < 2000 and is ignored without moving the timestamp,
                // and a tap at 12100 is accepted.
                if (System.currentTimeMillis() - fastModeClickTime < FAST_CLICK_TIME_INTERVAL) {
                    ImLogger.log("LiveControlBar:极速模式连续点击");
                    return;
                }
                // The timestamp is stored before the clickable check. A tap on a disabled button
                // therefore also starts a new 2000 ms window, which limits how often its toast
                // appears.
                fastModeClickTime = System.currentTimeMillis();
                if (mRequest != null) {
                    if (!fastModeBtnClickable) {
                        L.e("fastmode", "极速模式按钮不可点击：" + fastmodeUnableToast);
                        if (fastmodeUnableToast != null && !fastmodeUnableToast.isEmpty())
                            ToastUtil2.show(fastmodeUnableToast);
                        return;
                    }

                    MutableLiveData<Boolean> inClassLiveData = LivingRoomViewModel.getInstance(mActivity).isInClass;

                    // Two sources of truth decide the current mode. On normal devices
                    // MvpDevPerCheckHelper.isFastMode(lessonId) is read. On low-performance
                    // devices the local isFastMode field is used and flipped here, and it starts
                    // true to match the open icon set by initFastMode.
                    if (!MvpDevPerCheckHelper.isDevLowPerFastMode(mActivity)) {

                        if (MvpDevPerCheckHelper.isFastMode(mInfo.mLessonId)) {
                            //关闭极速模式
                            MvpDevPerCheckHelper.cancleFastMode();
                            changeFastModeIcon(false);
                            mRequest.clikeFastMode(mIvFastMode, false);
                            inClassLiveData.setValue(false);
                            EventReporter.report(MvpStat.YK_N294_87_2, new String[]{"whether_playback", "0", "open_status", "1"});
                        } else {
                            //开启极速模式
                            MvpDevPerCheckHelper.setFastModeLessionId(mInfo.mLessonId);
                            changeFastModeIcon(true);
                            mRequest.clikeFastMode(mIvFastMode, true);
                            inClassLiveData.setValue(true);
                            EventReporter.report(MvpStat.YK_N294_87_2, new String[]{"whether_playback", "0", "open_status", "0"});
                        }

                    } else {
                        if (isFastMode) {
                            //关闭极速模式
                            MvpDevPerCheckHelper.cancleFastMode();
                            changeFastModeIcon(false);
                            mRequest.clikeFastMode(mIvFastMode, false);
                            inClassLiveData.setValue(false);
                            isFastMode = false;
                            EventReporter.report(MvpStat.YK_N294_87_2, new String[]{"whether_playback", "0", "open_status", "1"});

                        } else {
                            //开启极速模式
                            MvpDevPerCheckHelper.setFastModeLessionId(mInfo.mLessonId);
                            changeFastModeIcon(true);
                            mRequest.clikeFastMode(mIvFastMode, true);
                            inClassLiveData.setValue(true);
                            isFastMode = true;
                            EventReporter.report(MvpStat.YK_N294_87_2, new String[]{"whether_playback", "0", "open_status", "0"});

                        }
                    }

                    // isInClass was just set by the chosen branch, so it reflects the new mode.
                    // That value drives the toast, the log line, and the "1"/"0" action reported
                    // through AiModel.
                    if (inClassLiveData.getValue()) {
                        ToastUtil2.show("已开启极速模式");
                        com.syronix.player.PlayerLog.LOG.e("switchFastMode", "开启极速模式");
                    } else {
                        ToastUtil2.show("已关闭极速模式");
                        com.syronix.player.PlayerLog.LOG.e("switchFastMode", "已关闭极速模式");
                    }

                    //上传aidetect
                    AiModel.submitUserStatus(mInfo.mCourseId, mInfo.mLessonId, mInfo.liveRoomId, AiModel.generateSubmitContent(
                            new AiConcernSubmit.Action(1, inClassLiveData.getValue() ? "1" : "0")));

                }
            } else if (v == mOnlyTeacherChat) {
                // Passes the negation of the current flag. changeOnlyTeacherChatIcon stores it, so
                // each tap alternates the state.
                changeOnlyTeacherChatIcon(!isShowTeacherChatOnly);
            }
        }
    };

    /**
     * Construction order matters. initView must bind the views before initListener attaches to
     * them, and initBarType then picks which containers are visible. The root is added to the
     * group at full size but kept GONE, and isVideoVisible is set false until doShow runs.
     */
    public LiveControlBar(LiveControlBarInfo mInfo, LiveControlBarRequest mRequest, ViewGroup group) {
        super(mInfo.mActivity);
        mActivity = mInfo.mActivity;
        this.mInfo = mInfo;
        if (RoomData.isHxType(mInfo.liveType)) {
            config = LiveControlBarConfig.HX;
        } else {
            config = LiveControlBarConfig.MATH;
        }
        this.mRequest = mRequest;
        initView();
        initListener();
        initBarType();
        group.addView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRootView.setVisibility(View.GONE);
        LivingRoomViewModel.getInstance(mInfo.mActivity).isVideoVisible.setValue(false);
        //录视频时置灰极速模式、全屏和截图按钮
        RecordVideoViewModel.getInstance(mActivity).getRecordingState().observe(mActivity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRecording) {
                if (PatchProxy.proxy(new Object[]{isRecording}, this, changeQuickRedirect, false, 46178,
                        new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (isRecording != null) {
                    if (isRecording) {
                        if (LivingRoomViewModel.getInstance(mActivity).isInClass.getValue()) {
                            LiveLogger.log("LiveControlBar", "当前是在录视频中，开启了极速模式,支持关闭");
                        } else {
                            LiveLogger.log("LiveControlBar", "当前是在录视频中，极速模式没开启，则设置为灰");
                            mIvFastMode.setImageResource(R.drawable.mvp_fastmode_unable_icon);
                        }
                        mCbFullscreen.setImageResource(R.drawable.mvp_live_full_screen_grey);
                        mIvScreenshot.setImageResource(R.drawable.mvp_live_screen_shot_icon_gray);
                    } else {
                        if (fastModeBtnClickable) {
                            changeFastModeIcon(Boolean.TRUE.equals(LivingRoomViewModel.getInstance(mActivity).isInClass.getValue()));
                        }
                        flushFullScreenIcon();
                        mIvScreenshot.setImageResource(R.drawable.mvp_live_screen_shot_icon);
                    }
                }
            }
        });
    }

    //判断视屏录制的标识
    private boolean isInVideoRecord() {
        // Reads the current recording LiveData value. It returns false when no value has been
        // posted yet.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46103,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Boolean data = RecordVideoViewModel.getInstance(mActivity).getRecordingState().getValue();
        return data != null ? data.booleanValue() : false;
    }

    /**
     * True only when the course-intro switch for this course and lesson equals 1. initClassIntro
     * uses it to show or hide the intro button.
     */
    private boolean getClassIntroSwitch() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46104,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return SwitchConfigUtil.getSwitchValue(mInfo.mCourseId, mInfo.mLessonId, SwitchKeys.COURSEINTROSWITCH) == 1;
    }

    /**
     * The dialog is built once with the intro URL read at that moment and reused on later taps,
     * and refresh() runs after show() each time. The bar is asked to hide so it does not sit over
     * the dialog.
     */
    private void showClassInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46105,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (classInfoDialog == null) {
            classInfoDialog = new LessonRecommendDialog(mActivity, getClassIntroUrl());
        }
        classInfoDialog.show();
        classInfoDialog.refresh();
        showControlBar(false);

    }

    /**
     * The switch config is parsed with Gson's TypeToken into a CourseIntroConfig. An empty string
     * is returned when either the config or its value is missing.
     */
    private String getClassIntroUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46106,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        CachedConfig config = SwitchConfigUtil.getSwitchConfig(mInfo.mCourseId, mInfo.mLessonId,
                SwitchKeys.COURSEINTROSWITCH, new TypeToken<CourseIntroConfig>() {
                }.getType());

        if (config != null && config.value != null) {
            return ((CourseIntroConfig) config.value).url;
        } else {
            return "";
        }
    }

    /**
     * Callback set through setiControlDisablesendMsgBtn. It receives the new disablesendmsg value
     * after the user confirms the chat on/off dialog.
     */
    public interface IControlDisablesendMsgBtn {
        void disablesendMsg(boolean flag);
    }

    private IControlDisablesendMsgBtn iControlDisablesendMsgBtn;

    public void setiControlDisablesendMsgBtn(IControlDisablesendMsgBtn iControlDisablesendMsgBtn) {
        this.iControlDisablesendMsgBtn = iControlDisablesendMsgBtn;
    }

    //设置极速模式按钮是否可点击
    public void setFastModeBtnUnableToast(boolean fastModeBtnClickable, String fastmodeUnableToast) {
        if (PatchProxy.proxy(new Object[]{new Byte(fastModeBtnClickable ? (byte) 1 : (byte) 0), fastmodeUnableToast}, this, changeQuickRedirect, false, 46107,
                new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.fastModeBtnClickable = fastModeBtnClickable;
        if (fastModeBtnClickable) {
            changeFastModeIcon(LivingRoomViewModel.getInstance(mActivity).isInClass.getValue());
        } else {
            mIvFastMode.setImageResource(R.drawable.mvp_fastmode_unable_icon);
        }
        this.fastmodeUnableToast = fastmodeUnableToast;
    }

    //设置全屏按钮是否可点击
    public void setFullScreenBtnClickable(boolean fullScreenBtnClickable, String fullScreenBtnUnableToast) {

        this.fullScreenBtnClickable = fullScreenBtnClickable;
        this.fullScreenBtnUnableToast = fullScreenBtnUnableToast;

    }

    //取消课程介绍对话框
    public void closeClassIntroDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46108,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (classInfoDialog != null && classInfoDialog.isShowing()) {
            classInfoDialog.dismiss();
        }

    }

    //Dialog弹窗，与流程按钮控制聊天消息
    public void showDisablesendmsgDialog() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46109, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        exitDialog.getTitle().setGravity(Gravity.CENTER);

        if (!disablesendmsg) {
            exitDialog.updateAttrs("关闭后，将无法看到聊天内容，\n确认关闭吗？", null, "取消", "确认");
            EventReporter.report(MvpStat.YK_N294_116_2);
        } else {
            exitDialog.updateAttrs("开启后，将显示聊天内容，\n确认开启吗？", null, "取消", "开启");
        }

        exitDialog.setListener(new OnDialogBtnClickListener() {
            @Override
            public void onConfirmClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46174, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // On confirm the flag flips, and the icon pair from config follows it:
                // disableSendMsgIconRes while chat is off, and the selected icon (also set in
                // initView) while it is on. The callback receives the new flag, and the chat
                // service gets its negation as "enable".
                if (!disablesendmsg) {
                    disablesendmsg = true;
                    clearChatMsgIv.setImageResource(config.disableSendMsgIconRes);
                } else {
                    disablesendmsg = false;
                    clearChatMsgIv.setImageResource(config.disableSendMsgSelectedIconRes);
                }

                if (iControlDisablesendMsgBtn != null) {
                    iControlDisablesendMsgBtn.disablesendMsg(disablesendmsg);
                }

                IChatComponentService service = ServiceLocator.getInstance().getService(IChatComponentService.class);
                if (service != null) {
                    service.enableChatService(!disablesendmsg);
                }

            }

            @Override
            public void onCancelClick() {

            }
        });

        exitDialog.show();
    }

    /**
     * Forwards the tap only when fullScreenBtnClickable is set. The open_status report calls
     * isFullScreen() after the request has acted, so it records the new state.
     */
    public void fullScreen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46110,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mRequest != null) {
            if (fullScreenBtnClickable) {
                mRequest.fullScreen(mCbFullscreen);
                RecordVideoViewModel.getInstance(mActivity).getFullScreenClick().setValue(true);
                EventReporter.report(MvpStat.YK_N294_68_2, new String[]{"open_status", mRequest.isFullScreen() ? "1" : "0"});
            } else {
                if (!TextUtils.isEmpty(fullScreenBtnUnableToast)) {
                    ToastUtil2.show(fullScreenBtnUnableToast);
                }
            }
        } else {
            LiveLogger.log("fullScreen", "mRequest为空");
        }
    }

    /**
     * Toggles the local eye-protect overlay. If the platform LoginController reports isFinished,
     * only the toast appears. A finishing or invalid activity does nothing, and an active manager
     * also makes the tap do nothing.
     */
    private void eyeClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46111,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When the platform LoginController reports isFinished, the click only shows a toast
        // and the local eye mode is not toggled.
        if (ServiceProvider.getService(LoginController.class).isFinished()) {
            ToastUtil2.show("已开启护眼模式");
            L.e("eyeclick", "平台护眼模式已开启, 不处理....");
            return;
        }

        if (ActivityStateUtil.isFinishedOrInvalid(mActivity)) {
            return;
        }

        LiveBaseActivity activity = mActivity;
        if (activity != null && !activity.isFinishing()) {
            if (eyePresenter == null) {
                eyePresenter = new EyeProtectManager(activity);
            }

            if (eyePresenter.getActive()) {
                return;
            }

            // getEnabled decides the direction: enabled means onStop plus the "off" icon,
            // otherwise show() plus the "on" icon.
            if (eyePresenter.getEnabled()) {
                L.e("eyeClick", "护眼模式关闭");
                eyePresenter.onStop();
                mCbEyeProton.setImageResource(R.drawable.mvp_eye_proton_off);
            } else {
                L.e("eyeClick", "护眼模式打开");
                eyePresenter.show();
                mCbEyeProton.setImageResource(R.drawable.mvp_eye_proton_on);
            }
        }
    }

    /**
     * Sets the eye icon each time the bar is shown. "Off" appears only when local eye mode is
     * disabled and the platform check is not finished. Otherwise the icon reads "on", matching the
     * toast eyeClick shows in that state.
     */
    private void initEyeProtect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46112,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (eyePresenter == null) {
            eyePresenter = new EyeProtectManager(mActivity);
        }

        Boolean isShow = !eyePresenter.getEnabled() && !ServiceProvider.getService(LoginController.class).isFinished();
        mCbEyeProton.setImageResource(isShow ? R.drawable.mvp_eye_proton_off : R.drawable.mvp_eye_proton_on);
    }

    /**
     * A new MvpHelpCenterDialogHelper is built on every call, so its listener always captures the
     * current mInfo and mRequest. Nothing happens while the activity is finishing.
     */
    private void showHelpCenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46113,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LiveBaseActivity activity = mActivity;
        if (activity != null && !activity.isFinishing()) {
            MvpHelpCenterDialogHelper helper = new MvpHelpCenterDialogHelper();
            helper.init(activity, mInfo.mCourseId, mInfo.mLessonId, mInfo.showBpSwitch);
            helper.setListener(new MvpHelpCenterDialogHelper.OnDialogClickListener() {

                @Override
                public void refresh() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46175, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    // Refresh is refused with a toast for the fake-live book course until its
                    // stage two has started.
                    if (BigReaderStateUtil.INSTANCE.isBigReadBookFakeLive(mInfo.mCourseId, mInfo.mLessonId)) {
                        if (!BigReaderStateUtil.INSTANCE.hasFaveLiveTwoStart(mInfo.mCourseId, mInfo.mLessonId)) {
                            ToastUtil2.show("老师授课状态下才能刷新哦");
                            return;
                        }
                    }

                    // In pre-course playback, refresh silently returns before class starts and
                    // after the digital lesson ends. lessonStartTime and playStopTime are in
                    // seconds and are scaled to ms. Example: lessonStartTime 100 gives 100000 ms,
                    // and at now=90000 the difference 10000 > 0 returns early.
                    if (BigReaderStateUtil.INSTANCE.isShowPreCourseWhenPlayBack(mInfo.mCourseId, mInfo.mLessonId)) {
                        //在数字人上课之前点刷新没有用 且在数字人结束关播后点刷新没有用
                        TeachingInitroom initroom = InitRoomCache.getInstance().getTeachingInitroom(mInfo.mCourseId, mInfo.mLessonId);
                        if (initroom != null) {
                            long nowTime = TimeUtils.now().getTime();
                            long startTime = initroom.courseInfo.lessonStartTime * 1000L;
                            if (startTime - nowTime > 0) {
                                L.e("", "数字人还没开始上课");
                                return;
                            }
                            if (BigReaderStateUtil.INSTANCE.isPeopleEndStyle(mInfo.mCourseId, mInfo.mLessonId)) {
                                IPlayControllerComponentService service = ServiceLocator.getInstance().getService(IPlayControllerComponentService.class);
                                if (service != null && service.hasLiveTwoPlayFinish()) {
                                    L.e("", "数字人已经播放完成了");
                                    return;
                                }

                                // The stop check uses System.currentTimeMillis(), while the start
                                // check above uses TimeUtils.now(). The two comparisons read their
                                // clocks separately.
                                long stopTime = initroom.courseInfo.playStopTime * 1000L;
                                long presentTime = System.currentTimeMillis();

                                if (presentTime > stopTime) {
                                    L.e("", "数字人已经下课");
                                    return;
                                }

                            }
                        }
                    }


                    if (mRequest != null) {
                        mRequest.refresh(0);
                    }
                }

                @Override
                public void forceEndInteract() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46176, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (mRequest != null) {
                        mRequest.forceCloseInteract();
                    }
                }

                @Override
                public void switchBpLecture(boolean switchBpLecture) {
                    if (PatchProxy.proxy(new Object[]{new Byte(switchBpLecture ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 46177,
                            new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (mRequest != null) {
                        mRequest.switchBpLecture(switchBpLecture);
                    }
                }

            });
            helper.show();
        }
    }

    /**
     * Also stores the score in mInfo, so code that later reads mInfo.score sees the update. Both
     * the standard and book-style score labels are set, and each is null-checked.
     */
    public void updateScore(int score) {
        if (PatchProxy.proxy(new Object[]{new Integer(score)}, this, changeQuickRedirect, false, 46114,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        MixScoreLog.L.e("LiveControlBar", "蒙层显示学分：score=" + score);
        if (this.mInfo != null) {
            this.mInfo.score = score;
        }
        if (this.mTvScroe != null) {
            this.mTvScroe.setText(score + "");
        }

        if (this.book_bar_top_score_tv != null) {
            this.book_bar_top_score_tv.setText(score + "");
        }

    }

    /**
     * A gradient is applied only when both arrays are non-null. Otherwise the default color is
     * used. The same summary and style go to the standard definition view and the book-style one,
     * each skipped when absent.
     */
    public void updateDefinitionSummary(CharSequence summary, int[] gradientColor, float[] position) {
        if (PatchProxy.proxy(new Object[]{summary, gradientColor, position}, this, changeQuickRedirect, false, 46115, new Class[]{CharSequence.class, int[].class, float[].class}, Void.TYPE).isSupported) {
            return;
        }

        if (mTvDefinition != null) {

            if (gradientColor != null && position != null) {
                mTvDefinition.setGradientColor(gradientColor, position);
            } else {
                mTvDefinition.setDefaultColor(Color.parseColor("#FFFFFF"));
            }

            mTvDefinition.setText(summary);
        }

        if (book_bar_top_defination != null) {

            if (gradientColor != null && position != null) {
                book_bar_top_defination.setGradientColor(gradientColor, position);
            } else {
                book_bar_top_defination.setDefaultColor(Color.parseColor("#FFFFFF"));
            }

            book_bar_top_defination.setText(summary);
        }


    }

    public boolean isDefinitionViewVisible() {
        return isDefinitionShow;
    }

    /**
     * Inflates getLayout() with no parent, so the bar gets its layout params only when the
     * constructor adds mRootView to the group. Every view lookup happens here, before initListener
     * and initBarType use the fields. The timer, hide handler and exit dialog are also created
     * here, so they exist before the first showControlBar.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46116,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mRootView = (ViewGroup) LayoutInflater.from(mInfo.mActivity).inflate(getLayout(), null);
        mBarTopLayout = mRootView.findViewById(R.id.ll_control_bar_top_layout);
        mMixTopContainer = mRootView.findViewById(R.id.mix_controller_up_container);
        mMixMiddleContainer = mRootView.findViewById(R.id.left_control_btns);
        mMixBottomContainer = mRootView.findViewById(R.id.ll_control_bar_bottom_layout);

        lin_btm_pause_parent = mRootView.findViewById(R.id.lin_btm_pause_parent);
        ll_mvp_control_bar_bottom_topLayer = mRootView.findViewById(R.id.ll_mvp_control_bar_bottom_topLayer);

        mBookTopContainer = mRootView.findViewById(R.id.big_book_top_container);
        mBookBottomContainer = mRootView.findViewById(R.id.big_book_bottom_container);


        mTestContainer = mRootView.findViewById(R.id.tv_test);
        mBtnResumeAndPause = mRootView.findViewById(R.id.btn_pause_resume);
        mQuitBtn = mRootView.findViewById(R.id.iv_control_bar_quit);
        mName = mRootView.findViewById(R.id.tv_control_bar_course_name);
        mTimer = mRootView.findViewById(R.id.tv_control_bar_course_timer);
        mIvHelpcenter = mRootView.findViewById(R.id.iv_helpcenter);
        clearChatMsgIv = mRootView.findViewById(R.id.iv_disablesendmsg);
        // The initial chat icon is the "selected" variant, matching disablesendmsg starting false
        // (chat enabled).
        clearChatMsgIv.setImageResource(config.disableSendMsgSelectedIconRes);
        mCbEyeProton = mRootView.findViewById(R.id.cb_eye_proton);
        mIvScreenshot = mRootView.findViewById(R.id.iv_screenshot);
        mImgLabelTag = mRootView.findViewById(R.id.img_do_label_tag);
        mIvClassIntro = mRootView.findViewById(R.id.iv_class_intro);
        mCbFullscreen = mRootView.findViewById(R.id.cb_fullscreen);
        mLabelList = mRootView.findViewById(R.id.tv_key_label_list);
        mTvDefinition = mRootView.findViewById(R.id.tv_definition);
        mIvFastMode = mRootView.findViewById(R.id.iv_fastmode);
        mOnlyTeacherChat = mRootView.findViewById(R.id.iv_only_teacher_chat);
        mBarBottomLayout = mRootView.findViewById(R.id.section_bottom_right);
        scoreSection = mRootView.findViewById(R.id.ll_mvp_control_bar_score);
        mTvScroe = mRootView.findViewById(R.id.tv_control_bar_score);
        mIvScore = mRootView.findViewById(R.id.iv_mvp_control_bar_score_ic);
        mBookLabelList = mRootView.findViewById(R.id.book_tv_key_label_list);

        book_top_quit_iv = mRootView.findViewById(R.id.book_top_quit_iv);
        book_bar_course_name = mRootView.findViewById(R.id.book_bar_course_name);
        book_bar_top_more = mRootView.findViewById(R.id.book_bar_top_more);
        book_bar_top_score_tv = mRootView.findViewById(R.id.book_bar_top_score_tv);
        book_bar_top_score_tv_container = mRootView.findViewById(R.id.book_bar_top_score_tv_container);
        book_bar_top_score_iv = mRootView.findViewById(R.id.book_bar_top_score_iv);
        book_bar_top_label = mRootView.findViewById(R.id.book_bar_top_label);
        book_btn_pause_resume = mRootView.findViewById(R.id.book_btn_pause_resume);

        //底部UI
        big_book_bottom_time_tv = mRootView.findViewById(R.id.big_book_bottom_time_tv);
        big_book_bottom_emoji_container = mRootView.findViewById(R.id.big_book_bottom_emoji_container);
        big_book_bottom_chat_container = mRootView.findViewById(R.id.big_book_bottom_chat_container);
        big_book_danmu = mRootView.findViewById(R.id.big_book_danmu);
        big_book_only_teacher = mRootView.findViewById(R.id.big_book_only_teacher);
        big_book_chat_tip = mRootView.findViewById(R.id.big_book_chat_tip);
        book_bar_top_defination = mRootView.findViewById(R.id.book_bar_top_defination);

        emoji_image1 = mRootView.findViewById(R.id.emoji_image1);
        emoji_image2 = mRootView.findViewById(R.id.emoji_image2);
        emoji_image3 = mRootView.findViewById(R.id.emoji_image3);
        emoji_image4 = mRootView.findViewById(R.id.emoji_image4);
        emoji_image5 = mRootView.findViewById(R.id.emoji_image5);
        emoji_image6 = mRootView.findViewById(R.id.emoji_image6);

        big_book_bottom_chat_container_cover = mRootView.findViewById(R.id.big_book_bottom_chat_container_cover);
        big_book_bottom_chat_container_cover2 = mRootView.findViewById(R.id.big_book_bottom_chat_container_cover2);
        big_book_bottom_emoji_container_cover = mRootView.findViewById(R.id.big_book_bottom_emoji_container_cover);

        initFastMode();

        initClassIntro();

        mName.setText(mInfo.mCourseName);
        mTvScroe.setText(mInfo.score + "");

        if (book_bar_top_score_tv != null) {
            book_bar_top_score_tv.setText(mInfo.score + "");
        }

        // Hook for subclasses. It runs after all view fields are bound and before the timer,
        // handler and dialog are created.
        setUpView(mRootView);
        // An empty listener makes the top and bottom layouts clickable. Taps on their blank areas
        // are therefore taken there instead of passing to whatever lies under the bar.
        View.OnClickListener disablelistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };

        mBarTopLayout.setOnClickListener(disablelistener);
        mBarBottomLayout.setOnClickListener(disablelistener);

        mLiveTimer = configLiveTimeManager();

        mTimeHandler = configAutoDelayHideControlBarDelegate();

        exitDialog = new MvpExitDialogHelper();
        exitDialog.init(mActivity);

        changeCurrencySkin();
    }

    private void changeCurrencySkin() {

        //控制台学米动态化
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46117, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // One skin image URL from the in-class skin JSON is applied to both currency icons,
        // standard and book-style.
        String scoreUrl = ChangeSkinUtil.getInClassByJsonObject().currencyView.commonCurrencyView.normalCurrencyImg80;
        ChangeSkinUtil.changeCurrencySkinByViewAndImg(true, mIvScore, scoreUrl);
        ChangeSkinUtil.changeCurrencySkinByViewAndImg(true, book_bar_top_score_iv, scoreUrl);
    }

    /**
     * Chooses the book-style bottom time label or the standard timer label with the same test
     * getTimeView uses. mStartTime is scaled from seconds to ms and mTotalTime is passed
     * unchanged. It both assigns the field and returns it, and initView stores the result again.
     */
    public AbsLiveTimerManager configLiveTimeManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46118, new Class[0], AbsLiveTimerManager.class);
        if (result.isSupported) {
            return (AbsLiveTimerManager) result.result;
        }
        boolean isXinControllerBar = BigReaderStateUtil.INSTANCE.isXinControllerBar(mInfo.mCourseId, mInfo.mLessonId);
        mLiveTimer = new LiveTimerManager(mInfo.mActivity, isXinControllerBar ? big_book_bottom_time_tv : mTimer, mInfo.mStartTime * 1000L, mInfo.mTotalTime, isXinControllerBar);
        return mLiveTimer;
    }

    public AbsLiveTimerManager getLiveTimer() {
        return mLiveTimer;
    }

    /**
     * Public factory for the auto-hide handler, so a subclass can return its own handler. The
     * handler holds this bar only weakly.
     */
    public MediaTimeHandler configAutoDelayHideControlBarDelegate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46119, new Class[0], MediaTimeHandler.class);
        if (result.isSupported) {
            return (MediaTimeHandler) result.result;
        }
        return new MediaTimeHandler(this);
    }

    private void initClassIntro() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46120, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getClassIntroSwitch()) {
            mIvClassIntro.setVisibility(View.VISIBLE);
        } else {
            mIvClassIntro.setVisibility(View.GONE);
        }
    }

    /**
     * Layout inflated by initView. A subclass that overrides it must still supply every id
     * initView looks up without a null check.
     */
    public int getLayout() {
        return R.layout.mvp_plugin_control_bar_layout;
    }

    /**
     * On low-performance devices the icon always starts "open". There, the local isFastMode field
     * (initially true) tracks the mode, not MvpDevPerCheckHelper.
     */
    private void initFastMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46121, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!MvpDevPerCheckHelper.isDevLowPerFastMode(mActivity)) {
            changeFastModeIcon(MvpDevPerCheckHelper.isFastMode(mInfo.mLessonId));
        } else {
            changeFastModeIcon(true);
        }
    }

    public void setTestContainerVisibility(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 46122,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mTestContainer != null) {
            mTestContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only mImgLabelTag and mLabelList are null-checked. Every other view here must exist in the
     * inflated layout, or setOnClickListener throws a NullPointerException.
     */
    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46123,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mQuitBtn.setOnClickListener(onClickListener);
        mIvHelpcenter.setOnClickListener(onClickListener);
        mCbEyeProton.setOnClickListener(onClickListener);
        mIvScreenshot.setOnClickListener(onClickListener);
        if(mImgLabelTag != null){
            mImgLabelTag.setOnClickListener(onClickListener);
        }
        mCbFullscreen.setOnClickListener(onClickListener);
        if(mLabelList != null){
            mLabelList.setOnClickListener(onClickListener);
        }
        mTestContainer.setOnClickListener(onClickListener);
        clearChatMsgIv.setOnClickListener(onClickListener);
        mIvFastMode.setOnClickListener(onClickListener);
        mOnlyTeacherChat.setOnClickListener(onClickListener);
        mIvClassIntro.setOnClickListener(onClickListener);

    }

    /**
     * Picks the bar variant. The book-style ("Xin") path needs the TeachingInitroom for this
     * course and lesson to already be cached, because room and its nested config are dereferenced
     * directly. The other path shows the mix top container and hides both book containers.
     */
    private void initBarType() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46124,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (BigReaderStateUtil.INSTANCE.isXinControllerBar(mInfo.mCourseId, mInfo.mLessonId)) {
            TeachingInitroom room = InitRoomCache.getInstance().getTeachingInitroom(mInfo.mCourseId, mInfo.mLessonId);
            StyleConfigDTO styleConfigDTO = room.studentTplConf.styleConfigDTO;

            mMixTopContainer.setVisibility(View.GONE);
            mMixMiddleContainer.setVisibility(View.VISIBLE);
            lin_btm_pause_parent.setVisibility(View.GONE);

            mBookTopContainer.setVisibility(View.VISIBLE);
            mBookBottomContainer.setVisibility(View.VISIBLE);

            if (BigReaderStateUtil.INSTANCE.isShowBottomPauseButton(mInfo.mCourseId, mInfo.mLessonId)) {
                book_btn_pause_resume.setVisibility(View.VISIBLE);
            } else {
                book_btn_pause_resume.setVisibility(View.GONE);
            }

            big_book_bottom_chat_container.setBackgroundDrawable(BgDrawableUtil.INSTANCE.createGradientBackground(Color.parseColor("#80000000"), 100, 0, 0));
            big_book_bottom_emoji_container.setBackgroundDrawable(BgDrawableUtil.INSTANCE.createGradientBackground(Color.parseColor("#80000000"), 100, 0, 0));

            // Loads one emoji image per configured word, up to the number of child views. Example:
            // 8 words and 6 ImageViews load only the first 6, and 4 words leave children 5 and 6
            // untouched.
            List<TeachingInitroom.RoomInfoItem.EmotWordItem> emotWordItemList = room.appConfig.emotWords;
            int emojiImageNum = big_book_bottom_emoji_container.getChildCount();
            for (int i = 0; emotWordItemList != null && i < emotWordItemList.size(); i++) {
                String url = emotWordItemList.get(i).content.urls.png;
                if (i < emojiImageNum) {
                    ImageView imageView = (ImageView) big_book_bottom_emoji_container.getChildAt(i);
                    Glide.with(mActivity).load(url).into(imageView);
                }
            }

            // Raises the bottom top-layer 64dp, presumably to sit above the book-style bottom
            // container this branch makes visible.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_mvp_control_bar_bottom_topLayer.getLayoutParams();
            layoutParams.bottomMargin = ScreenUtil.dipToPx(64f);

            ll_mvp_control_bar_bottom_topLayer.setLayoutParams(layoutParams);

            initShutViewModel();
            initBookListener();
            initViewVisiable(styleConfigDTO);

            book_bar_course_name.setText(mInfo.mCourseName);

            book_bar_top_score_tv_container.setBackgroundDrawable(BgDrawableUtil.INSTANCE.createGradientBackground(Color.parseColor("#33000000"),
                    100, ScreenUtil.dipToPx(1f), Color.parseColor("#33FFFFFF")));
            // Later label URLs posted to ChatShutViewModel replace the label image. Empty or null
            // URLs are skipped, so the current image stays.
            ChatShutViewModel.get(mActivity).getBookLabelUrl().observe(mActivity, new Observer<String>() {
                @Override
                public void onChanged(String url) {
                    if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 46180,
                            new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    MixScoreLog.L.e("tag5", "xin label url= " + url);
                    if (!TextUtils.isEmpty(url)) {
                        Glide.with(mActivity).load(url).into(book_bar_top_label);
                    }
                }
            });

        } else {
            // The "people" variant hides the middle and bottom containers. showSeekWhenPeopleDebug
            // can re-show the bottom one later.
            if (BigReaderStateUtil.INSTANCE.isPeopleControllerBar(mInfo.mCourseId, mInfo.mLessonId)) {
                if (mMixMiddleContainer != null) {
                    mMixMiddleContainer.setVisibility(View.GONE);
                }

                if (mMixBottomContainer != null) {
                    mMixBottomContainer.setVisibility(View.GONE);
                }
            } else {
                if (mMixMiddleContainer != null) {
                    mMixMiddleContainer.setVisibility(View.VISIBLE);
                }

                if (lin_btm_pause_parent != null) {
                    lin_btm_pause_parent.setVisibility(View.VISIBLE);
                }
            }


            if (mMixTopContainer != null) {
                mMixTopContainer.setVisibility(View.VISIBLE);
            }


            if (mBookTopContainer != null) {
                mBookTopContainer.setVisibility(View.GONE);
            }


            if (mBookBottomContainer != null) {
                mBookBottomContainer.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Wires the book-style bottom and top controls. Several handlers share timeCountDown,
     * mIsInShutUp, isBookDanmuOn and hasNotDealBook with the ChatShutViewModel observers, so the
     * order of checks in each lambda decides which state wins.
     */
    private void initBookListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46125,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        big_book_danmu.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 46160,
                    new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            if (mIsInShutUp) {
                return;
            }

            IBookChatComponentServiceImpl bookChatComponentService = ServiceLocator.getInstance().getService(IBookChatComponentServiceImpl.class);

            // Toggling danmu cancels a running countdown. hasNotDealBook is set because
            // postValue(false) is delivered later to the countdown observer, and that flag makes
            // the observer skip hiding the covers this handler is about to set itself.
            if (timeCountDown > -1) {
                startCountDownTimer.cancel();
                hasNotDealBook = true;
                ChatShutViewModel.get(mActivity).getHasStartCountDown().postValue(false);
                timeCountDown = -1;
                MixScoreLog.L.e("tag5", "取消定时器");
            }

            // Turning danmu off hides the chat container, greys the tip and shows both covers.
            // Turning it on reverses each step. The covers are the views that block emoji taps
            // while chat is closed.
            if (isBookDanmuOn) {
                ToastUtil2.show("弹幕已关闭");
                isBookDanmuOn = false;
                bookChatComponentService.isBookDanmuOpen(false);
                bookChatComponentService.hideContainerView();
                big_book_danmu.setImageResource(R.drawable.book_danmu_off);
                big_book_chat_tip.setText("聊天区已关闭");
                big_book_chat_tip.setTextColor(Color.parseColor("#66868686"));
                big_book_bottom_emoji_container_cover.setVisibility(View.VISIBLE);
                big_book_bottom_chat_container_cover.setVisibility(View.VISIBLE);
            } else {

                ToastUtil2.show("弹幕已开启");
                isBookDanmuOn = true;
                bookChatComponentService.isBookDanmuOpen(true);
                bookChatComponentService.showContainerView();
                big_book_danmu.setImageResource(R.drawable.book_danmu_on);
                big_book_chat_tip.setText("点我聊天");
                big_book_chat_tip.setTextColor(Color.parseColor("#868686"));
                big_book_bottom_emoji_container_cover.setVisibility(View.GONE);
                big_book_bottom_chat_container_cover.setVisibility(View.GONE);
            }

        });

        big_book_only_teacher.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 46159,
                    new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            if (mIsInShutUp) {
                return;
            }

            IBookChatComponentServiceImpl bookChatComponentService = ServiceLocator.getInstance().getService(IBookChatComponentServiceImpl.class);

            // The service call and icon follow the current flag, and the flag is inverted only
            // afterwards, so each tap alternates between show and close.
            if (isBookOnlyTeacherOn) {
                bookChatComponentService.closeOnlyTeacher();
                big_book_only_teacher.setImageResource(R.drawable.book_only_teacher_off);
                ToastUtil2.show("已关闭只看老师评论");
            } else {
                bookChatComponentService.showOnlyTeacher();
                big_book_only_teacher.setImageResource(R.drawable.book_only_teacher_on);
                ToastUtil2.show("已开启只看老师评论");
            }

            isBookOnlyTeacherOn = !isBookOnlyTeacherOn;

        });

        big_book_chat_tip.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 46158,
                    new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            // The keyboard opens only when danmu is on, no countdown is running (timeCountDown <
            // 0) and chat is not muted. Otherwise the tap is ignored.
            if (isBookDanmuOn && timeCountDown < 0 && !mIsInShutUp) {
                IBookChatComponentServiceImpl bookChatComponentService = ServiceLocator.getInstance().getService(IBookChatComponentServiceImpl.class);
                bookChatComponentService.showKeybordView();
            }
        });

        book_top_quit_iv.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 46157,
                    new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            if (mRequest != null) {
                mRequest.quitPage();
            }

        });

        book_bar_top_more.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 46156,
                    new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            showHelpCenter();
        });

        // The six emoji views map to indexes 0..5 of the configured emot-word list, the same order
        // the images were loaded in initBarType.
        emoji_image1.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 46155,
                    new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            sendEmojiMsg(getEmojiUrl(0));
        });

        emoji_image2.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 46154,
                    new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            sendEmojiMsg(getEmojiUrl(1));
        });

        emoji_image3.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 46153,
                    new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            sendEmojiMsg(getEmojiUrl(2));
        });

        emoji_image4.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 46152,
                    new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            sendEmojiMsg(getEmojiUrl(3));
        });

        emoji_image5.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 46151,
                    new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            sendEmojiMsg(getEmojiUrl(4));
        });

        emoji_image6.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 46150,
                    new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            sendEmojiMsg(getEmojiUrl(5));
        });


        big_book_bottom_chat_container_cover2.setBackgroundDrawable(BgDrawableUtil.INSTANCE.createGradientBackground(Color.parseColor("#66000000"), 100, 0, 0));
        big_book_bottom_chat_container_cover.setBackgroundDrawable(BgDrawableUtil.INSTANCE.createGradientBackground(Color.parseColor("#66000000"), 100, 0, 0));
        big_book_bottom_emoji_container_cover.setBackgroundDrawable(BgDrawableUtil.INSTANCE.createGradientBackground(Color.parseColor("#66000000"), 100, 0, 0));
        // An empty listener makes the emoji cover take taps, so the emoji images under it cannot
        // be pressed while it is visible.
        big_book_bottom_emoji_container_cover.setOnClickListener(view -> {

        });

        mBookLabelList.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 46149,
                    new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            if (mRequest != null) {
                mRequest.showLabelList();
            }

        });

        // The initial label image comes from mInfo. The bookLabelUrl observer in initBarType
        // replaces it when a new non-empty URL arrives.
        if (!TextUtils.isEmpty(mInfo.mLabelUrl)) {
            Glide.with(mActivity).load(mInfo.mLabelUrl).into(book_bar_top_label);
        }

    }

    /**
     * Each style entry shows its view only when its type or switch equals 1. Chat input and hot
     * words are hidden when their entry is missing. The more button, definition and label keep
     * their layout default when their entry is missing.
     */
    private void initViewVisiable(StyleConfigDTO styleConfigDTO) {
        if (PatchProxy.proxy(new Object[]{styleConfigDTO}, this, changeQuickRedirect, false, 46126, new Class[]{StyleConfigDTO.class}, Void.TYPE).isSupported) {
            return;
        }
        if (styleConfigDTO.controlBarMoreConf != null) {
            book_bar_top_more.setVisibility(styleConfigDTO.controlBarMoreConf.type == 1 ? View.VISIBLE : View.GONE);
        }
        if (styleConfigDTO.claritySwitchV2 != null) {
            book_bar_top_defination.setVisibility(styleConfigDTO.claritySwitchV2.showSwitch_v2 == 1 ? View.VISIBLE : View.GONE);
        }
        if (styleConfigDTO.controlBarLabel != null) {
            book_bar_top_label.setVisibility(styleConfigDTO.controlBarLabel.type == 1 ? View.VISIBLE : View.GONE);
        }
        if (styleConfigDTO.controlBarChatInput != null) {
            big_book_bottom_chat_container.setVisibility(styleConfigDTO.controlBarChatInput.type == 1 ? View.VISIBLE : View.GONE);
        }else {
            big_book_bottom_chat_container.setVisibility(View.GONE);
        }
        if (styleConfigDTO.controlBarHotWord != null) {
            big_book_bottom_emoji_container.setVisibility(styleConfigDTO.controlBarHotWord.type == 1 ? View.VISIBLE : View.GONE);
        }else {
            big_book_bottom_emoji_container.setVisibility(View.GONE);
        }
    }

    /**
     * Sends only while danmu is on and no countdown runs, the same gate the chat tip uses. The
     * sender is the current user id with the student type.
     */
    private void sendEmojiMsg(EmojiModel emojiModel) {

        if (PatchProxy.proxy(new Object[]{emojiModel}, this, changeQuickRedirect, false, 46127,
                new Class[]{EmojiModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isBookDanmuOn && timeCountDown < 0) {
            IBookChatComponentServiceImpl bookChatComponentService = ServiceLocator.getInstance().getService(IBookChatComponentServiceImpl.class);
            MessageModel messageModel = new MessageModel(LiveApp.getInstance().getUserId(),
                    MessageModel.uType_STUDENT, emojiModel.getContent(), emojiModel.getEmojiUrls(), emojiModel.getIconId(), emojiModel.getPackId(), 3);
            bookChatComponentService.sendNew(messageModel);
        }
    }

    /**
     * Returns a fresh EmojiModel for the list position. When the list is missing or the index is
     * past its end, the model's fields are left unset, and it is still returned.
     */
    private EmojiModel getEmojiUrl(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 46128,
                new Class[]{Integer.TYPE}, EmojiModel.class);
        if (result.isSupported) {
            return (EmojiModel) result.result;
        }
        TeachingInitroom room = InitRoomCache.getInstance().getTeachingInitroom(mInfo.mCourseId, mInfo.mLessonId);
        List<TeachingInitroom.RoomInfoItem.EmotWordItem> emotWordItemList = room.appConfig.emotWords;
        EmojiModel emojiModel = new EmojiModel();
        if (emotWordItemList != null && index < emotWordItemList.size()) {
            emojiModel.setEmojiUrls(emotWordItemList.get(index).content);
            emojiModel.setContent(emotWordItemList.get(index).word);

            emojiModel.setIconId(emotWordItemList.get(index).iconId);
            emojiModel.setPackId(emotWordItemList.get(index).packId);
        }
        return emojiModel;
    }

    /**
     * Registers three observers on ChatShutViewModel tied to the activity lifecycle: teacher mute
     * state, the input countdown, and the eye-protect request.
     */
    private void initShutViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46129,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MixScoreLog.L.e("tag5", "controller bar init Shut ViewModel");
        IBookChatComponentServiceImpl bookChatComponentService = ServiceLocator.getInstance().getService(IBookChatComponentServiceImpl.class);

        ChatShutViewModel.get(mActivity).isShutOn().observe(mActivity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 46182,
                        new Class[]{Integer.class}, Void.TYPE).isSupported) {
                    return;
                }
                MixScoreLog.L.e("tag5", "老师禁言integer= " + integer);

                if (integer == null) {
                    return;
                }

                // Any mute-state change, including the reset value 0, first cancels a running
                // countdown, in the same way as the danmu toggle.
                if (timeCountDown > -1) {
                    startCountDownTimer.cancel();
                    hasNotDealBook = true;
                    ChatShutViewModel.get(mActivity).getHasStartCountDown().postValue(false);
                    timeCountDown = -1;
                    MixScoreLog.L.e("tag5", "取消定时器");
                }

                IBookChatComponentServiceImpl bookChatComponentService = ServiceLocator.getInstance().getService(IBookChatComponentServiceImpl.class);

                // Value 2 means muted and 1 means unmuted. Each branch posts 0 back so a later 2
                // or 1 is a new change, and 0 itself matches neither branch. While muted, cover2
                // is shown and the chat cover is hidden again, leaving only cover2 over the chat
                // area.
                if (integer == 2) {//禁言
                    mIsInShutUp = true;
                    ChatShutViewModel.get(mActivity).isShutOn().postValue(0);
                    big_book_bottom_chat_container_cover.setVisibility(View.VISIBLE);
                    big_book_bottom_emoji_container_cover.setVisibility(View.VISIBLE);
                    big_book_chat_tip.setText("老师禁言中");
                    bookChatComponentService.hideContainerView();

                    big_book_bottom_chat_container_cover2.setVisibility(View.VISIBLE);
                    big_book_bottom_chat_container_cover.setVisibility(View.GONE);

                } else if (integer == 1) {//解除禁言
                    mIsInShutUp = false;
                    ChatShutViewModel.get(mActivity).isShutOn().postValue(0);
                    big_book_bottom_chat_container_cover2.setVisibility(View.GONE);

                    // On unmute the chat area reopens only if danmu was on. Otherwise the
                    // closed-chat tip and both covers stay.
                    if (isBookDanmuOn) {
                        big_book_chat_tip.setText("点我聊天");
                        big_book_bottom_emoji_container_cover.setVisibility(View.GONE);
                        big_book_bottom_chat_container_cover.setVisibility(View.GONE);
                        bookChatComponentService.showContainerView();
                    } else {
                        big_book_chat_tip.setText("聊天区已关闭");
                        big_book_bottom_emoji_container_cover.setVisibility(View.VISIBLE);
                        big_book_bottom_chat_container_cover.setVisibility(View.VISIBLE);
                        //不执行展开聊天区的UI

                    }


                }
            }
        });

        //开始倒计时
        ChatShutViewModel.get(mActivity).getHasStartCountDown().observe(mActivity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean needStartTimer) {
                if (PatchProxy.proxy(new Object[]{needStartTimer}, this, changeQuickRedirect, false, 46169,
                        new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Setting 5 and restarting the timer shows 5, 4, ... seconds. Covers block input
                // until onFinish posts false. The false branch either consumes one hasNotDealBook
                // flag or restores the tip color and hides the covers.
                if (needStartTimer) {//开始倒计时
                    big_book_chat_tip.setTextColor(Color.parseColor("#66868686"));
                    big_book_bottom_chat_container_cover.setVisibility(View.VISIBLE);
                    big_book_bottom_emoji_container_cover.setVisibility(View.VISIBLE);
                    timeCountDown = 5;
                    startCountDownTimer.cancel();
                    startCountDownTimer.start();
                } else {//停止倒计时
                    if (hasNotDealBook) {
                        hasNotDealBook = false;
                    } else {
                        big_book_chat_tip.setTextColor(Color.parseColor("#868686"));
                        big_book_bottom_chat_container_cover.setVisibility(View.GONE);
                        big_book_bottom_emoji_container_cover.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Any value, including one already held when observing starts, runs eyeClick and so
        // toggles eye mode.
        ChatShutViewModel.get(mActivity).getHasClickEyeHelpOpen().observe(mActivity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 46171,
                        new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                eyeClick();
            }
        });

    }

    /**
     * Closing while recording ends on the disabled icon instead of the normal closed icon,
     * matching the greyed state set by the recording observer.
     */
    private void changeFastModeIcon(boolean isOpen) {
        if (PatchProxy.proxy(new Object[]{new Byte(isOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 46130,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (isOpen) {
            mIvFastMode.setImageResource(R.drawable.mvp_fastmode_icon_open);
        } else {
            mIvFastMode.setImageResource(R.drawable.mvp_fastmode_icon);
            if (isInVideoRecord()) {
                mIvFastMode.setImageResource(R.drawable.mvp_fastmode_unable_icon);
            }
        }
    }

    /**
     * Stores the flag, updates the icon and toast, then pushes the flag to IMixChat2Service when
     * that service is registered.
     */
    private void changeOnlyTeacherChatIcon(boolean check) {
        if (PatchProxy.proxy(new Object[]{new Byte(check ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 46131,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        isShowTeacherChatOnly = check;
        if (check) {
            ToastUtil2.showToast("只看老师发言");
            mOnlyTeacherChat.setImageResource(R.drawable.icon_only_teacher_chat_open);
        } else {
            ToastUtil2.showToast("查看全部发言");
            mOnlyTeacherChat.setImageResource(R.drawable.icon_only_teacher_chat_close);
        }
        IMixChat2Service mixChatService = ServiceLocator.getInstance().getService(IMixChat2Service.class);
        if (mixChatService != null) {
            mixChatService.updateOnlySeeTeacherCtlStatus(isShowTeacherChatOnly);
        }
    }

    /**
     * Fast-mode state used only on low-performance devices. It starts true to match initFastMode,
     * which shows the open icon there.
     */
    private boolean isFastMode = true;
    private boolean isShowTeacherChatOnly = false;
    private long fastModeClickTime = 0;
    private final long FAST_CLICK_TIME_INTERVAL = 2000;
    private boolean fastModeBtnClickable = true;
    private boolean fullScreenBtnClickable = true;
    private String fullScreenBtnUnableToast;
    private String fastmodeUnableToast;
    /**
     * Public chat-hidden flag, flipped only by confirming showDisablesendmsgDialog.
     */
    public boolean disablesendmsg = false;
    protected boolean isDefinitionShow = false;
    private LessonRecommendDialog classInfoDialog;
    private MvpExitDialogHelper exitDialog;
    /**
     * Cleared whenever the user taps the fullscreen button. Other code may set it to mark
     * fullscreen entered automatically.
     */
    public boolean mAutoFullScreen = false;
    /**
     * While true, hide requests are turned into a fresh five-second delay instead of hiding the
     * bar.
     */
    private boolean isOperating = false;

    public void setIsOperating(boolean isOperating) {
        if (PatchProxy.proxy(new Object[]{new Byte(isOperating ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 46132,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LiveLogger.log("setIsOperating", "isOperating:" + isOperating);
        this.isOperating = isOperating;
    }

    /**
     * Repeated requests for the current state are ignored. A hide during an operation reschedules
     * itself and returns before mIsShow is updated, so the bar stays marked shown.
     */
    public void showControlBar(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 46133,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mIsShow == isShow) {
            return;
        }
        if (isShow) {
            doShow();
        } else {
            LiveLogger.log("showControlBar", "isOperating:" + isOperating);
            if (isOperating) {
                delayHide();
                return;
            }
            doHide();
        }

        mIsShow = isShow;
    }

    /**
     * Queues the auto-hide first, then starts the timer and shows the root. Icons are refreshed on
     * every show because recording, eye and fullscreen state may have changed while the bar was
     * hidden. The guide popups that follow each appear at most once.
     */
    private void doShow() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46134,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        delayHide();
        mLiveTimer.startTime();
        mRootView.setVisibility(View.VISIBLE);

        LivingRoomViewModel.getInstance(mActivity).isVideoVisible.setValue(true);

        initEyeProtect();
        initFullScreenIcon();
        if (mRequest.getShowLiveTestTips()) {
            showTestTipWindow();
        }
        showClassIntroWindow();
        showLabelGuide();
    }

    /**
     * Replaces any pending hide with a new one. Example: shown at t=0 and rescheduled at t=3000,
     * the bar hides at about t=8000 instead of 5000.
     */
    private void delayHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46135,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mTimeHandler != null) {
            mTimeHandler.removeMessages(MSG_HANDLE_HIDE);
            mTimeHandler.sendEmptyMessageDelayed(MSG_HANDLE_HIDE, DELAY_HANDLE_HIDE);
        }
    }

    /**
     * Shown once ever. The preference flag is set right after showing, so later shows skip it.
     */
    public void showTestTipWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46136,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Boolean isShow = LivePreferenceUtils.getBoolean(LiveLessonPreference.KEY_LIVE_TEST_ANSWER_LOOK_TIPS);
        if (!isShow) {
            testPopupWindow = new PopupWindowHelper();
            View popView = LayoutInflater.from(mActivity).inflate(R.layout.mvp_plugin_live_bar_test_tips_layout, null);
            popView.findViewById(R.id.controller_tips_bg).setBackgroundResource(R.drawable.mvp_plugin_math_help_tips);
            testPopupWindow.showPopupWindow(mActivity, mTestContainer, PopupWindowHelper.LIVE_TEST_LOCATION, popView);
            LivePreferenceUtils.setBoolean(LiveLessonPreference.KEY_LIVE_TEST_ANSWER_LOOK_TIPS, true);
        }
    }

    /**
     * Shown once, and only when the intro button is visible, so a disabled intro switch never uses
     * up the flag.
     */
    private void showClassIntroWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46137, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Boolean isShow = LivePreferenceUtils.getBoolean(LiveCommonPreference.KEY_LIVE_SHOW_CLASS_INTRO_GUIDE);
        if (!isShow && mIvClassIntro.getVisibility() == View.VISIBLE) {
            classInfoPopuWindow = new PopupWindowHelper();
            View popView = LayoutInflater.from(mActivity).inflate(R.layout.mvp_live_bar_class_info_tips_layout, null);
            classInfoPopuWindow.showPopupWindow(mActivity, mIvClassIntro, PopupWindowHelper.SIGN_LOCATION, popView);
            LivePreferenceUtils.setBoolean(LiveCommonPreference.KEY_LIVE_SHOW_CLASS_INTRO_GUIDE, true);
        }
    }


    /**
     * Runs only for the standard bar, with a cached room, a present and switched-on liveMarkList,
     * and the guide not shown before. With skin download type 1 the bubble image is loaded from
     * dir + separator + name + ".png" in the in-class skin path, for example "dir/tips.png".
     */
    private void showLabelGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46138, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (BigReaderStateUtil.INSTANCE.isXinControllerBar(mInfo.mCourseId, mInfo.mLessonId)) {
            return;
        }

        TeachingInitroom initroom = InitRoomCache.getInstance().getTeachingInitroom(mInfo.mCourseId, mInfo.mLessonId);

        if (initroom == null) {
            return;
        }

        StyleConfigDTO styleConfigDTO = initroom.studentTplConf.styleConfigDTO;

        if (styleConfigDTO.liveMarkList == null) {
            return;
        }

        if (!StyleConfigDTO.isSwitchOn(styleConfigDTO.liveMarkList.showSwitch)) {
            return;
        }

        Boolean hasShowGuide = LivePreferenceUtils.getBoolean(LiveCommonPreference.KEY_LIVE_SHOW_LABEL_LIST_GUIDE);
        if (hasShowGuide) {
            return;
        }
        if (labelGuidePopup == null) {
            labelGuidePopup = new PopupWindowHelper();
        }
        View popView = View.inflate(mActivity, R.layout.popup_window_label_list_bubble, null);

        ImageView iv = popView.findViewById(R.id.label_guide_tips_iv);

        if (ChangeSkinUtil.getSkinsDownloadType() == 1) {

            String tipsImage = ChangeSkinUtil.getInClassByJsonObject().sign.tipsImg;
            String fileRootDir = ChangeSkinUtil.getInclassSkinPath();
            if (!TextUtils.isEmpty(tipsImage) && !TextUtils.isEmpty(fileRootDir)) {
                String myJpgPath = fileRootDir + File.separator + tipsImage + ".png";
                Bitmap bm = ChangeSkinUtil.loadPic(myJpgPath);
                BitmapDrawable m_signDrawable = new BitmapDrawable(mActivity.getResources(), bm);
                ChangeSkinUtil.setIvDrawable(iv, null, null, null, m_signDrawable);
            }

        }

        labelGuidePopup.showPopupWindow(mActivity, mLabelList, PopupWindowHelper.LABEL_LIST_LOCATION, popView);
        LivePreferenceUtils.setBoolean(LiveCommonPreference.KEY_LIVE_SHOW_LABEL_LIST_GUIDE, true);
    }

    private void initFullScreenIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46139,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        flushFullScreenIcon();
    }

    /**
     * During recording the greyed icon set by the recording observer is kept. Otherwise the icon
     * shows the opposite action to the current fullscreen state.
     */
    public void flushFullScreenIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46140,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isInVideoRecord()) {
            LiveLogger.log("showControlBar", "当前在录视频，不切换全屏图片");
            return;
        }
        if (mRequest != null) {
            if (mRequest.isFullScreen()) {
                mCbFullscreen.setImageResource(R.drawable.mvp_live_small_screen);
            } else {
                mCbFullscreen.setImageResource(R.drawable.mvp_live_full_screen);
            }
        }
    }

    public LiveControlBarRequest getRequest() {
        return mRequest;
    }

    public boolean isShowTeacherChatOnly() {
        return isShowTeacherChatOnly;
    }

    /**
     * Removes any pending hide and stops the timer, then hides the root and dismisses the
     * class-intro and label-guide popups. The timer stops only when mTimeHandler exists, which
     * initView guarantees.
     */
    private void doHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46141,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mTimeHandler != null) {
            mTimeHandler.removeMessages(MSG_HANDLE_HIDE);
            mLiveTimer.stopTime();
        }

        mRootView.setVisibility(View.GONE);

        LivingRoomViewModel.getInstance(mActivity).isVideoVisible.setValue(false);

        if (classInfoPopuWindow != null && classInfoPopuWindow.isShowing()) {
            classInfoPopuWindow.dismiss();
        }
        if (labelGuidePopup != null && labelGuidePopup.isShowing()) {
            labelGuidePopup.dismiss();
        }
    }

    /**
     * Flips visibility through showControlBar, so the operating deferral and the early return for
     * an unchanged state still apply.
     */
    public void changeControlBarStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46142,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showControlBar(!mIsShow);
    }

    public void changeControlBarStatus(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 46143,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        showControlBar(show);
    }

    public TextView getTimeView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46144,
                new Class[0], TextView.class);
        if (result.isSupported) {
            return (TextView) result.result;
        }
        // Uses the same test as configLiveTimeManager, so it returns the label the timer writes
        // to.
        TextView timeTv = BigReaderStateUtil.INSTANCE.isXinControllerBar(mInfo.mCourseId, mInfo.mLessonId)?big_book_bottom_time_tv:mTimer;
        return timeTv;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 46145,
                new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // Releases the timer, empties and detaches the root, then clears all queued handler
        // messages so no delayed hide runs on the torn-down bar.
        super.onDestroy(owner);
        if (mLiveTimer != null) {
            mLiveTimer.release();
            mLiveTimer = null;
        }

        if (mRootView != null) {
            mRootView.removeAllViews();
        }

        if (mRootView != null && mRootView.getParent() != null) {
            final ViewGroup parent = (ViewGroup) mRootView.getParent();
            parent.removeView(mRootView);
            mRootView = null;
        }

        if (null != mTimeHandler) {
            mTimeHandler.removeCallbacksAndMessages(null);
        }


    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 46146,
                new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onStop(owner);
        MixScoreLog.L.e("tag5", "controller bar onStop");
        if (null != mLiveTimer) {
            // Forwards the pause to the timer. onDestroy sets the timer to null, so this and
            // onResume check for null first.
            mLiveTimer.barTimerOnStop();
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 46147,
                new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onResume(owner);
        MixScoreLog.L.e("tag5", "controller bar onResume");
        if (null != mLiveTimer) {
            mLiveTimer.barTimerOnResume();
        }
    }

    /**
     * Static handler that holds the bar through a WeakReference, so a queued hide message does not
     * keep the bar reachable. If the bar has already been collected, the message is dropped.
     */
    public static class MediaTimeHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<LiveControlBar> mActivityReference;

        public MediaTimeHandler(LiveControlBar activity) {
            mActivityReference = new WeakReference<LiveControlBar>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 46184,
                    new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            LiveControlBar act = mActivityReference.get();
            if (act == null) {
                return;
            }
            switch (msg.what) {
                case MSG_HANDLE_HIDE:
                    act.showControlBar(false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Re-shows the bottom container that initBarType hides for the "people" variant. It is
     * null-checked because the layout may lack it.
     */
    public void showSeekWhenPeopleDebug() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46148,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mMixBottomContainer != null) {
            mMixBottomContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty hook called from initView once all view fields are bound. Subclasses may override it
     * to adjust views before the timer and handler are created.
     */
    public void setUpView(ViewGroup viewRoot) {

    }
}
