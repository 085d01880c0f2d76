/*
 * Builds and runs the playback control bar of an AI lesson player. It inflates the bar into the
 * given container and wires each button to the player service, the menu and logout services, the
 * speed and definition pickers, eye protection and the screen lock. It also mirrors player state
 * (pause, times, progress, score) back into the views. The constructor must run initView,
 * initListener and initViewModelAndOther in that order, because each later step reads fields the
 * earlier one set. Auto-hiding uses message 102 on MediaTimeHandler: delayHide reposts it 5
 * seconds ahead, and seek drags cancel it, with mIsNeedRemoveMessage tracking whether a drag is in
 * progress.
 */
package com.dradenor.course_ai.player.controller;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.live.eyeprotect.EyeProtectManager;
import com.baidu.homework.activity.live.eyeprotect.EyeProtectOverlay;
import com.baidu.homework.livecommon.baseroom.aienterroom.data.cache.AiRoomInfoCache;
import com.baidu.homework.livecommon.baseroom.aienterroom.data.net.LiveAiRoomInfo;
import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.baidu.homework.livecommon.baseroom.component.service.core.ControllerProvider;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.live.progresstrack.ProgressTracker2;
import com.syronix.common.logger.Logger2;
import com.dradenor.course_ai.player.AILockManager;
import com.dradenor.course_ai.player.AiDefinitionManager;
import com.dradenor.course_ai.player.AiPlayerUtil;
import com.dradenor.course_ai.player.definition.AiDefinitionExt;
import com.dradenor.course_ai.player.interfacePlayer.IAIPlayService;
import com.dradenor.course_ai.player.interfacePlayer.IAiControllerBarServiceImpl;
import com.dradenor.course_ai.player.speed.AiSpeedExt;
import com.dradenor.course_ai.player.viewmodel.AiPlayerViewModel;
import com.dradenor.course_ai.player.widget.AspectRatioFrameLayout;
import com.dradenor.course_ai.service.menu.IAiMenuService;
import com.dradenor.course_ai.signal.AiDirectoryManager;
import com.dradenor.lib_teaching_course_ai.R;
import com.dradenor.yike.mvp.plugin.plugin.logout.service.ILogoutComponentService;
import com.dradenor.yike.mvp.util.ChangeSkinUtil;

public final class AiControllerBarServiceImpl extends AbsComponentService implements IAiControllerBarServiceImpl {
    /**
     * Passed to the PatchProxy.proxy check at the top of most methods; when that check reports the
     * call as supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView controllerBack;
    private View btnMenu;
    private TextView timeCurrent;
    private TextView timeAll;
    private ImageView aiPauseIcon;

    private ImageView aiIvEye;
    private FrameLayout aiIvEyeContainer;

    private LinearLayout linScore;
    private ImageView ivControlScoreIcon;
    private TextView tvControlScore;
    /**
     * Shows the current speed as the float followed by "X", for example 1.5f becomes "1.5X" and
     * the default 1.0f becomes "1.0X"; it is package-private, unlike most other view fields.
     */
    TextView aiSpeedTv;
    /**
     * Unlike the other views, these two are looked up without a not-null check, so every use below
     * is null-guarded and the lock feature quietly does nothing if the layout lacks them.
     */
    private ImageView ivLeftPlayerLock, ivRightPlayerLock;
    /**
     * Owns the seek bar, the current-time text and any seek preview; most progress, drag and
     * seeking-state methods below delegate to it.
     */
    private AiSeekViewWrapper aiSeekViewWrapper;
    private AiSeekView aiSeekView;

    TextView aiDefinitionTv;

    /**
     * Created only in initViewModelAndOther, which runs after initView, so the delayHide reached
     * from initView through showLockView finds it null and posts nothing.
     */
    private MediaTimeHandler mTimeHandler;
    private TextView controllerTitle;
    private final long courseId;
    private final long lessonId;
    private final long liveRoomId;
    private final FrameLayout container;
    /**
     * The code casts this to Activity, FragmentActivity, LifecycleOwner and ZybBaseActivity in
     * different methods, so any other Context type throws ClassCastException at the first such
     * cast.
     */
    private final Context context;
    private View contentView;

    final Logger2 mLog = new Logger2("AiControllerBarServiceImpl", true);
    /**
     * Empty until initViewModelAndOther builds it; release unregisters with whatever value it then
     * holds, so the two must use the same key.
     */
    private String progressKey = "";
    private AiSpeedExt aiSpeedExt;
    private AiDefinitionExt aiDefinitionExt;
    /**
     * Starts at 1.0; each speed choice overwrites it, and the next speed picker receives it
     * through addSpeedView.
     */
    float currentSpeedValue = 1.0f;
    /**
     * Display name of the last chosen definition, used only in the toast that onFirstVideoOrAudio
     * shows once the switched stream starts.
     */
    String currentDefinitionValue = "";
    /**
     * Clarity key, not a display name; initListener seeds it from the default address item, and
     * each picker selection replaces it before it is passed to getDefDataList.
     */
    String currentDefinitionTypeValue = "";
    /**
     * One-shot flag: set when a definition is picked, then cleared by onFirstVideoOrAudio after it
     * shows the switch toast, so ordinary first frames show no toast.
     */
    boolean isClickDefinition;
    /**
     * Created lazily on the first eye click; until then onResume leaves the eye-protect overlay
     * untouched.
     */
    private EyeProtectManager eyePresenter;
    /**
     * True while no seek drag is in progress; a drag sets it false when it first cancels the hide
     * timer and the end of the drag sets it back. Lock clicks are ignored while it is false.
     */
    private boolean mIsNeedRemoveMessage = true;

    /**
     * All three ids are kept for the lifetime of the bar; the room info for courseId and lessonId
     * must already be in AiRoomInfoCache, since initView and initViewModelAndOther read it without
     * a null check.
     */
    public AiControllerBarServiceImpl(ControllerProvider controllerProvider, long courseId, long lessonId, long liveRoomId, FrameLayout container, Context context) {
        super(controllerProvider);
        Intrinsics.checkNotNullParameter(controllerProvider, "controllerProvider");
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(context, "context");
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.liveRoomId = liveRoomId;
        this.container = container;
        this.context = context;
        // initView must come first: initListener attaches handlers to the views it looks up and
        // would throw on an uninitialized view field otherwise.
        initView();
        initListener();
        // Creating the timer handler and registering progress tracking last means no hide message
        // can be posted while the views are still being set up.
        initViewModelAndOther();
    }

    public final long getCourseId() {
        return this.courseId;
    }

    public final long getLessonId() {
        return this.lessonId;
    }

    public final long getLiveRoomId() {
        return this.liveRoomId;
    }

    public final FrameLayout getContainer() {
        return this.container;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Inflates the layout, attaches it to the container, looks up every control, builds the seek
     * wrapper and leaves the bar INVISIBLE with the lock state and currency skin applied.
     */
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30251, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflating with a null parent ignores the root's own XML layout params, which is why the
        // params built below are supplied at addView.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.ai_view_controller, (ViewGroup) null);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(context).inflate(R.\u2026ai_view_controller, null)");
        this.contentView = inflate;
        // The bar fills the container (MATCH_PARENT both ways) and is centered.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        View view = this.contentView;
        View view2 = null;
        // contentView was assigned just above, so this uninitialized-property guard cannot fire
        // here; the same guard repeats before each late-set field is read throughout the class.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentView");
            view = null;
        }
        // The aspect ratio is applied only when the layout root is an AspectRatioFrameLayout; the
        // ratio comes from the cached room's videoInfo.transparentJson through
        // AiPlayerUtil.getWidthHeightRatio.
        if (view instanceof AspectRatioFrameLayout) {
            View view3 = this.contentView;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("contentView");
                view3 = null;
            }
            AspectRatioFrameLayout aspectRatioFrameLayout = (AspectRatioFrameLayout) view3;
            aspectRatioFrameLayout.setAspectRatio(AiPlayerUtil.getWidthHeightRatio(AiRoomInfoCache.INSTANCE.getRoomInfo(this.courseId, this.lessonId).videoInfo.transparentJson));
        }
        // Added with MATCH_PARENT in both directions, so the bar covers the whole container.
        this.container.addView(this.contentView, layoutParams);
        View view4 = this.contentView;
        if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentView");
            view4 = null;
        }
        View findViewById = view4.findViewById(R.id.controller_back);
        Intrinsics.checkNotNullExpressionValue(findViewById, "contentView.findViewById(R.id.controller_back)");
        this.controllerBack = (ImageView) findViewById;
        View view5 = this.contentView;
        if (view5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentView");
            view5 = null;
        }
        View findViewById2 = view5.findViewById(R.id.btn_menu);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "contentView.findViewById(R.id.btn_menu)");
        this.btnMenu = findViewById2;
        View view6 = this.contentView;
        if (view6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentView");
            view6 = null;
        }
        View findViewById3 = view6.findViewById(R.id.time_current);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "contentView.findViewById(R.id.time_current)");
        this.timeCurrent = (TextView) findViewById3;
        View view7 = this.contentView;
        if (view7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentView");
            view7 = null;
        }
        View findViewById4 = view7.findViewById(R.id.time_all);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "contentView.findViewById(R.id.time_all)");
        this.timeAll = (TextView) findViewById4;
        View view8 = this.contentView;
        if (view8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentView");
            view8 = null;
        }
        View findViewById5 = view8.findViewById(R.id.ai_pause_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "contentView.findViewById(R.id.ai_pause_icon)");
        this.aiPauseIcon = (ImageView) findViewById5;
        View view9 = this.contentView;
        if (view9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentView");
            view9 = null;
        }
        View findViewById6 = view9.findViewById(R.id.ai_iv_eye);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "contentView.findViewById(R.id.ai_iv_eye)");
        this.aiIvEye = (ImageView) findViewById6;

        View view10 = this.contentView;
        if (view10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentView");
            view10 = null;
        }
        View findViewById7 = view10.findViewById(R.id.ai_iv_eye_container);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "contentView.findViewById(R.id.ai_iv_eye_container)");
        this.aiIvEyeContainer = (FrameLayout) findViewById7;

        View view11 = this.contentView;
        if (view11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentView");
            view11 = null;
        }
        View findViewById8 = view11.findViewById(R.id.lin_score);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "contentView.findViewById(R.id.lin_score)");
        this.linScore = (LinearLayout) findViewById8;

        View view12 = this.contentView;
        if (view12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentView");
            view12 = null;
        }
        View findViewById9 = view12.findViewById(R.id.iv_control_score_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "contentView.findViewById\u2026id.iv_control_score_icon)");
        this.ivControlScoreIcon = (ImageView) findViewById9;
        View view13 = this.contentView;
        if (view13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentView");
            view13 = null;
        }
        View findViewById10 = view13.findViewById(R.id.tv_control_score);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "contentView.findViewById(R.id.tv_control_score)");
        this.tvControlScore = (TextView) findViewById10;

        View view14 = this.contentView;
        if (view14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentView");
            view14 = null;
        }
        View findViewById11 = view14.findViewById(R.id.ai_speed_tv);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "contentView.findViewById(R.id.ai_speed_tv)");
        this.aiSpeedTv = (TextView) findViewById11;
        View view15 = this.contentView;
        if (view15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentView");
            view15 = null;
        }
        View findViewById12 = view15.findViewById(R.id.ai_definition_tv);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "contentView.findViewById(R.id.ai_definition_tv)");
        this.aiDefinitionTv = (TextView) findViewById12;
        View view16 = this.contentView;
        if (view16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentView");
            view16 = null;
        }
        View findViewById13 = view16.findViewById(R.id.controller_title);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "contentView.findViewById(R.id.controller_title)");
        this.controllerTitle = (TextView) findViewById13;
        View view17 = this.contentView;
        if (view17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentView");
            view17 = null;
        }
        // Both lock lookups skip the not-null check used for the controls above, matching the null
        // guards on ivRightPlayerLock and ivLeftPlayerLock elsewhere.
        this.ivRightPlayerLock = (ImageView) view17.findViewById(R.id.ai_player_right_lock);
        View view18 = this.contentView;
        if (view18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentView");
            view18 = null;
        }
        this.ivLeftPlayerLock = (ImageView) view18.findViewById(R.id.ai_player_left_lock);
        View view19 = this.contentView;
        if (view19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentView");
            view19 = null;
        }
        this.aiSeekView = (AiSeekView) view19.findViewById(R.id.ai_seek_view);
        AiSeekView aiSeekView = this.aiSeekView;
        // The seek view is required: Intrinsics.checkNotNull throws if the layout has no
        // ai_seek_view, so construction fails here.
        Intrinsics.checkNotNull(aiSeekView);
        TextView textView = this.timeCurrent;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeCurrent");
            textView = null;
        }
        // The wrapper shares timeCurrent with this class; updateCurrentTime writes to it only when
        // the wrapper is not showing a picture.
        this.aiSeekViewWrapper = new AiSeekViewWrapper(aiSeekView, textView, this.container, this.courseId, this.lessonId, this.context);
        AiSeekViewWrapper aiSeekViewWrapper = this.aiSeekViewWrapper;
        if (aiSeekViewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("aiSeekViewWrapper");
            aiSeekViewWrapper = null;
        }
        // Seek-bar drags are reported here so the bar does not auto-hide mid-drag: startTrack
        // cancels the pending hide, and stopTrack restores the flag and restarts the 5 second
        // countdown.
        aiSeekViewWrapper.setSeekWrapperListener(new AiSeekViewWrapper.SeekWrapperListener() {
            public void startTrack() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30284, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                mLog.i("", "startTrack");
                // The flag makes the cancel run once per drag even if startTrack is reported again
                // before stopTrack.
                if (mIsNeedRemoveMessage) {
                    mIsNeedRemoveMessage = false;
                    removeHideBarMessage();
                }
            }

            public void stopTrack() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30285, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                mLog.i("", "stopTrack");
                mIsNeedRemoveMessage = true;
                delayHide();
            }
        });
        // Uses AiDirectoryManager.getDirectoryList here; showLockView later decides on re-showing
        // the menu button from getRealDirectoryList instead.
        if (AiDirectoryManager.getDirectoryList().isEmpty()) {
            View view20 = this.btnMenu;
            if (view20 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnMenu");
                view20 = null;
            }
            view20.setVisibility(View.GONE);
        }
        View view21 = this.contentView;
        if (view21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentView");
        } else {
            view2 = view21;
        }
        // INVISIBLE keeps the bar laid out but not shown; showOrHide treats any non-VISIBLE state
        // as hidden, so the first toggle shows it.
        view2.setVisibility(View.INVISIBLE);
        // Applies the lock state the bar starts in; its delayHide call posts nothing yet because
        // mTimeHandler does not exist until initViewModelAndOther.
        showLockView();
        changeCurrencySkin();
    }

    /**
     * Shows the score row with a skinned currency icon only when the skin config yields a
     * non-empty icon string; otherwise, or on any exception in the lookup chain, the row keeps the
     * visibility set in the layout.
     */
    private final void changeCurrencySkin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            String currencyIcon = ChangeSkinUtil.getInClassByJsonObject().currencyView.commonCurrencyView.normalCurrencyImg80;
            if (!TextUtils.isEmpty(currencyIcon)) {
                LinearLayout linearLayout = this.linScore;
                ImageView imageView = null;
                if (linearLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linScore");
                    linearLayout = null;
                }
                linearLayout.setVisibility(View.VISIBLE);
                ImageView imageView2 = this.ivControlScoreIcon;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivControlScoreIcon");
                } else {
                    imageView = imageView2;
                }
                ChangeSkinUtil.changeCurrencySkinByViewAndImg(true, imageView, currencyIcon);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each click listener forwards to a private static handler that takes this instance, so the
     * handlers below reach fields through that parameter rather than through this.
     */
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30253, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ImageView imageView = this.controllerBack;
        FrameLayout frameLayout2 = null;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controllerBack");
            imageView = null;
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AiControllerBarServiceImpl.onBackClick(AiControllerBarServiceImpl.this, view);
            }
        });
        View view = this.btnMenu;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnMenu");
            view = null;
        }
        view.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AiControllerBarServiceImpl.onMenuClick(AiControllerBarServiceImpl.this, view);
            }
        });
        ImageView imageView3 = this.aiPauseIcon;
        if (imageView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("aiPauseIcon");
            imageView3 = null;
        }
        imageView3.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AiControllerBarServiceImpl.onPauseIconClick(AiControllerBarServiceImpl.this, view);
            }
        });
        TextView textView = this.aiSpeedTv;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("aiSpeedTv");
            textView = null;
        }
        textView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AiControllerBarServiceImpl.onSpeedClick(AiControllerBarServiceImpl.this, view);
            }
        });
        // The default definition item fixes both the label first shown on the definition button
        // and the clarity key later passed to the picker; checkNotNullExpressionValue throws if
        // its clarity is null.
        LiveAiRoomInfo.VideoInfo.VideoAddressItem defaultDefItem = AiDefinitionManager.Companion.getDefaultDefItem(this.courseId, this.lessonId);
        TextView textView2 = this.aiDefinitionTv;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("aiDefinitionTv");
            textView2 = null;
        }
        AiDefinitionManager.Companion companion = AiDefinitionManager.Companion;
        String clarity = defaultDefItem.clarity;
        Intrinsics.checkNotNullExpressionValue(clarity, "item.clarity");
        textView2.setText(companion.getDefinitionName(clarity));
        this.currentDefinitionTypeValue = defaultDefItem.clarity;
        TextView textView3 = this.aiDefinitionTv;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("aiDefinitionTv");
            textView3 = null;
        }
        textView3.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AiControllerBarServiceImpl.onDefinitionClick(AiControllerBarServiceImpl.this, view);
            }
        });
        FrameLayout frameLayout = this.aiIvEyeContainer;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("aiIvEyeContainer");
        } else {
            frameLayout2 = frameLayout;
        }
        frameLayout2.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AiControllerBarServiceImpl.onEyeClick(AiControllerBarServiceImpl.this, view);
            }
        });
        // Lock listeners are attached only when the layout provides the lock views.
        ImageView imageView4 = this.ivRightPlayerLock;
        if (imageView4 != null) {
            imageView4.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    AiControllerBarServiceImpl.onRightLockClick(AiControllerBarServiceImpl.this, view);
                }
            });
        }
        ImageView imageView5 = this.ivLeftPlayerLock;
        if (imageView5 != null) {
            imageView5.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    AiControllerBarServiceImpl.onLeftLockClick(AiControllerBarServiceImpl.this, view);
                }
            });
        }
    }

    /**
     * Back does not close the screen directly; it goes through exitRoom, which asks the logout
     * component to show its view.
     */
    private static final void onBackClick(AiControllerBarServiceImpl aiControllerBarServiceImpl, View view) {
        if (PatchProxy.proxy(new Object[]{aiControllerBarServiceImpl, view}, null, changeQuickRedirect, true, 30273, new Class[]{AiControllerBarServiceImpl.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(aiControllerBarServiceImpl, "this$0");
        aiControllerBarServiceImpl.exitRoom();
    }

    /**
     * The bar is hidden before the menu opens; if no IAiMenuService is registered, the click only
     * hides the bar.
     */
    private static final void onMenuClick(AiControllerBarServiceImpl aiControllerBarServiceImpl, View view) {
        if (PatchProxy.proxy(new Object[]{aiControllerBarServiceImpl, view}, null, changeQuickRedirect, true, 30274, new Class[]{AiControllerBarServiceImpl.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(aiControllerBarServiceImpl, "this$0");
        IAiMenuService iAiMenuService = ComponentServiceManager.getInstance().getService(IAiMenuService.class);
        aiControllerBarServiceImpl.hideView();
        if (iAiMenuService != null) {
            iAiMenuService.showMenu(true);
        }
    }

    /**
     * Picks one of three actions: while playing it pauses and reports progress; when stopped
     * exactly at the end it restarts playback; otherwise it resumes. With no player service,
     * isAtEnd is false and resume is skipped, so nothing happens.
     */
    private static final void onPauseIconClick(AiControllerBarServiceImpl aiControllerBarServiceImpl, View view) {
        if (PatchProxy.proxy(new Object[]{aiControllerBarServiceImpl, view}, null, changeQuickRedirect, true, 30275, new Class[]{AiControllerBarServiceImpl.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(aiControllerBarServiceImpl, "this$0");
        IAIPlayService aiPlayerService = AiPlayerUtil.getAiPlayerService();
        if ((aiPlayerService != null && aiPlayerService.isPlaying()) == true) {
            aiPlayerService.pause(false);
            // Position is converted from milliseconds to whole seconds by integer division, for
            // example 83500 ms is reported as 83.
            ProgressTracker2.getInstance().trackProgress(-1, (int) (aiPlayerService.getCurrentPosition() / 1000), "点击暂停");
            return;
        }
        boolean isAtEnd = true;
        // The end check is exact equality, so a position of 59999 ms against a 60000 ms duration
        // resumes rather than restarts.
        if (aiPlayerService == null || aiPlayerService.getCurrentPosition() != aiPlayerService.getDurationOfMillionSecond()) {
            isAtEnd = false;
        }
        if (isAtEnd) {
            if (aiPlayerService != null) {
                aiPlayerService.playAgain();
            }
            aiControllerBarServiceImpl.mLog.i("", "playerService  playAgain");
            return;
        }
        if (aiPlayerService != null) {
            aiPlayerService.resume();
        }
    }

    /**
     * Hides the bar, then opens a fresh speed picker in the container; a new AiSpeedExt is built
     * on every click, unlike the definition picker, which is reused.
     */
    private static final void onSpeedClick(final AiControllerBarServiceImpl aiControllerBarServiceImpl, View view) {
        if (PatchProxy.proxy(new Object[]{aiControllerBarServiceImpl, view}, null, changeQuickRedirect, true, 30276, new Class[]{AiControllerBarServiceImpl.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(aiControllerBarServiceImpl, "this$0");
        aiControllerBarServiceImpl.hideView();
        aiControllerBarServiceImpl.aiSpeedExt = new AiSpeedExt();
        AiSpeedExt aiSpeedExt2 = aiControllerBarServiceImpl.aiSpeedExt;
        if (aiSpeedExt2 != null) {
            aiSpeedExt2.setRootView((ViewGroup) aiControllerBarServiceImpl.container);
            // On a choice, the speed goes to the player service if present, then the toast, label,
            // stored value and the ViewModel's currentSpeed are updated even when no player
            // service exists.
            aiSpeedExt2.setRequest(new AiSpeedExt.Companion.Request() {
                @Override
                public void setSpeed(float speed) {
                    if (PatchProxy.proxy(new Object[]{new Float(speed)}, this, changeQuickRedirect, false, 30282, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    aiControllerBarServiceImpl.mLog.i("", "aiSpeedExt.request speed  " + speed);
                    IAIPlayService aiPlayerService = AiPlayerUtil.getAiPlayerService();
                    if (aiPlayerService != null) {
                        aiPlayerService.setPlaySpeed(speed);
                    }
                    ToastUtil2.showToast("已切换为" + speed + "倍速度播放");
                    TextView textView = aiControllerBarServiceImpl.aiSpeedTv;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aiSpeedTv");
                        textView = null;
                    }
                    textView.setText(speed + "X");
                    aiControllerBarServiceImpl.currentSpeedValue = speed;
                    AiPlayerViewModel.Companion.get((FragmentActivity) aiControllerBarServiceImpl.getContext()).getCurrentSpeed().setValue(speed);
                }
            });
            // The picker receives the last chosen speed, 1.0 on first use.
            aiSpeedExt2.addSpeedView(aiControllerBarServiceImpl.currentSpeedValue);
        }
    }

    /**
     * Hides the bar and shows the definition list in the container; the AiDefinitionExt is created
     * once and reused, but its callback is replaced on every click.
     */
    private static final void onDefinitionClick(final AiControllerBarServiceImpl aiControllerBarServiceImpl, View view) {
        if (PatchProxy.proxy(new Object[]{aiControllerBarServiceImpl, view}, null, changeQuickRedirect, true, 30277, new Class[]{AiControllerBarServiceImpl.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(aiControllerBarServiceImpl, "this$0");
        aiControllerBarServiceImpl.hideView();
        if (aiControllerBarServiceImpl.aiDefinitionExt == null) {
            aiControllerBarServiceImpl.aiDefinitionExt = new AiDefinitionExt();
        }
        AiDefinitionExt aiDefinitionExt2 = aiControllerBarServiceImpl.aiDefinitionExt;
        if (aiDefinitionExt2 != null) {
            aiDefinitionExt2.setDefinitionCallBack(new AiDefinitionExt.Companion.DefinitionCallBack() {
                @Override
                public void selectedDefinition(String definitionType, String definitionName) {
                    if (PatchProxy.proxy(new Object[]{definitionType, definitionName}, this, changeQuickRedirect, false, 30283, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    IAIPlayService aiPlayerService = AiPlayerUtil.getAiPlayerService();
                    // Set before the switch so that onFirstVideoOrAudio, called when the new
                    // stream first renders, knows to show the switch toast.
                    aiControllerBarServiceImpl.isClickDefinition = true;
                    // Switches to the chosen clarity's URLs at the current position, so playback
                    // continues from the same point rather than restarting.
                    aiPlayerService.switchDefinition(AiDefinitionManager.Companion.getDefUrls(aiControllerBarServiceImpl.getCourseId(), aiControllerBarServiceImpl.getLessonId(), definitionType), aiPlayerService.getCurrentPosition());
                    aiControllerBarServiceImpl.mLog.i("", "definitionType  " + definitionType);
                    TextView textView = aiControllerBarServiceImpl.aiDefinitionTv;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("aiDefinitionTv");
                        textView = null;
                    }
                    textView.setText(definitionName);
                    aiControllerBarServiceImpl.currentDefinitionValue = definitionName;
                    aiControllerBarServiceImpl.currentDefinitionTypeValue = definitionType;
                    // Publishes the change through the activity-scoped AiPlayerViewModel so other
                    // observers of isDefinitionChange can react.
                    AiPlayerViewModel.Companion.get((FragmentActivity) aiControllerBarServiceImpl.getContext()).isDefinitionChange().setValue(true);
                }
            });
            // The list is built for this course and lesson together with the current clarity key,
            // which the selection callback keeps up to date.
            aiDefinitionExt2.addDefinitionList((ViewGroup) aiControllerBarServiceImpl.container, AiDefinitionManager.Companion.getDefDataList(aiControllerBarServiceImpl.courseId, aiControllerBarServiceImpl.lessonId, aiControllerBarServiceImpl.currentDefinitionTypeValue));
        }
    }

    /**
     * Toggles eye protection: clicks are ignored while the manager reports active; when already
     * enabled it stops and shows the closed-eye icon, otherwise it shows the overlay and the
     * open-eye icon, each with a toast.
     */
    private static final void onEyeClick(AiControllerBarServiceImpl aiControllerBarServiceImpl, View view) {
        if (PatchProxy.proxy(new Object[]{aiControllerBarServiceImpl, view}, null, changeQuickRedirect, true, 30278, new Class[]{AiControllerBarServiceImpl.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(aiControllerBarServiceImpl, "this$0");
        if (aiControllerBarServiceImpl.eyePresenter == null) {
            aiControllerBarServiceImpl.eyePresenter = new EyeProtectManager((Activity) aiControllerBarServiceImpl.context);
        }
        EyeProtectManager eyeProtectManager = aiControllerBarServiceImpl.eyePresenter;
        if (eyeProtectManager != null && !eyeProtectManager.getActive()) {
            if (eyeProtectManager.getEnabled()) {
                eyeProtectManager.onStop();
                ImageView imageView = aiControllerBarServiceImpl.aiIvEye;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("aiIvEye");
                    imageView = null;
                }
                imageView.setImageResource(R.drawable.ai_eye_close);
                ToastUtil2.showToast("护眼模式已关闭");
                return;
            }
            eyeProtectManager.show();
            ImageView imageView2 = aiControllerBarServiceImpl.aiIvEye;
            if (imageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("aiIvEye");
                imageView2 = null;
            }
            imageView2.setImageResource(R.drawable.ai_eye_open);
            ToastUtil2.showToast("护眼模式已打开");
        }
    }

    /**
     * Ignored while a seek drag is in progress; otherwise it flips the shared lock state in
     * AILockManager and redraws the controls for the new state.
     */
    private static final void onRightLockClick(AiControllerBarServiceImpl aiControllerBarServiceImpl, View view) {
        if (PatchProxy.proxy(new Object[]{aiControllerBarServiceImpl, view}, null, changeQuickRedirect, true, 30279, new Class[]{AiControllerBarServiceImpl.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(aiControllerBarServiceImpl, "this$0");
        if (!aiControllerBarServiceImpl.mIsNeedRemoveMessage) {
            return;
        }
        AILockManager.INSTANCE.updateLockStatus();
        aiControllerBarServiceImpl.showLockView();
    }

    /**
     * Same behaviour as the right lock, so either lock view toggles the one shared state.
     */
    private static final void onLeftLockClick(AiControllerBarServiceImpl aiControllerBarServiceImpl, View view) {
        if (PatchProxy.proxy(new Object[]{aiControllerBarServiceImpl, view}, null, changeQuickRedirect, true, 30280, new Class[]{AiControllerBarServiceImpl.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(aiControllerBarServiceImpl, "this$0");
        if (!aiControllerBarServiceImpl.mIsNeedRemoveMessage) {
            return;
        }
        AILockManager.INSTANCE.updateLockStatus();
        aiControllerBarServiceImpl.showLockView();
    }

    /**
     * Restarts the hide countdown, then redraws the bar for AILockManager's state: locked shows
     * the locked icon and the left lock, hides every other control and disables the seek bar;
     * unlocked reverses this.
     */
    private final void showLockView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        delayHide();
        boolean isLock = AILockManager.INSTANCE.isLock();
        TextView textView = null;
        TextView textView2 = null;
        if (isLock) {
            ImageView imageView2 = this.ivRightPlayerLock;
            if (imageView2 != null) {
                imageView2.setImageResource(R.drawable.ai_icon_player_lock);
            }
            ImageView imageView3 = this.ivLeftPlayerLock;
            if (imageView3 != null) {
                imageView3.setVisibility(View.VISIBLE);
            }
            ImageView imageView4 = this.controllerBack;
            if (imageView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("controllerBack");
                imageView4 = null;
            }
            imageView4.setVisibility(View.GONE);
            TextView textView3 = this.controllerTitle;
            if (textView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("controllerTitle");
                textView3 = null;
            }
            textView3.setVisibility(View.GONE);
            FrameLayout frameLayout = this.aiIvEyeContainer;
            if (frameLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("aiIvEyeContainer");
                frameLayout = null;
            }
            frameLayout.setVisibility(View.GONE);
            View view = this.btnMenu;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnMenu");
                view = null;
            }
            view.setVisibility(View.GONE);
            ImageView imageView5 = this.aiPauseIcon;
            if (imageView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("aiPauseIcon");
                imageView5 = null;
            }
            imageView5.setVisibility(View.GONE);
            TextView textView4 = this.aiSpeedTv;
            if (textView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("aiSpeedTv");
                textView4 = null;
            }
            textView4.setVisibility(View.GONE);
            TextView textView5 = this.aiDefinitionTv;
            if (textView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("aiDefinitionTv");
            } else {
                textView2 = textView5;
            }
            textView2.setVisibility(View.GONE);
            AiSeekView aiSeekView2 = this.aiSeekView;
            if (aiSeekView2 != null) {
                aiSeekView2.setSeekBarEnable(false);
            }
        } else {
            ImageView imageView6 = this.ivRightPlayerLock;
            if (imageView6 != null) {
                imageView6.setImageResource(R.drawable.ai_icon_player_unlock);
            }
            ImageView imageView7 = this.ivLeftPlayerLock;
            if (imageView7 != null) {
                imageView7.setVisibility(View.GONE);
            }
            ImageView imageView8 = this.controllerBack;
            if (imageView8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("controllerBack");
                imageView8 = null;
            }
            imageView8.setVisibility(View.VISIBLE);
            TextView textView6 = this.controllerTitle;
            if (textView6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("controllerTitle");
                textView6 = null;
            }
            textView6.setVisibility(View.VISIBLE);
            FrameLayout frameLayout2 = this.aiIvEyeContainer;
            if (frameLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("aiIvEyeContainer");
                frameLayout2 = null;
            }
            frameLayout2.setVisibility(View.VISIBLE);
            // The menu button is only ever made visible here, never hidden in the unlocked branch,
            // so with an empty real directory list it keeps whatever visibility it already had,
            // GONE after a lock or after initView.
            if (!AiDirectoryManager.INSTANCE.getRealDirectoryList().isEmpty()) {
                View menuButton = this.btnMenu;
                if (menuButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnMenu");
                    menuButton = null;
                }
                menuButton.setVisibility(View.VISIBLE);
            }
            ImageView imageView9 = this.aiPauseIcon;
            if (imageView9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("aiPauseIcon");
                imageView9 = null;
            }
            imageView9.setVisibility(View.VISIBLE);
            TextView textView7 = this.aiSpeedTv;
            if (textView7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("aiSpeedTv");
                textView7 = null;
            }
            textView7.setVisibility(View.VISIBLE);
            TextView textView8 = this.aiDefinitionTv;
            if (textView8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("aiDefinitionTv");
            } else {
                textView = textView8;
            }
            textView.setVisibility(View.VISIBLE);
            AiSeekView aiSeekView3 = this.aiSeekView;
            if (aiSeekView3 != null) {
                aiSeekView3.setSeekBarEnable(true);
            }
        }
    }

    /**
     * After the activity resumes, re-applies the eye-protect overlay so it matches whether the
     * manager is enabled; nothing happens before the first eye click creates the manager.
     */
    public void onResume(LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 30255, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onResume(lifecycleOwner);
        EyeProtectManager eyeProtectManager = this.eyePresenter;
        if (eyeProtectManager != null) {
            EyeProtectOverlay.setEyeProtectMode((ZybBaseActivity) this.context, Intrinsics.areEqual(eyeProtectManager != null ? Boolean.valueOf(eyeProtectManager.getEnabled()) : null, (Object) true));
        }
    }

    /**
     * Observes pause state for the activity's lifecycle, creates the hide-timer handler, registers
     * progress tracking, and fills the title and score from the cached room info.
     */
    public void initViewModelAndOther() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30256, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AiPlayerViewModel.Companion.get((FragmentActivity) this.context).isPauseChange().observe((LifecycleOwner) this.context, new Observer() {
            public final void onChanged(Object paused) {
                AiControllerBarServiceImpl.onPauseChanged(AiControllerBarServiceImpl.this, (Boolean) paused);
            }
        });
        this.mTimeHandler = new MediaTimeHandler(this);
        // Combines this instance's hashCode with the room id, for example hash 12345 and room 678
        // give "12345_678"; the same key must be used in release.
        this.progressKey = hashCode() + "_" + this.liveRoomId;
        ProgressTracker2.getInstance().register(this.context, this.progressKey, this.courseId, this.lessonId, this.liveRoomId);
        TextView textView = this.controllerTitle;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controllerTitle");
            textView = null;
        }
        textView.setText(AiRoomInfoCache.INSTANCE.getRoomInfo(this.courseId, this.lessonId).roomInfo.lessonName);
        showScore(AiRoomInfoCache.INSTANCE.getRoomInfo(this.courseId, this.lessonId).stuInfo.courseScore);
    }

    /**
     * Swaps the pause button icon when the ViewModel's pause flag changes: true shows the play
     * icon and false the pause icon. Changes arriving while the seek bar or screen is being
     * dragged leave the icon as it is.
     */
    private static final void onPauseChanged(AiControllerBarServiceImpl aiControllerBarServiceImpl, Boolean bool) {
        if (PatchProxy.proxy(new Object[]{aiControllerBarServiceImpl, bool}, null, changeQuickRedirect, true, 30281, new Class[]{AiControllerBarServiceImpl.class, Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(aiControllerBarServiceImpl, "this$0");
        AiSeekViewWrapper aiSeekViewWrapper = aiControllerBarServiceImpl.aiSeekViewWrapper;
        ImageView imageView = null;
        if (aiSeekViewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("aiSeekViewWrapper");
            aiSeekViewWrapper = null;
        }
        if (!aiSeekViewWrapper.isSeekBarOrScreenSeeking()) {
            // A null value emitted by the LiveData makes this check throw instead of being treated
            // as false.
            Intrinsics.checkNotNullExpressionValue(bool, "it");
            if (bool.booleanValue()) {
                ImageView imageView2 = aiControllerBarServiceImpl.aiPauseIcon;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("aiPauseIcon");
                } else {
                    imageView = imageView2;
                }
                imageView.setImageResource(R.drawable.ai_video_play);
                return;
            }
            ImageView imageView3 = aiControllerBarServiceImpl.aiPauseIcon;
            if (imageView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("aiPauseIcon");
            } else {
                imageView = imageView3;
            }
            imageView.setImageResource(R.drawable.ai_video_pause);
        }
    }

    /**
     * Writes the score as a plain decimal string, for example 120 becomes "120"; negative values
     * are shown with their sign.
     */
    public void showScore(int score) {
        if (PatchProxy.proxy(new Object[]{new Integer(score)}, this, changeQuickRedirect, false, 30257, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TextView textView = this.tvControlScore;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvControlScore");
            textView = null;
        }
        textView.setText(String.valueOf(score));
    }

    /**
     * Called on the first rendered video or audio; shows the definition-switch toast at most once
     * per selection, then has the wrapper place the interactive-question markers on the seek bar.
     */
    public void onFirstVideoOrAudio() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30258, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.isClickDefinition) {
            ToastUtil2.showToast("画质已切换为" + this.currentDefinitionValue);
            this.isClickDefinition = false;
        }
        AiSeekViewWrapper aiSeekViewWrapper = this.aiSeekViewWrapper;
        if (aiSeekViewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("aiSeekViewWrapper");
            aiSeekViewWrapper = null;
        }
        aiSeekViewWrapper.initInteractQuestionOnSeekBar();
    }

    /**
     * Releases the list views of whichever pickers have been created; a picker never opened stays
     * null and is skipped.
     */
    public void onControllerAiInteractFind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30259, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AiSpeedExt aiSpeedExt2 = this.aiSpeedExt;
        if (aiSpeedExt2 != null) {
            aiSpeedExt2.releaseListView();
        }
        AiDefinitionExt aiDefinitionExt2 = this.aiDefinitionExt;
        if (aiDefinitionExt2 != null) {
            aiDefinitionExt2.releaseListView();
        }
    }

    /**
     * Ends a screen drag started through leftRightScroll: the wrapper finishes the drag, the flag
     * is restored so lock clicks work again, and the 5 second hide countdown restarts.
     */
    public void afterLeftRightScrollUp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30260, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AiSeekViewWrapper aiSeekViewWrapper = this.aiSeekViewWrapper;
        if (aiSeekViewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("aiSeekViewWrapper");
            aiSeekViewWrapper = null;
        }
        aiSeekViewWrapper.dragTouchUp();
        mIsNeedRemoveMessage = true;
        delayHide();
    }

	/**
	 * Moves the seek bar by the given fraction from a horizontal screen drag; the first call of a
	 * drag cancels the pending hide and clears the flag so later calls skip that step.
	 */
	public void leftRightScroll(float fraction) {
        if (PatchProxy.proxy(new Object[]{new Float(fraction)}, this, changeQuickRedirect, false, 30261, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AiSeekViewWrapper aiSeekViewWrapper = this.aiSeekViewWrapper;
        if (aiSeekViewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("aiSeekViewWrapper");
            aiSeekViewWrapper = null;
        }
        aiSeekViewWrapper.changeSeekBarPositionFromLeftRightTouch(fraction);
        if (mIsNeedRemoveMessage) {
            mIsNeedRemoveMessage = false;
            removeHideBarMessage();
        }
	}

    /**
     * Makes the bar VISIBLE and restarts the hide countdown, so it disappears after 5 seconds
     * without further interaction.
     */
    public void showView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30262, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mLog.i("", "controller  showView");
        View view = this.contentView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentView");
            view = null;
        }
        view.setVisibility(View.VISIBLE);
        delayHide();
    }

    /**
     * While the seek bar or screen is being dragged the hide is postponed by restarting the
     * countdown; otherwise the bar becomes GONE and the wrapper closes its pop window.
     */
    public void hideView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30263, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mLog.i("", "controller  hideView");
        AiSeekViewWrapper aiSeekViewWrapper = this.aiSeekViewWrapper;
        AiSeekViewWrapper aiSeekViewWrapper2 = null;
        if (aiSeekViewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("aiSeekViewWrapper");
            aiSeekViewWrapper = null;
        }
        if (aiSeekViewWrapper.isSeekBarOrScreenSeeking()) {
            delayHide();
            return;
        }
        View view = this.contentView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentView");
            view = null;
        }
        view.setVisibility(View.GONE);
        AiSeekViewWrapper aiSeekViewWrapper3 = this.aiSeekViewWrapper;
        if (aiSeekViewWrapper3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("aiSeekViewWrapper");
        } else {
            aiSeekViewWrapper2 = aiSeekViewWrapper3;
        }
        aiSeekViewWrapper2.hidePopWindow();
    }

    // Restarts the 5 second countdown after which the handler hides the bar.
    public final void delayHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30264, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mLog.i("", "controller  delayHide");
        MediaTimeHandler mediaTimeHandler = this.mTimeHandler;
        if (mediaTimeHandler != null) {
            mediaTimeHandler.removeMessages(102);
            mediaTimeHandler.sendEmptyMessageDelayed(102, 5000L);
        }
    }

    /**
     * Cancels a pending hide without scheduling a new one; used while a drag is active so the bar
     * stays up until the drag ends.
     */
    public final void removeHideBarMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MediaTimeHandler mediaTimeHandler = this.mTimeHandler;
        if (mediaTimeHandler != null) {
            mediaTimeHandler.removeMessages(102);
        }
    }

    /**
     * Toggles on visibility: VISIBLE goes through hideView, which may postpone during a drag, and
     * INVISIBLE or GONE goes through showView.
     */
    public void showOrHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30266, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View view = this.contentView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentView");
            view = null;
        }
        if (view.getVisibility() == View.VISIBLE) {
            hideView();
        } else {
            showView();
        }
    }

    /**
     * Forwards the playback progress unchanged; its scale is whatever AiSeekViewWrapper expects.
     */
    public void updateSeekBarProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 30267, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AiSeekViewWrapper aiSeekViewWrapper = this.aiSeekViewWrapper;
        if (aiSeekViewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("aiSeekViewWrapper");
            aiSeekViewWrapper = null;
        }
        aiSeekViewWrapper.updateSeekBarProgress(progress);
    }

    /**
     * Forwards the buffered progress unchanged to the wrapper's secondary bar.
     */
    public void updateSeekBarCacheProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 30268, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AiSeekViewWrapper aiSeekViewWrapper = this.aiSeekViewWrapper;
        if (aiSeekViewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("aiSeekViewWrapper");
            aiSeekViewWrapper = null;
        }
        aiSeekViewWrapper.updateSeekBarCacheProgress(progress);
    }

    /**
     * Truncates milliseconds to whole seconds before formatting, for example 125900 ms becomes 125
     * seconds.
     */
    public void updateAllTime(long millis) {
        if (PatchProxy.proxy(new Object[]{new Long(millis)}, this, changeQuickRedirect, false, 30269, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TextView textView = this.timeAll;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeAll");
            textView = null;
        }
        textView.setText(AiPlayerUtil.secondToTime((int) (millis / 1000)));
    }

    /**
     * Skipped while the wrapper shows its picture preview, so a drag preview's time text is not
     * overwritten by playback updates; the conversion truncates like updateAllTime.
     */
    public void updateCurrentTime(long millis) {
        if (PatchProxy.proxy(new Object[]{new Long(millis)}, this, changeQuickRedirect, false, 30270, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AiSeekViewWrapper aiSeekViewWrapper = this.aiSeekViewWrapper;
        TextView textView = null;
        if (aiSeekViewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("aiSeekViewWrapper");
            aiSeekViewWrapper = null;
        }
        if (!aiSeekViewWrapper.isShowPicture()) {
            TextView textView2 = this.timeCurrent;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("timeCurrent");
            } else {
                textView = textView2;
            }
            textView.setText(AiPlayerUtil.secondToTime((int) (millis / 1000)));
        }
    }

    /**
     * Delegates leaving to the logout component's view; if that service is not registered, nothing
     * happens.
     */
    public void exitRoom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30271, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ILogoutComponentService iLogoutComponentService = ComponentServiceManager.getInstance().getService(ILogoutComponentService.class);
        if (iLogoutComponentService != null) {
            iLogoutComponentService.showLogoutView();
        }
    }

    /**
     * Unregisters progress tracking with the key built in initViewModelAndOther, after the base
     * class has released its own resources.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30272, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.release();
        ProgressTracker2.getInstance().unregister(this.context, this.progressKey);
    }
}
