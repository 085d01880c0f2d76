/*
 * Shows an answer-result popup on top of an activity's content view. show stores the activity and
 * calls init, which inflates the layout once, attaches it to the activity's content container and
 * runs showAnim. showAnim looks up a UIData.UIItem for the answer type, fills the credit, energy,
 * answer, label and subject views, plays a sound, and drives an intro Lottie animation that hands
 * over to a looping one. A ClockCountDownHelper countdown started with 4000, or a tap on the
 * countdown container, calls release, which detaches the view, drops the view and activity
 * references and reports onClosed. The callback must be set before show so that onShowError,
 * onShowSuccess and onClosed reach it.
 */
package com.dradenor.yike.mvp.plugin.plugin.answerresult.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.img.ImageLoader;
import com.baidu.homework.livecommon.text.RichTextBuilder;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.util.SoundPlayer;
import com.example.lib_teach_base_plugin.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.logger.Logger2;
import com.syronix.util.AppStateUtil;
import com.dradenor.yike.mvp.plugin.common.util.ClockCountDownHelper;
import com.dradenor.yike.mvp.plugin.plugin.answerresult.InteractResultInfo;
import com.dradenor.yike.mvp.plugin.plugin.answerresult.base.IAnswerResultView;
import com.dradenor.yike.mvp.plugin.plugin.answerresult.base.IAnswerShowCallback;
import com.dradenor.yike.mvp.util.ChangeSkinUtil;

public class AnswerResultView implements IAnswerResultView {
    /**
     * Static and shared by every instance; each method passes it to PatchProxy.proxy before
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int INTERACT_SHOW_DURATION = 4000;
    /**
     * Set by show and cleared by release; init refuses to build the popup while it is null or
     * finishing.
     */
    private Activity activity;
    /**
     * The activity's android.R.id.content view that holds mRootView; release uses it to detach the
     * popup and then clears it.
     */
    private ViewGroup contentContainer;
    Logger2 log = new Logger2("AnswerResultView", true);
    private LottieAnimationView mLoopLottieView;
    private LinearLayout mResultInfoContainer;
    private View mRootView;
    private RecyclingImageView mResultClerkRightImg;
    private RecyclingImageView mResultClerkLeftImg;
    private TextView mResultClerkCredit;
    private TextView mResultClerkEnergy;
    private ImageView mResultClerkCreditIv;
    private ImageView mResultClerkEnergyIv;
    private TextView mResultClerkBottom;
    private LinearLayout mCountDownContainer;
    private TextView mResultClerkExtra;
    private TextView mCollectSubject;
    private TextView mCountDown;
    private LottieAnimationView mShowLottieView;
    /**
     * Loop-animation JSON; when it is non-empty at the start of showAnim, it is loaded into the
     * loop view part-way through the intro, and it is cleared when the intro ends.
     */
    private String mBackResult;
    private ViewGroup mResultTopClerkContainer;
    private ViewGroup mResultBottomClerkContainer;
    /**
     * Fixed at construction; its answerType picks the animations, sound, colours and which text
     * rows appear.
     */
    private InteractResultInfo interactResultInfo;
    private IAnswerShowCallback callback;
    /**
     * One-shot flag, so the loop JSON is parsed on at most one update frame per intro rather than
     * on every frame past the halfway point.
     */
    boolean isSetLottieAnimation = false;
    /**
     * Created when the countdown starts and released and cleared by release.
     */
    private ClockCountDownHelper countDownHelper;

    /**
     * The result data belongs to this instance; showAnim reads it again each time init runs.
     */
    public AnswerResultView(InteractResultInfo interactResultInfo) {
        this.interactResultInfo = interactResultInfo;
    }

    @Override
    public void setCallback(IAnswerShowCallback callback) {
        this.callback = callback;
    }

    @Override
    public void init() {
        // If PatchProxy reports the call as handled, the method returns without running its own
        // body; every method guarded this way follows the same rule.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48142, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null or finishing activity means there is no window to attach to, so init reports
        // onShowError, or only logs when no callback is set, and stops before any inflation.
        if (activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onShowError();
            } else {
                log.e("init", "callback为空！");
            }
            log.e("init", "初始化失败，返回！");
            return;
        }
        // The layout is inflated only once per instance lifetime of mRootView; release sets
        // mRootView to null, so a show after release inflates fresh views and rebinds every field
        // below.
        if (mRootView == null) {
            // Inflating with a null parent means the root's own layout_ attributes are not
            // applied; the view gets default layout params when it is added to the content
            // container.
            this.mRootView = LayoutInflater.from(this.activity).inflate(R.layout.mvp_plugin_answer_result_layout, (ViewGroup) null);
            this.mShowLottieView = (LottieAnimationView) this.mRootView.findViewById(R.id.high_level_mvp_result_anim_show);
            this.mLoopLottieView = (LottieAnimationView) this.mRootView.findViewById(R.id.high_level_mvp_result_anim_loop);
            this.mResultInfoContainer = (LinearLayout) this.mRootView.findViewById(R.id.mvp_result_info_container);
            this.mResultTopClerkContainer = (ViewGroup) this.mRootView.findViewById(R.id.mvp_result_clerk_container);
            this.mResultBottomClerkContainer = (ViewGroup) this.mRootView.findViewById(R.id.mvp_result_bottom_clerk_container);
            this.mCountDownContainer = (LinearLayout) this.mRootView.findViewById(R.id.mvp_result_info_count_down_container);
            this.mResultClerkCredit = (TextView) this.mRootView.findViewById(R.id.mvp_result_clerk_credit);
            this.mResultClerkEnergy = (TextView) this.mRootView.findViewById(R.id.mvp_result_clerk_energy);
            this.mResultClerkCreditIv = (ImageView) this.mRootView.findViewById(R.id.mvp_result_clerk_credit_iv);
            this.mResultClerkEnergyIv = (ImageView) this.mRootView.findViewById(R.id.mvp_result_clerk_energy_iv);
            this.mResultClerkBottom = (TextView) this.mRootView.findViewById(R.id.mvp_result_clerk_bottom);
            this.mResultClerkLeftImg = (RecyclingImageView) this.mRootView.findViewById(R.id.mvp_result_bottom_left_img);
            this.mResultClerkRightImg = (RecyclingImageView) this.mRootView.findViewById(R.id.mvp_result_bottom_right_img);
            this.mResultClerkExtra = (TextView) this.mRootView.findViewById(R.id.mvp_result_clerk_extra);
            this.mCollectSubject = (TextView) this.mRootView.findViewById(R.id.mvp_collectSubject);
            this.mCountDown = (TextView) this.mRootView.findViewById(R.id.mvp_result_info_count_down);
            // Tapping the countdown area closes the popup early through the same release path as
            // the end of the countdown.
            this.mCountDownContainer.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 48150, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AnswerResultView.this.log.e("close click", "手动关闭通用反馈结果弹窗！");
                    AnswerResultView.this.release();
                }
            });
        }
        // If the view is already a child of this activity's content container, it is removed first
        // so that addView does not receive a view that already has that parent.
        ViewGroup parent = (ViewGroup) this.mRootView.getParent();
        this.contentContainer = (ViewGroup) this.activity.findViewById(android.R.id.content);
        if (parent == this.contentContainer) {
            this.contentContainer.removeView(this.mRootView);
        }
        this.contentContainer.addView(this.mRootView);
        // onShowSuccess is reported after showAnim returns, even when no UIItem was found for the
        // answer type.
        showAnim();
        if (this.callback != null) {
            this.callback.onShowSuccess();
        }
    }

    /**
     * Converts dp to pixels for the bottom container's top margin, for example 13 gives
     * ScreenUtil.dp2px(13f); the cast requires the container's parent to be a LinearLayout.
     */
    private void setBottomContainerTopHeight(int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 48143, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LinearLayout.LayoutParams clerkParams = (LinearLayout.LayoutParams) this.mResultBottomClerkContainer.getLayoutParams();
        clerkParams.topMargin = ScreenUtil.dp2px((float) height);
        this.mResultBottomClerkContainer.setLayoutParams(clerkParams);
    }

    /**
     * Picks the intro and loop animations: answer types 0, 1, 2, 3, 4, 9 and 11 use fixed raw
     * resources, where 1 and 2 share a pair, and any other type, such as 5, uses the item's
     * showAnim and loopAnim.
     */
    private void dealDefault(UIData.UIItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 48144, new Class[]{UIData.UIItem.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (this.interactResultInfo.answerType) {
            case 0:
                this.mShowLottieView.setAnimation(R.raw.mvp_right_show_once);
                this.mLoopLottieView.setAnimation(R.raw.mvp_right_show_back);
                return;
            case 1:
            case 2:
                this.mShowLottieView.setAnimation(R.raw.mvp_not_answer_show_once);
                this.mLoopLottieView.setAnimation(R.raw.mvp_not_answer_show_back);
                return;
            case 3:
                this.mShowLottieView.setAnimation(R.raw.mvp_join_show_once);
                this.mLoopLottieView.setAnimation(R.raw.mvp_join_show_back);
                return;
            case 4:
                this.mShowLottieView.setAnimation(R.raw.mvp_wrong_show_once);
                this.mLoopLottieView.setAnimation(R.raw.mvp_wrong_show_back);
                return;
            case 9:
                this.mShowLottieView.setAnimation(R.raw.mvp_has_answered_show_once);
                this.mLoopLottieView.setAnimation(R.raw.mvp_has_answered_show_back);
                return;
            case 11:
                this.mShowLottieView.setAnimation(R.raw.half_right_appear);
                this.mLoopLottieView.setAnimation(R.raw.half_right_stay);
                return;
            default:
                this.mShowLottieView.setAnimation(item.showAnim);
                this.mLoopLottieView.setAnimation(item.loopAnim);
                return;
        }
    }

    private String getOnceKey() {
        switch (this.interactResultInfo.answerType) {
            case 0:
                return "rightLot";
            case 1:
            case 2:
                return "noJoinLot";
            case 3:
                return "activeLot";
            case 4:
                return "wrongLot";
            default:
                return null;
        }
    }

    private String getBackKey() {
        switch (this.interactResultInfo.answerType) {
            case 0:
                return "rightBackLot";
            case 1:
            case 2:
                return "noJoinBackLot";
            case 3:
                return "activeBackLot";
            case 4:
                return "wrongBackLot";
            default:
                return null;
        }
    }

    /**
     * Fills the popup from interactResultInfo and the matching UIItem, then either jumps straight
     * to the countdown or plays the intro animation and starts the countdown from its listener.
     */
    private void showAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48145, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The item comes from the answer type together with isYaya; when it is null, all text,
        // sound and animation selection is skipped, but the countdown logic below still runs.
        UIData.UIItem item = UIData.getUIItem(this.interactResultInfo.answerType, this.interactResultInfo.isYaya);
        if (item != null) {
            this.log.e("show", "item不为空：" + item.toString());
            this.log.e("show", "interactResultInfo：" + this.interactResultInfo.toString());
            // soundType 1 plays the suggestion sound; any other value plays the good-result sound.
            if (item.soundType == 1) {
                SoundPlayer.getInstance().play(R.raw.mvp_answer_result_suggest);
            } else {
                SoundPlayer.getInstance().play(R.raw.mvp_answer_result_good);
            }
            dealDefault(item);
            // The item's width and height are written directly into layout params, so they are
            // taken as pixels.
            setAnimSize(item.animWidth, item.animHeight);
            // Text and icon are hidden together
            // when the clerk string is empty.
            this.mResultClerkCredit.setVisibility(TextUtils.isEmpty(this.interactResultInfo.creditClerk) ? View.GONE : View.VISIBLE);
            this.mResultClerkCreditIv.setVisibility(TextUtils.isEmpty(this.interactResultInfo.creditClerk) ? View.GONE : View.VISIBLE);
            // The credit icon is set through the skin lookup first, with the item's drawable as
            // the fallback.
            changeCurrencySkin(item.creditIcon);
            this.mResultClerkCredit.setTextColor(this.activity.getResources().getColor(item.creditColor));
            this.mResultClerkCredit.setText(this.interactResultInfo.creditClerk);
            this.mResultClerkEnergy.setVisibility(TextUtils.isEmpty(this.interactResultInfo.energyClerk) ? View.GONE : View.VISIBLE);
            this.mResultClerkEnergyIv.setVisibility(TextUtils.isEmpty(this.interactResultInfo.energyClerk) ? View.GONE : View.VISIBLE);
            // Unlike the credit icon, the energy icon is always loaded from the item's resource
            // id, with no skin lookup.
            ImageLoader.with(this.mResultClerkEnergyIv.getContext()).load(Integer.valueOf(item.energyIcon)).into(this.mResultClerkEnergyIv);
            this.mResultClerkEnergy.setTextColor(this.activity.getResources().getColor(item.energyColor));
            this.mResultClerkEnergy.setText(this.interactResultInfo.energyClerk);
            // For answer type 4 with either answer present, the bottom row shows the user's answer
            // and the extra row shows the right answer; in every other case the bottom row shows
            // tipsContent and bottomContent stays empty. Example: type 4, selfAnswer "B",
            // rightAnswer empty gives a bottom tip of "B" and an empty extra row.
            String bottomTip;
            String bottomContent = "";
            if (this.interactResultInfo.answerType == 4) {
                if (!TextUtils.isEmpty(this.interactResultInfo.rightAnswer) || !TextUtils.isEmpty(this.interactResultInfo.selfAnswer)) {
                    bottomTip = this.interactResultInfo.selfAnswer;
                    bottomContent = this.interactResultInfo.rightAnswer;
                } else {
                    bottomTip = this.interactResultInfo.tipsContent;
                }
            } else {
                bottomTip = this.interactResultInfo.tipsContent;
            }
            this.mResultClerkBottom.setVisibility(TextUtils.isEmpty(bottomTip) ? View.GONE : View.VISIBLE);
            this.mResultClerkBottom.setTextColor(this.activity.getResources().getColor(item.bottomColor));
            this.mResultClerkBottom.setText(bottomTip);
            // A label image appears only for answer types 0, 3 and 5 with a non-empty labelUrl;
            // labelPosition 1 uses the right image and any other value uses the left one, and the
            // same default drawable is passed for both resource arguments of bind.
            if ((this.interactResultInfo.answerType == 3 || this.interactResultInfo.answerType == 0 || this.interactResultInfo.answerType == 5) && !TextUtils.isEmpty(this.interactResultInfo.labelUrl)) {
                if (this.interactResultInfo.labelPosition == 1) {
                    this.mResultClerkRightImg.setVisibility(View.VISIBLE);
                    this.mResultClerkRightImg.bind(this.interactResultInfo.labelUrl, getDefaultLabelId(this.interactResultInfo), getDefaultLabelId(this.interactResultInfo));
                } else {
                    this.mResultClerkLeftImg.setVisibility(View.VISIBLE);
                    this.mResultClerkLeftImg.bind(this.interactResultInfo.labelUrl, getDefaultLabelId(this.interactResultInfo), getDefaultLabelId(this.interactResultInfo));
                }
            }
            // The extra row can only become visible in the type-4 case above, because only that
            // case sets bottomContent.
            this.mResultClerkExtra.setVisibility(TextUtils.isEmpty(bottomContent) ? View.GONE : View.VISIBLE);
            this.mResultClerkExtra.setTextColor(this.activity.getResources().getColor(item.bottomColor));
            this.mCollectSubject.setVisibility(TextUtils.isEmpty(this.interactResultInfo.collectSubject) ? View.GONE : View.VISIBLE);
            this.mCollectSubject.setText(this.interactResultInfo.collectSubject);
            // hasClerk is true only for answer type 4 when at least one of the credit or energy
            // texts is present.
            boolean hasClerk = this.interactResultInfo.answerType == 4 && (!TextUtils.isEmpty(this.interactResultInfo.creditClerk) || !TextUtils.isEmpty(this.interactResultInfo.energyClerk));
            // The bottom container gets the item's background and a 13 dp top margin only when the
            // item allows a background and hasClerk holds; otherwise the margin is 0 and the
            // background is removed.
            if (item.hasBottomClerkBg && hasClerk) {
                this.mResultBottomClerkContainer.setBackgroundResource(item.bottomClerkBg);
                setBottomContainerTopHeight(13);
            } else {
                setBottomContainerTopHeight(0);
                this.mResultBottomClerkContainer.setBackgroundDrawable(null);
            }
            if (TextUtils.isEmpty(this.interactResultInfo.creditClerk) && TextUtils.isEmpty(this.interactResultInfo.energyClerk)) {
                setBottomContainerTopHeight(0);
            }
            // Replaces the plain text set above with two styled lines: each starts with a label in
            // the item's bottom colour, followed by the answer in its own fixed colour. The top
            // clerk container also gets a 20 dp top margin in this case.
            if (this.interactResultInfo.answerType == 4 && (!TextUtils.isEmpty(this.interactResultInfo.rightAnswer) || !TextUtils.isEmpty(this.interactResultInfo.selfAnswer))) {
                RichTextBuilder richTextBuilder = new RichTextBuilder();
                richTextBuilder.append(this.activity.getResources().getString(R.string.mvp_plugin_answer_result_user_answer)).color(this.activity.getResources().getColor(item.bottomColor)).append(bottomTip).color(this.activity.getResources().getColor(R.color.mvp_plugin_answer_result_my_answer));
                richTextBuilder.applyTo(this.activity, this.mResultClerkBottom);
                RichTextBuilder richTextBuilder2 = new RichTextBuilder();
                richTextBuilder2.append(this.activity.getResources().getString(R.string.mvp_plugin_answer_result_right_answer)).color(this.activity.getResources().getColor(item.bottomColor)).append(bottomContent).color(this.activity.getResources().getColor(R.color.mvp_plugin_answer_result_right_answer));
                richTextBuilder2.applyTo(this.activity, this.mResultClerkExtra);
                LinearLayout.LayoutParams clerkParams = (LinearLayout.LayoutParams) this.mResultTopClerkContainer.getLayoutParams();
                clerkParams.topMargin = ScreenUtil.dp2px(20.0f);
                this.mResultTopClerkContainer.setLayoutParams(clerkParams);
            }
        } else {
            this.log.e("show", "item为空！");
        }
        // When the app is not active, the intro animation is not played. The countdown starts here.
        // Otherwise the countdown waits for the intro's onAnimationStart below.
        if (!AppStateUtil.isAppActive(this.activity.getApplication())) {
            // Jump straight to the last frame of the intro animation and start the countdown
            this.mShowLottieView.setProgress(1.0f);
            this.mLoopLottieView.setVisibility(View.GONE);
            this.mShowLottieView.setVisibility(View.VISIBLE);
            // The info container is scaled to 1 over 200 ms, the same step that onAnimationStart
            // performs in the active branch.
            this.mResultInfoContainer.animate().setDuration(200L).scaleX(1.0f).scaleY(1.0f).start();
            this.countDownHelper = new ClockCountDownHelper();
            this.countDownHelper.setClockAdapter(new ClockCountDownHelper.ClockAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void countDownTime(long time, String ms2) {
                    if (PatchProxy.proxy(new Object[]{new Long(time), ms2}, this, changeQuickRedirect, false, 48151, new Class[]{Long.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Shows the remaining time value followed by "s", for example 3 becomes "3s".
                    AnswerResultView.this.mCountDown.setText(time + "s");
                }

                @Override
                public void countDownFinish() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48152, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    AnswerResultView.this.log.e("closeCountDown", "倒计时结束，关闭互动反馈结果弹窗！");
                    // Countdown completion closes the popup the same way a tap does.
                    AnswerResultView.this.release();
                }
            });
            this.countDownHelper.start(4000L);
        } else {
            this.mShowLottieView.setVisibility(View.VISIBLE);
            this.mLoopLottieView.setVisibility(View.GONE);
            // The loop JSON is loaded during the intro only when mBackResult is non-empty.
            this.isSetLottieAnimation = !TextUtils.isEmpty(this.mBackResult);
            this.mShowLottieView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 48153, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The first frame past half of the intro, for example at fraction 0.51, loads
                    // the loop JSON; the flag is then cleared so later frames do nothing.
                    if (AnswerResultView.this.isSetLottieAnimation && animation.getAnimatedFraction() > 0.5d) {
                        AnswerResultView.this.isSetLottieAnimation = false;
                        AnswerResultView.this.mLoopLottieView.setAnimationFromJson(AnswerResultView.this.mBackResult, null);
                    }
                }
            });
            this.mShowLottieView.addAnimatorListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 48154, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onAnimationEnd(animation);
                    // At the end of the intro, the loop view is shown and started and the intro
                    // view is paused and hidden, so only one animation is visible at a time.
                    AnswerResultView.this.mBackResult = null;
                    AnswerResultView.this.mLoopLottieView.setVisibility(View.VISIBLE);
                    AnswerResultView.this.mLoopLottieView.playAnimation();
                    AnswerResultView.this.mShowLottieView.pauseAnimation();
                    AnswerResultView.this.mShowLottieView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 48155, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onAnimationStart(animation);
                    // Starting the countdown here means the 4000 is counted from the first intro
                    // frame, not from when the popup was attached.
                    AnswerResultView.this.mResultInfoContainer.animate().setDuration(200L).scaleX(1.0f).scaleY(1.0f).start();
                    AnswerResultView.this.countDownHelper = new ClockCountDownHelper();
                    AnswerResultView.this.countDownHelper.setClockAdapter(new ClockCountDownHelper.ClockAdapter() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void countDownTime(long time, String ms2) {
                            if (PatchProxy.proxy(new Object[]{new Long(time), ms2}, this, changeQuickRedirect, false, 48156, new Class[]{Long.TYPE, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            AnswerResultView.this.mCountDown.setText(time + "s");
                        }

                        @Override
                        public void countDownFinish() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48157, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            AnswerResultView.this.log.e("closeCountDown", "倒计时结束，关闭互动反馈结果弹窗！");
                            AnswerResultView.this.release();
                        }
                    });
                    AnswerResultView.this.countDownHelper.start(4000L);
                }
            });
            // Started once its listeners are on: an animation already loaded starts at once.
            this.mShowLottieView.playAnimation();
        }
    }

    /**
     * Tries the skin image named in the ChangeSkinUtil configuration first; only when
     * changeCurrencySkinByViewAndImg returns false is the given drawable id loaded into the credit
     * icon.
     */
    private void changeCurrencySkin(int id) {
        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 48146, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String imgStr = ChangeSkinUtil.getInClassByJsonObject().currencyView.commonCurrencyView.normalCurrencyImg;
        if (!ChangeSkinUtil.changeCurrencySkinByViewAndImg(true, this.mResultClerkCreditIv, imgStr)) {
            ImageLoader.with(this.mResultClerkCreditIv.getContext()).load(Integer.valueOf(id)).into(this.mResultClerkCreditIv);
        }
    }

    /**
     * label 2 maps to mvp_popup_jingying_icon and 3 to mvp_popup_xueba_icon; label 1 and any other
     * value, such as 0, map to mvp_popup_youxiu_icon.
     */
    private int getDefaultLabelId(InteractResultInfo info) {
        switch (info.label) {
            case 1:
                return R.drawable.mvp_popup_youxiu_icon;
            case 2:
                return R.drawable.mvp_popup_jingying_icon;
            case 3:
                return R.drawable.mvp_popup_xueba_icon;
            default:
                return R.drawable.mvp_popup_youxiu_icon;
        }
    }

    /**
     * Gives the intro and loop views the same size so that the hand-over between them does not
     * shift the layout; the casts require both views to sit in a FrameLayout.
     */
    private void setAnimSize(int with, int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(with), new Integer(height)}, this, changeQuickRedirect, false, 48147, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        FrameLayout.LayoutParams showParams = (FrameLayout.LayoutParams) this.mShowLottieView.getLayoutParams();
        showParams.width = with;
        showParams.height = height;
        this.mShowLottieView.setLayoutParams(showParams);
        FrameLayout.LayoutParams loopParams = (FrameLayout.LayoutParams) this.mLoopLottieView.getLayoutParams();
        loopParams.width = with;
        loopParams.height = height;
        this.mLoopLottieView.setLayoutParams(loopParams);
    }

    @Override
    public void show(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 48148, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity = activity;
        init();
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48149, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mShowLottieView != null) {
            // The intro view is paused and its reference dropped.
            this.mShowLottieView.pauseAnimation();
            this.mShowLottieView = null;
        }
        if (this.mRootView != null && this.contentContainer != null) {
            // The view is removed only while the content container is still its parent.
            if (this.mRootView.getParent() == this.contentContainer) {
                this.contentContainer.removeView(this.mRootView);
            }
            this.contentContainer = null;
            this.mRootView = null;
        }
        // With the activity cleared, a later init without a new show reports onShowError.
        this.activity = null;
        if (this.callback != null) {
            this.log.e("close", "关闭互动题结果反馈弹窗回调不为空！");
            this.callback.onClosed();
        } else {
            this.log.e("close", "关闭互动题结果反馈弹窗回调为空！");
        }
        // When release is reached from countDownFinish, the helper is released from within its own
        // finish callback.
        if (this.countDownHelper != null) {
            this.countDownHelper.release();
            this.countDownHelper = null;
        }
    }
}
