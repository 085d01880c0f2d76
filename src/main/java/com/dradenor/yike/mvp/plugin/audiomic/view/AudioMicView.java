/*
 * Drives the bottom bar for voice co-mic in class: a main bar with an avatar, a tips line and a
 * hand-raise button, plus a small arrow tab that collapses and expands that bar. Public event
 * methods such as showMainView, handing, handSuccess, choseed, micOn and micOff set the button
 * status and the current speaker, then refresh the bar through updateMainView or updateMicingBtn.
 * Views are inflated lazily, reused until release, and re-attached through checkViewParent so
 * addView never gets a view that already has a parent. Button clicks go out through the
 * AudioMicRequester, and its results come back through the hand and cancel methods.
 */
package com.dradenor.yike.mvp.plugin.audiomic.view;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.InClassSkin;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.baidu.homework.livecommon.LiveApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib_teaching_mix.R;
import com.dradenor.yike.mvp.plugin.audiomic.AudioMicPlugin;
import com.dradenor.yike.mvp.plugin.audiomic.model.AudioMicBtnStatus;
import com.dradenor.yike.mvp.plugin.audiomic.model.AudioMicMemberBean;
import com.dradenor.yike.mvp.plugin.audiomic.requester.AudioMicRequester;
import com.dradenor.yike.mvp.util.ChangeSkinUtil;

/**
 * 语音连麦视图
 */

public class AudioMicView {
    private static final String TAG = "AudioMicView";
    /**
     * Passed to each PatchProxy call below; when a patch supports the method, the call reports
     * isSupported and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives hand-up and cancel-hand-up clicks; may be null, in which case the click handler
     * does nothing.
     */
    private final AudioMicRequester requester;
    /**
     * Hosts the main bar and, while expanded, the arrow tab; its context is also used to inflate
     * both layouts.
     */
    private ViewGroup mainParent;
    /**
     * Hosts the arrow tab only while the bar is collapsed.
     */
    private ViewGroup arrowParent;
    private View mIvPullUp;
    private View mIvPullDown;
    private View mainView;
    private View mRootPullUpView;
    /**
     * Bar height in pixels, also used as the arrow tab's bottom margin while expanded so the tab
     * sits right on top of the bar.
     */
    private final int mainViewHeight;
    /**
     * Member currently speaking, or null when nobody is; drives the avatar, the mic animation and
     * the tips text.
     */
    private AudioMicMemberBean micingUser = null;
    /**
     * 0 is treated as not yet loaded, so updateMicingBtn asks ChangeSkinUtil again while it stays
     * 0; value 1 keeps the skin's text color in the Micing state.
     */
    private int skinType=0;


    private FrameLayout flRootLayout;
    private RelativeLayout rlAvatar;
    private RecyclingImageView ivAvatar;
    private LottieAnimationView lvMic;
    private TextView tvTips;
    private LinearLayout llHandBtn;
    private ImageView ivHandLoading;
    private TextView tvHand;

    /**
     * True while the bar is collapsed; the arrow tab's click reads it to pick show or hide.
     */
    boolean isMin = false;

    /**
     * Button state; selects button text, colors and spinner, the tips text when nobody speaks, and
     * the isHandsUp result.
     */
    private AudioMicBtnStatus status = AudioMicBtnStatus.Handable;

    /**
     * Only reads the bar height here; no view is inflated until showMainView or
     * checkMainViewAvailable runs.
     */
    public AudioMicView(ViewGroup mainParent,
                        ViewGroup arrowParent,
                        AudioMicRequester requester) {
        this.mainParent = mainParent;
        this.arrowParent = arrowParent;
        mainViewHeight = ScreenUtil.getDimension(R.dimen.audio_mic_bar_height);
        this.requester = requester;
    }

    /**
     * 显示主视图
     */
    public void showMainView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46041, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AudioMicPlugin.L.e(TAG, "显示主视图");

        // Attach and skin the bar first, then place the tab in its expanded spot; status is reset
        // to Handable before the refresh so a state left from an earlier session is not shown.
        initMainView();
        mainView.setVisibility(View.VISIBLE);
        initPullUpView();
        updatePullUpView(false);
        status = AudioMicBtnStatus.Handable;
        updateMainView();
    }

    /**
     * Refreshes avatar, button and tips together from status and micingUser.
     */
    private void updateMainView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46042, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateAvatar();
        updateMicingBtn();
        updateMicTips();
    }

    private void updateAvatar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46043, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null view means the layout has not been inflated yet, so there is nothing to update.
        if (ivAvatar == null) {
            return;
        }

        if (micingUser != null) {
            // The default avatar serves as both placeholder and error image while the speaker's
            // avatar loads.
            ivAvatar.bind(micingUser.avatar, R.drawable.audio_mic_avatar_default, R.drawable.audio_mic_avatar_default);
            startMicingAnim();
        } else {
            if ((status != AudioMicBtnStatus.Handing) && (status != AudioMicBtnStatus.Publishing)) {
                ivAvatar.setImageResource(R.drawable.audio_mic_avatar_default);
            } else {
                ivAvatar.setImageResource(R.drawable.audio_mic_avatar_default);
            }
            // Nobody is speaking, so the mic animation is paused and hidden.
            clearMicingAnim();
        }
    }

    private void updateMicTips() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46044, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (tvTips == null) {
            return;
        }
        if (micingUser != null) {
            // Comparing the speaker's uid with the logged-in account picks the self text over the
            // other-speaker text.
            if (micingUser.uid == LiveApp.getAccountManager().getUid()) {
                tvTips.setText(R.string.audio_mic_me_speaking_tips);
            } else {
                String uname;
                // Names longer than 7 characters are cut to their first 7 plus "...", so a
                // 10-character name shows 7 characters and the ellipsis; shorter or null names go
                // into the format string unchanged.
                if (micingUser.uname != null && micingUser.uname.length() > 7) {
                    uname = micingUser.uname.substring(0, 7) + "...";
                    tvTips.setText(String.format(LiveApp.getContext().getString(R.string.audio_mic_other_speaking_tips), uname));
                } else {
                    tvTips.setText(String.format(LiveApp.getContext().getString(R.string.audio_mic_other_speaking_tips), micingUser.uname));
                }
            }
        } else {
            // Without a speaker the tips follow status: only Micing gets the self-speaking text,
            // and HandCanceling has no case, so the previous text stays.
            switch (status) {
                case Handable:
                    tvTips.setText(R.string.audio_mic_choosing_tips);
                    break;
                case Handing:
                    tvTips.setText(R.string.audio_mic_choosing_tips);
                    break;
                case HandCancelable:
                    tvTips.setText(R.string.audio_mic_choosing_tips);
                    break;
                case Publishing:
                    tvTips.setText(R.string.audio_mic_choosing_tips);
                    break;
                case Micing:
                    tvTips.setText(R.string.audio_mic_me_speaking_tips);
                    break;
            }
        }

    }

    /**
     * 改举手按钮皮肤
     */
    private void setBtnResource(boolean Clickable){
        // An online skin with a non-empty audioLinkMic config gets a rounded drawable (corner
        // radius 80 px) colored from that config and returns early; otherwise the bundled
        // drawables are used.
        if (PatchProxy.proxy(new Object[]{new Byte(Clickable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 46045, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (llHandBtn == null || tvHand == null) {
            return;
        }

        if (ChangeSkinUtil.isOnlineSkinType()) {
            InClassSkin.AudioMicView audioMicView = ChangeSkinUtil.getInClassByJsonObject().audioLinkMic;
            if (!audioMicView.isEmpty()) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(80);
                if (Clickable) {
                    gradientDrawable.setColor(ChangeSkinUtil.Color.parseColor(audioMicView.audioLinkMicBtnNormalBgColor));
                    llHandBtn.setBackground(gradientDrawable);
                    tvHand.setTextColor(ChangeSkinUtil.Color.parseColor(audioMicView.audioLinkMicTextColor));
                }else{
                    gradientDrawable.setColor(ChangeSkinUtil.Color.parseColor(audioMicView.audioLinkMicBtnDisableBgColor));
                    llHandBtn.setBackground(gradientDrawable);
                    tvHand.setTextColor(ChangeSkinUtil.Color.parseColor(audioMicView.audioLinkMicTextDisableColor));
                }
                return;
            }
        }
        // In the bundled fallback only the clickable case sets the text color; the disabled case
        // keeps whatever color was set before.
        if (Clickable) {
            llHandBtn.setBackgroundResource(R.drawable.audio_mic_clickable);
            tvHand.setTextColor(tvHand.getResources().getColor(R.color.color_593929));
        } else {
            llHandBtn.setBackgroundResource(R.drawable.audio_mic_unclickable);
        }
    }

    /**
     * 改变按钮文本
     */
    private void updateMicingBtn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46046, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Loaded here rather than in the constructor, and retried on each call while the result is
        // still 0.
        if (skinType == 0) {
            skinType = ChangeSkinUtil.getSkinsDownloadType();
        }

        // Handable and HandCancelable are clickable and show their labels; Handing, Publishing and
        // HandCanceling are disabled and show the spinner in place of the label; Micing is
        // disabled and shows the speaking label.
        switch (status) {
            case Handable:
                setBtnResource(true);
                if (tvHand != null) {
                    tvHand.setText(R.string.audio_mic_handable);
                }
                resetHandLoading();
                break;
            case Handing:
                setBtnResource(false);
                startHandLoading();
                break;
            case HandCancelable:
                setBtnResource(true);
                tvHand.setText(R.string.audio_mic_handed);
                resetHandLoading();
                break;
            case Publishing:
                setBtnResource(false);
                startHandLoading();
                break;
            case Micing:
                setBtnResource(false);
                tvHand.setText(R.string.audio_mic_me_speaking);
                // Skin type 1 keeps the color set by setBtnResource; every other type turns the
                // label gray.
                if (skinType != 1) {
                    tvHand.setTextColor(tvHand.getResources().getColor(R.color.color_AEAEAE));
                }
                resetHandLoading();
                break;
            case HandCanceling:
                setBtnResource(false);
                startHandLoading();
                break;
        }
    }

    /**
     * Undoes startHandLoading: stops and hides the spinner and shows the label again.
     */
    private void resetHandLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46047, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (ivHandLoading == null) {
            return;
        }
        ivHandLoading.clearAnimation();
        ivHandLoading.setVisibility(View.GONE);
        tvHand.setVisibility(View.VISIBLE);
    }

    private void startHandLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46048, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (ivHandLoading == null) {
            return;
        }
        ivHandLoading.setVisibility(View.VISIBLE);
        // A fresh animation is loaded on each call and started on the spinner image.
        ivHandLoading.startAnimation(AnimationUtils.loadAnimation(LiveApp.getContext(), R.anim.submit_loading));

        tvHand.setVisibility(View.GONE);

    }

    /**
     * Shows and plays the Lottie mic animation while someone is speaking.
     */
    private void startMicingAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46049, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (lvMic == null) {
            return;
        }
        lvMic.setVisibility(View.VISIBLE);
        lvMic.playAnimation();
    }

    private void clearMicingAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46050, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (lvMic == null) {
            return;
        }
        lvMic.pauseAnimation();
        lvMic.setVisibility(View.GONE);
    }

    private void initMainView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46051, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflation, child lookups and the click listener happen only when mainView is null, which
        // is the first call and the first call after release.
        if (mainView == null) {
            // Inflated without a root, so its layout params come from initMainViewLp when it is
            // added.
            mainView = LayoutInflater.from(mainParent.getContext()).inflate(R.layout.audio_mic_layout, null);

            flRootLayout = mainView.findViewById(R.id.fl_layout_root);
            rlAvatar = mainView.findViewById(R.id.rl_avatar);
            ivAvatar = mainView.findViewById(R.id.iv_avatar);
            lvMic = mainView.findViewById(R.id.lv_mic);
            tvTips = mainView.findViewById(R.id.tv_tips);
            llHandBtn = mainView.findViewById(R.id.ll_hand_btn);
            ivHandLoading = mainView.findViewById(R.id.iv_hand_loading);
            tvHand = mainView.findViewById(R.id.tv_hand);

            llHandBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 46074, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Only Handable and HandCancelable react; taps in any other state are ignored.
                    // A Handable tap only forwards to the requester and leaves status for handing
                    // or handFailed to change.
                    switch (status) {
                        case Handable:
                            if (requester != null) {
                                requester.onHandUpClick();
                            }
                            break;
                        case HandCancelable:
                            if (requester != null) {
                                // Status moves to HandCanceling and the spinner shows before the
                                // request goes out, so repeated taps land in the ignored states
                                // until cancelHandUpSuccess or cancelHandUpFailed arrives.
                                status = AudioMicBtnStatus.HandCanceling;
                                updateMicingBtn();
                                requester.onCancelHandUpClick();
                            }
                            break;
                    }
                }
            });
        }
        // Android's addView throws IllegalStateException for a view that still has a parent, so
        // the bar is detached first.
        checkViewParent(mainView);
        mainParent.addView(mainView, initMainViewLp());

        // The skin is reapplied on each attach.
        changeSkin();
    }

    /**
     * 换皮肤
     */
    private void changeSkin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46052, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // With a non-empty online skin, the root's background is cast to GradientDrawable and
        // recolored, and the label and button get the skin's text, normal and disabled colors with
        // an 80 px corner radius.
        if (ChangeSkinUtil.isOnlineSkinType()) {

            InClassSkin.AudioMicView audioMicView = ChangeSkinUtil.getInClassByJsonObject().audioLinkMic;
            if (!audioMicView.isEmpty()) {
                GradientDrawable gradientDrawable = (GradientDrawable) flRootLayout.getBackground();
                gradientDrawable.setColor(ChangeSkinUtil.Color.parseColor(audioMicView.audioLinkMicBgColor));
                flRootLayout.setBackground(gradientDrawable);
                tvHand.setTextColor(ChangeSkinUtil.Color.parseColor(audioMicView.audioLinkMicTextColor));
                ChangeSkinUtil.setBgColor(llHandBtn, audioMicView.audioLinkMicBtnNormalBgColor, null, null, audioMicView.audioLinkMicBtnDisableBgColor, null, 80f);
            }
        }

    }

    private void initPullUpView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46053, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The tab is inflated once; its click toggles between show and hide based on isMin.
        if (mRootPullUpView == null) {
            mRootPullUpView = LayoutInflater.from(mainParent.getContext()).inflate(R.layout.audio_mic_open_layout, null);
            mIvPullUp = mRootPullUpView.findViewById(R.id.img_pull_up);
            mIvPullDown = mRootPullUpView.findViewById(R.id.img_pull_down);
            mRootPullUpView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 46075, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (isMin) {
                        show();
                    } else {
                        hide();
                    }
                }
            });
        }
    }

    /**
     * Records the collapsed flag and moves the tab between parents: collapsed, it goes into
     * arrowParent with the up arrow; expanded, it goes into mainParent above the bar with the down
     * arrow.
     */
    private void updatePullUpView(boolean isMin) {
        if (PatchProxy.proxy(new Object[]{new Byte(isMin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 46054, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Builds the tab on demand when it was dropped by release.
        if (mRootPullUpView == null) {
            initPullUpView();
        }
        this.isMin = isMin;
        checkViewParent(mRootPullUpView);
        ViewGroup.LayoutParams lp = initPullUpViewLp(isMin);
        if (isMin) {
            arrowParent.addView(mRootPullUpView, lp);
            mIvPullDown.setVisibility(View.GONE);
            mIvPullUp.setVisibility(View.VISIBLE);
        } else {
            mainParent.addView(mRootPullUpView, lp);
            mIvPullDown.setVisibility(View.VISIBLE);
            mIvPullUp.setVisibility(View.GONE);
        }
    }

    /**
     * Example: with a 120 px bar, the expanded tab gets bottomMargin 120 and sits directly above
     * the bar, while the collapsed tab gets 0 and rests on arrowParent's bottom edge.
     */
    private ViewGroup.LayoutParams initPullUpViewLp(boolean isMin) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isMin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 46055, new Class[]{Boolean.TYPE}, ViewGroup.LayoutParams.class);
        if (proxyResult.isSupported) {
            return (ViewGroup.LayoutParams) proxyResult.result;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ScreenUtil.getDimension(R.dimen.audio_mic_min_btn_width),
                ScreenUtil.getDimension(R.dimen.audio_mic_min_btn_height)
        );
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.bottomMargin = isMin ? 0 : mainViewHeight;
        return lp;
    }

    /**
     * Full width, fixed bar height, pinned to the bottom center with no margin.
     */
    private FrameLayout.LayoutParams initMainViewLp() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46056, new Class[0], FrameLayout.LayoutParams.class);
        if (proxyResult.isSupported) {
            return (FrameLayout.LayoutParams) proxyResult.result;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                mainViewHeight
        );
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.bottomMargin = 0;
        return lp;
    }

    /**
     * Detaches the view from whatever parent holds it; a null view or one with no parent is left
     * alone.
     */
    private void checkViewParent(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 46057, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null) return;
        ViewParent context = view.getParent();
        if (context != null) {
            ((ViewGroup) context).removeView(view);
        }
    }

    /**
     * Inflates and attaches the bar first if needed, then hides it and moves the tab to
     * arrowParent in its collapsed form.
     */
    private void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46058, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mainView == null) {
            initMainView();
        }
        mainView.setVisibility(View.GONE);
        updatePullUpView(true);
    }

    /**
     * Shows the bar again and moves the tab back above it.
     */
    private void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46059, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mainView.setVisibility(View.VISIBLE);
        updatePullUpView(false);
    }

    /**
     * Detaches both views, resets status and speaker, and drops the view references so the next
     * showMainView or checkMainViewAvailable inflates new ones.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46060, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        checkViewParent(mainView);
        checkViewParent(mRootPullUpView);
        status = AudioMicBtnStatus.Handable;
        micingUser = null;

        mRootPullUpView = null;
        mainView = null;
    }

    /**
     * 被选中
     */
    public void choseed(AudioMicMemberBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 46061, new Class[]{AudioMicMemberBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bean == null) {
            return;
        }
        //选中自己
        if (bean.uid == LiveApp.getAccountManager().getUid()) {
            status = AudioMicBtnStatus.Publishing;
            checkMainViewAvailable();
            updateMainView();
        }
    }

    /**
     * 上麦
     */
    public void micOn(AudioMicMemberBean member) {
        if (PatchProxy.proxy(new Object[]{member}, this, changeQuickRedirect, false, 46062, new Class[]{AudioMicMemberBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (member == null) {
            return;
        }
        // The speaker is set for any member; status moves to Micing, with a toast, only when that
        // member is the logged-in user.
        this.micingUser = member;
        if (member.uid == LiveApp.getAccountManager().getUid()) {
            status = AudioMicBtnStatus.Micing;
            ToastUtil2.show("你已上麦，请积极发言哦！");
        }
        checkMainViewAvailable();
        updateMainView();
    }

    /**
     * Rebuilds and attaches whichever view is missing; a new tab is always placed in the expanded
     * position.
     */
    private void checkMainViewAvailable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46063, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mainView == null) {
            initMainView();
        }
        if (mRootPullUpView == null) {
            initPullUpView();
            updatePullUpView(false);
        }
    }

    public void close() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46064, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Closing does the same teardown as release.
        release();
    }

    public void handing() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46065, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sets the pending hand-up state and refreshes the whole bar, which shows the spinner on
        // the button.
        status = AudioMicBtnStatus.Handing;
        updateMainView();
    }

    public void handSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46066, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The hand-up was accepted; only the button changes, becoming clickable with the cancel
        // label.
        status = AudioMicBtnStatus.HandCancelable;
        updateMicingBtn();
    }

    public void handFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46067, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns the button to the clickable hand-up state and shows a failure toast.
        status = AudioMicBtnStatus.Handable;
        updateMicingBtn();
        ToastUtil2.show(R.string.audio_mic_hand_fail_toast);
    }

    public void cancelHandUpSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46068, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The avatar is refreshed along with the button because it depends on status when nobody
        // is speaking.
        status = AudioMicBtnStatus.Handable;
        updateAvatar();
        updateMicingBtn();
    }

    public void cancelHandUpFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46069, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Restores the clickable cancel state that the HandCanceling click left.
        status = AudioMicBtnStatus.HandCancelable;
        updateMicingBtn();
    }

    public void micOff(AudioMicMemberBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 46070, new Class[]{AudioMicMemberBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Status resets when the member leaving is the logged-in user or when this user is Micing,
        // which also covers a null bean; the speaker is cleared in every case.
        if ((bean != null && bean.uid == LiveApp.getAccountManager().getUid()) ||
                status == AudioMicBtnStatus.Micing) {
            this.status = AudioMicBtnStatus.Handable;
            ToastUtil2.show("连麦已结束");
        }
        micingUser = null;
        checkMainViewAvailable();
        updateMainView();
    }


    /**
     * True only while a hand-up is pending (Handing) or accepted (HandCancelable); HandCanceling,
     * Publishing and Micing return false.
     */
    public boolean isHandsUp() {
        return (this.status == AudioMicBtnStatus.HandCancelable || this.status == AudioMicBtnStatus.Handing);
    }

}
