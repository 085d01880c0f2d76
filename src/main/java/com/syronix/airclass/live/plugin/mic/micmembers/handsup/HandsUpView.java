/*
 * Shows the hands-up panel in a live lesson as a RelativeLayout that inflates its own layout,
 * attaches itself either to the requester's mic area (split screen) or to the activity content
 * frame, and redraws its widgets for the status code passed to updateHandsStatus. The public
 * wrappers map lesson events to those codes, and some also push a status back to the
 * HandsUpPresenter. Taps on the hand button go to the presenter, while taps on the arrow image
 * toggle the expanded panel. setPresenter must run before any method that reads mPresenter, and
 * methods that read input.mType need the MicStreamPlugin constructor.
 */
package com.syronix.airclass.live.plugin.mic.micmembers.handsup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.BitmapTransformers;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.MicMemberModel;
import com.baidu.homework.common.utils.ImageUrlUtil;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.helper.TaskHelper;
import com.baidu.homework.livecommon.log.ErrorLogger;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.common.statistics.ExamStatistics;
import com.syronix.airclass.live.log.LiveLogger;
import com.syronix.airclass.live.plugin.base.LessonType;
import com.syronix.airclass.live.plugin.mic.api.MicStreamPlugin;
import com.syronix.airclass.live.plugin.mic.api.MicViewController;
import com.syronix.airclass.live.plugin.questioncard.card.QuestionCardAnimHelper;

public class HandsUpView extends RelativeLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HandsUpPresenter mPresenter;
    private TextView mHand;
    private ImageView imageView;
    private FrameLayout mBottomContainer;
    private View mRootView;
    private FrameLayout mHandContainer;
    private FrameLayout mContainer;
    private TextView mTvContent;
    private ProgressBar progressBar;
    private Context mContext;
    private MicStreamPlugin input;
    private MicViewController mRequester;
    /**
     * These are the codes understood by updateHandsStatus. The wrapper methods below pass the
     * matching literals 1 to 4. Code 8 has no case of its own, so it gets only the shared reset.
     */
    private static final int STATUS_START_HAND = 1;
    private static final int STATUS_START_HANDED = 3;



    private static final int STATUS_START_HAND_LOADING = 2;
    private static final int STATUS_START_SAYING = 4;
    private static final int STATUS_START_OTHER_SAYING = 5;
    private static final int STATUS_STOP_HAND = 8;
    /**
     * This flag gates the hand button. When it is false, a tap is only logged as blocked and no
     * hands-up is applied.
     */
    private boolean canClick = true;

    private BitmapTransformers.Transformer mTransformer;

    private RecyclingImageView mTeacherIcon;
    /**
     * Created in initAnimHelper on the main looper. Its queue is cleared both on detach and in
     * onStop.
     */
    public Handler animHandler;
    public boolean isMicing = false;

    /**
     * This constructor leaves input null, so any call that reads input.mType (updateHandsStatus,
     * the arrow toggle, otherSaying) needs the MicStreamPlugin constructor instead.
     */
    @Deprecated
    public HandsUpView(Activity context, boolean isSplitScreen, MicViewController requester) {
        super(context);
        mRequester = requester;
        initView(context);
        addView(context, isSplitScreen);
        initData();
    }

    public HandsUpView(MicStreamPlugin input, boolean isSplitScreen, MicViewController requester) {
        super(input.mActivity);
        this.input = input;
        mRequester = requester;
        // initView must run before addView, because addView attaches the mRootView that initView
        // creates.
        initView(input.mActivity);
        addView(input.mActivity, isSplitScreen);
        initData();
    }

    /**
     * The XML constructors set neither a requester nor an input and do not call addView, so
     * hideHandsUp and the mType-dependent methods cannot run on a view built this way.
     */
    public HandsUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initData();
    }

    public HandsUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initData();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19577, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        if (animHandler != null) {
            // Passing null removes every pending callback and message, so nothing queued runs
            // against a detached view.
            animHandler.removeCallbacksAndMessages(null);
        }
    }

    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19578, new Class[0], void.class).isSupported) {
            return;
        }
        if (animHandler != null) {
            animHandler.removeCallbacksAndMessages(null);
        }
        // Detaches from whichever parent addView chose. removeAllViews then drops the inflated
        // children, and only the constructors inflate them, so the view shows nothing after
        // onStop.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 19579, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        mContext = context;
        // With attachToRoot set to true, inflate returns the root, so mRootView is this view
        // itself and the lookups below search its inflated children.
        mRootView = LayoutInflater.from(context).inflate(com.syronix.airclass.lib_teaching_plugin.R.layout.teaching_plugin_live_mic_hand, this, true);
        mContainer = mRootView.findViewById(com.syronix.airclass.lib_teaching_plugin.R.id.bottom_layout);
        mBottomContainer = mRootView.findViewById(com.syronix.airclass.lib_teaching_plugin.R.id.card_layout);
        mHand = mRootView.findViewById(com.syronix.airclass.lib_teaching_plugin.R.id.tv_hands_up);
        mTvContent = mRootView.findViewById(com.syronix.airclass.lib_teaching_plugin.R.id.tv_hands_content);
        mTeacherIcon = mRootView.findViewById(com.syronix.airclass.lib_teaching_plugin.R.id.hand_teacher_icon);
        progressBar = mRootView.findViewById(com.syronix.airclass.lib_teaching_plugin.R.id.progress_bar_hand);
        imageView = mRootView.findViewById(com.syronix.airclass.lib_teaching_plugin.R.id.live_lesson_hand_btn);
        mHandContainer = mRootView.findViewById(com.syronix.airclass.lib_teaching_plugin.R.id.hands_up_container);
        // The panel starts expanded, and each tap on imageView flips this flag.
        mIsExpand = true;
        mTransformer = new BitmapTransformers.Circle();
        // These bottom-gravity params apply in the split-screen path. In the other path,
        // addView(view, params) replaces them with the bottom-right params.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        mRootView.setLayoutParams(params);
        mHand.setOnClickListener(this);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19599, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                TaskHelper.run(new ResultCallback<Object>() {
                    @Override
                    public void callback(Object result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 19600, new Class[]{Object.class}, void.class).isSupported) {
                            return;
                        }
                        // The flag flips before the animation, so QuestionCardAnimHelper receives
                        // the new state. For example, a first tap sends false and collapses
                        // mContainer.
                        mIsExpand = !mIsExpand;
                        QuestionCardAnimHelper.animate(mContainer, mIsExpand, imageView, input.mType);
                    }
                });
            }
        });
        initAnimHelper();
        // Stays hidden until showHandsUp makes it visible.
        setVisibility(INVISIBLE);
    }

    public void setPresenter(HandsUpPresenter presenter) {
        if (PatchProxy.proxy(new Object[]{presenter}, this, changeQuickRedirect, false, 19580, new Class[]{HandsUpPresenter.class}, void.class).isSupported) {
            return;
        }
        mPresenter = presenter;
        // The presenter receives this view before its init runs.
        mPresenter.setView(this);
        mPresenter.init(mContext);
    }

    public HandsUpPresenter getPresenter() {
        return mPresenter;
    }

    public void updateHandsStatus(int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 19581, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Every call first restores a common base, so a status never inherits another status's
        // leftovers. For example, moving from 2 to 3 hides the spinner that status 2 showed and
        // puts the white text colour back before status 3 sets it to black.
        progressBar.setVisibility(GONE);
        mHand.setVisibility(VISIBLE);
        mHandContainer.setVisibility(VISIBLE);
        mHand.setTextColor(Color.WHITE);
        mTeacherIcon.setBackgroundResource(com.syronix.airclass.lib_teaching_plugin.R.drawable.live_ui_handview_circle_bg);
        // The arrow reflects mIsExpand. Only the collapsed icon has a separate math-lesson
        // variant.
        if (mIsExpand) {
            imageView.setImageResource(com.syronix.airclass.lib_teaching_plugin.R.drawable.live_lesson_shrink_down_up);
        } else {
            if (input.mType == LessonType.MATH_LIVE) {
                imageView.setImageResource(com.syronix.airclass.lib_teaching_plugin.R.drawable.live_lesson_shrink_down_math);
            } else {
                imageView.setImageResource(com.syronix.airclass.lib_teaching_plugin.R.drawable.live_lesson_shrink_down);
            }
        }

        switch (status) {
            case STATUS_START_HAND:
                // Panel widths are 350dp for statuses 1 to 3, 210dp for status 4 and 230dp for
                // status 5. Only the layout param value is changed here.
                mBottomContainer.getLayoutParams().width = ScreenUtil.dpToPx((LiveBaseActivity) mContext, 350.0F);
                mTvContent.setText("老师正在选同学上麦…");
                mHand.setText("举手");
                if (input.mType == LessonType.MATH_LIVE) {
                    mHand.setBackgroundResource(com.syronix.airclass.lib_teaching_plugin.R.drawable.mic_plugin_math_btn);
                    // Binds input.lessonSessionId as the image source, using the same drawable for
                    // placeholder and error, with a circular transform.
                    mTeacherIcon.bind(input.lessonSessionId, com.syronix.airclass.lib_teaching_plugin.R.drawable.teacher_default_avatar_math, com.syronix.airclass.lib_teaching_plugin.R.drawable.teacher_default_avatar_math, mTransformer);
                } else {
                    mHand.setBackgroundResource(com.syronix.airclass.lib_teaching_plugin.R.drawable.mic_plugin_btn);
                    mTeacherIcon.bind(input.lessonSessionId, com.syronix.airclass.lib_teaching_plugin.R.drawable.teacher_default_avatar_senior, com.syronix.airclass.lib_teaching_plugin.R.drawable.teacher_default_avatar_senior, mTransformer);
                }
                break;
            case STATUS_START_HANDED:
                mBottomContainer.getLayoutParams().width = ScreenUtil.dpToPx((LiveBaseActivity) mContext, 350.0F);
                mTvContent.setText("已举手，老师正在选同学…");
                mHand.setText("取消");
                mHand.setTextColor(Color.BLACK);
                mHand.setBackgroundResource(com.syronix.airclass.lib_teaching_plugin.R.drawable.mic_plugin_cancel_btn);
                if (input.mType == LessonType.MATH_LIVE) {
                    mTeacherIcon.bind(input.lessonSessionId, com.syronix.airclass.lib_teaching_plugin.R.drawable.teacher_default_avatar_math, com.syronix.airclass.lib_teaching_plugin.R.drawable.teacher_default_avatar_math, mTransformer);
                } else {
                    mTeacherIcon.bind(input.lessonSessionId, com.syronix.airclass.lib_teaching_plugin.R.drawable.teacher_default_avatar_senior, com.syronix.airclass.lib_teaching_plugin.R.drawable.teacher_default_avatar_senior, mTransformer);
                }
                break;
            // Status 2 blanks the button text and shows the spinner. It sets no background, so the
            // button keeps whatever background the previous status left.
            case STATUS_START_HAND_LOADING:
                mBottomContainer.getLayoutParams().width = ScreenUtil.dpToPx((LiveBaseActivity) mContext, 350.0F);
                mTvContent.setText("老师正在选同学上麦…");
                mHand.setText("");
                progressBar.setVisibility(VISIBLE);
                break;

            case STATUS_START_SAYING:
                mBottomContainer.getLayoutParams().width = ScreenUtil.dpToPx((LiveBaseActivity) mContext, 210.0F);
                mTvContent.setText("正在连麦发言中…");
                mHand.setVisibility(GONE);
                // Clears the circle background so only the animated icon shows. The drawable must
                // be an AnimationDrawable, or the cast below throws a ClassCastException.
                mTeacherIcon.setBackgroundColor(Color.TRANSPARENT);
                if (input.mType == LessonType.MATH_LIVE) {
                    mTeacherIcon.setImageDrawable(getResources().getDrawable(com.syronix.airclass.lib_teaching_plugin.R.drawable.mic_icon_math_anim));
                } else {
                    mTeacherIcon.setImageDrawable(getResources().getDrawable(com.syronix.airclass.lib_teaching_plugin.R.drawable.mic_icon_anim));
                }
                AnimationDrawable animationDrawable = (AnimationDrawable) mTeacherIcon.getDrawable();
                animationDrawable.start();
                break;
            // Status 5 sets no text or image of its own. otherSaying fills both in after calling
            // this.
            case STATUS_START_OTHER_SAYING:
                mBottomContainer.getLayoutParams().width = ScreenUtil.dpToPx((LiveBaseActivity) mContext, 230.0F);
                mHand.setVisibility(GONE);
                mHandContainer.setVisibility(GONE);
                break;
            // Any other code, including 8, keeps only the shared reset above the switch.
            default:
                break;
        }
    }

    private void addView(Activity context, boolean isSplitScreen) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(isSplitScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19582, new Class[]{Activity.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (isSplitScreen) {
            // In split-screen mode the requester hosts the view, and no margins are applied.
            mRequester.addMicView(mRootView);
            ErrorLogger.log("handsUp add SplitScreen view -- 添加到三分屏");
        } else {
            // Places the view at the bottom right of the activity content, with a 12dp right
            // margin and a 20dp bottom margin.
            FrameLayout content = context.findViewById(android.R.id.content);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams
                    .WRAP_CONTENT);
            params.rightMargin = ScreenUtil.dpToPx(12.0F);
            params.bottomMargin = ScreenUtil.dpToPx(20.0F);
            params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            content.addView(mRootView, params);
            ErrorLogger.log("handsUp add no SplitScreen view -- 添加到非三分屏");
        }
        // Both branches leave the view invisible until showHandsUp is called.
        setVisibility(INVISIBLE);
    }

    private boolean mIsExpand;

    public void showHandsUp(boolean isSplitScreen) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSplitScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19583, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        setVisibility(VISIBLE);
        LiveLogger.log("YK_N157_119_1");
        ErrorLogger.log("hands up view  visibile and show ");
        // 1 is STATUS_START_HAND, the initial "raise hand" state.
        updateHandsStatus(1);
    }

    public void startHandsUpAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19584, new Class[0], void.class).isSupported) {
            return;
        }
        // 2 is STATUS_START_HAND_LOADING, which shows the spinner while the request is in flight.
        updateHandsStatus(2);
    }

    public void iceSuccessConnected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19585, new Class[0], void.class).isSupported) {
            return;
        }
        // 3 is STATUS_START_HANDED, which shows the raised state with a black cancel button.
        updateHandsStatus(3);
    }

    public void cancelHandsUpAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19586, new Class[0], void.class).isSupported) {
            return;
        }
        updateHandsStatus(1);
        // Resets the presenter to status 0 after the view resets, so the two are back in the
        // unraised state together.
        mPresenter.setStatus(0);
    }

    public void hideHandsUp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19587, new Class[0], void.class).isSupported) {
            return;
        }
        ErrorLogger.log("hands up view go to remove ");
        // The requester is told first. GONE, unlike INVISIBLE, takes no layout space, and the
        // reset to 1 makes the next showHandsUp start from the plain hand state. mRequester must
        // be set, which only the Activity and MicStreamPlugin constructors do.
        mRequester.dismissMicView();
        setVisibility(GONE);
        updateHandsStatus(1);
        mPresenter.setStatus(0);
    }

    public void showMicingAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19588, new Class[0], void.class).isSupported) {
            return;
        }
        // 4 is STATUS_START_SAYING, the speaking animation.
        updateHandsStatus(4);
    }

    public boolean isHandsUp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19589, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Delegates to the presenter's applied flag and needs setPresenter to have run.
        return mPresenter.isHandsUpApplied();
    }

    public void otherSaying(final MicMemberModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 19590, new Class[]{MicMemberModel.class}, void.class).isSupported) {
            return;
        }
        // The status call comes first because status 5 sets no text. The text is then filled in; a
        // member named "A" gives "A 发言中". The avatar goes through ImageUrlUtil, with a fallback
        // icon that depends on the lesson type.
        updateHandsStatus(STATUS_START_OTHER_SAYING);
        mTvContent.setText(model.uname + " 发言中");
        if (input.mType == LessonType.MATH_LIVE) {
            mTeacherIcon.bind(ImageUrlUtil.getUrl(model.avatar), com.syronix.airclass.lib_teaching_plugin.R.drawable.mic_icon_other_math, com.syronix.airclass.lib_teaching_plugin.R.drawable.mic_icon_other_math, mTransformer);
        } else {
            mTeacherIcon.bind(ImageUrlUtil.getUrl(model.avatar), com.syronix.airclass.lib_teaching_plugin.R.drawable.mic_icon_other, com.syronix.airclass.lib_teaching_plugin.R.drawable.mic_icon_other, mTransformer);
        }
    }

    public void otherSayed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19591, new Class[0], void.class).isSupported) {
            return;
        }
        // Returns to status 3 (cancel button) when the presenter reports an applied hand, and to
        // status 1 otherwise.
        if (isHandsUp()) {
            updateHandsStatus(STATUS_START_HANDED);
        } else {
            updateHandsStatus(STATUS_START_HAND);
        }
    }

    public void updateVoiceSize(int value) {
    }

    @Override
    public void onClick(View v) {
        // These locals are declared before the patch guard. They stay at 0 when no presenter is
        // set.
        long startTime = 0;
        int index = 0;
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19592, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        if (canClick) {
            // A tap applies the hands-up through the presenter only while canClick is true.
            // Otherwise the blocked tap is logged with the presenter's start time and member
            // index, or with zeros.
            mPresenter.applyHandsUp();
        } else {
            HandsUpPresenter presenter = mPresenter;
            if (presenter != null) {
                startTime = presenter.startTime;
                index = mPresenter.micMemberIndex;
            }
            ExamStatistics.logRaiseHandBlocked(input, index, startTime, "用户点击举手按钮，但是不能举手,可能正在显示连麦动画，还不让举手");
        }
    }

    public void showCancelHandsUpDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19593, new Class[0], void.class).isSupported) {
            return;
        }
        // The cast throws a ClassCastException if the context is not a LiveBaseActivity. The null
        // branch is reached only when mContext itself is null.
        LiveBaseActivity activity = (LiveBaseActivity) mContext;
        if (activity == null) {
            long startTime = 0;
            int index = 0;
            HandsUpPresenter presenter = mPresenter;
            if (presenter != null) {
                startTime = presenter.startTime;
                index = mPresenter.micMemberIndex;
            }
            // Logs the failure with the presenter's plugin, or with null when there is no
            // presenter, and then leaves without touching the requester.
            ExamStatistics.logCancelError(mPresenter == null ? null : mPresenter.getPlugin(), index, startTime, "取消举手的时候出现错误（activity=null）", true);
            return;
        }
        if (mRequester != null) {
            // No dialog is built here. The method only asks the requester, when one is set, to
            // show its mic view.
            mRequester.showMicView();
        }
    }

    public void setUserPrivilege(boolean privilege) {
        if (PatchProxy.proxy(new Object[]{new Byte(privilege ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19594, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // The privilege is kept in the presenter, and isUserPrivilege reads it back from there.
        mPresenter.setUserPrivilege(privilege);
    }

    public boolean isUserPrivilege() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19595, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return mPresenter.hasUserPrivilege();
    }

    public void setNowStatus(int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 19596, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Sets the presenter's status directly and does not redraw this view.
        mPresenter.setStatus(status);
    }

    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    private void initAnimHelper() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19597, new Class[0], void.class).isSupported) {
            return;
        }
        // Because the handler is bound to the main looper, anything posted to it runs on the UI
        // thread, whichever thread posts.
        animHandler = new Handler(Looper.getMainLooper());
    }

    private void initData() {
    }

    public void showHandAnim() {
    }

    public void cacelMicingAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19598, new Class[0], void.class).isSupported) {
            return;
        }
        // Returns the panel to status 1, the plain hand state, without changing the presenter's
        // status.
        updateHandsStatus(1);
    }
}
