/*
 * Builds the live-video control bar that sits on top of the activity's content view and shows or
 * hides it on request. The bar auto-hides five seconds after it is shown, through a delayed
 * message on MediaTimeHandler. The bar's views are inflated lazily by checkInitPart, and are
 * re-created after releaseSelf if a later show or update needs them. MyMediaCLickListener routes
 * button taps to screenshots, labels, chat, help, the more panel, class intro or leaving the room,
 * and most of these go on to the injected requester. The requester classes let the more-button
 * plugin, the label helper and the help view call back into this bar. The shared mShowing flag
 * keeps show and hide idempotent, and labelFlag tells a later screenShot call whether a capture
 * was asked for by the label button or the screenshot button.
 */
package com.dradenor.yike.screen.plugin.bar;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.common.net.model.v1.Courselessoncontent;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.baseroom.data.switchconfig.SwitchData;
import com.baidu.homework.livecommon.baseroom.model.RoomData;
import com.baidu.homework.livecommon.baseroom.model.switchvalue.CourseIntroConfig;
import com.baidu.homework.livecommon.baseroom.util.SwitchKey;
import com.baidu.homework.livecommon.baseroom.util.SwitchValueUtil;
import com.baidu.homework.livecommon.event.EventReporter;
import com.baidu.homework.livecommon.event.EventType;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.baidu.homework.livecommon.log.ErrorLogger;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.preference.LiveLessonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.google.gson.reflect.TypeToken;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.airclass.live.log.LiveLogger;
import com.syronix.airclass.live.plugin.base.BasePluginPresenter;
import com.syronix.airclass.live.plugin.lessonrecommend.view.LessonRecommendDialog;
import com.syronix.airclass.live.plugin.civilization.LiveHelperView;
import com.syronix.airclass.live.plugin.mediabar.helper.LiveLessonLabelHelper;
import com.syronix.airclass.live.plugin.civilization.LiveTimer;
import com.syronix.airclass.live.plugin.theme.DefaultThemeResources;
import com.syronix.airclass.live.plugin.theme.MathThemeResources;
import com.syronix.airclass.live.plugin.theme.ThemeResourceSet;
import com.syronix.airclass.live.plugin.popup.TipPopupManager;
import com.syronix.airclass.live.plugin.popup.WindowHelper;
import com.dradenor.yike.screen.data.LiveRoomCommonData;
import com.dradenor.yike.screen.plugin.bar.input.ScreenMediaControllerRequester;
import com.dradenor.yike.screen.plugin.bar.module.ControllerInfo;
import com.dradenor.yike.screen.plugin.bar.module.more.ScreenMoreBtnPlugin;
import com.dradenor.yike.screen.window.ClassInfoWidown;
import com.dradenor.yike.screen.window.ControllerWindow;
import com.dradenor.yike.screen.window.LiveRoomWindowManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:直播控制条，包含更多、聊天等模块
 */
public class ScreenMediaControllerPlugin extends BasePluginPresenter {

    /**
     * Auto-hide delay in milliseconds, used with MSG_HANDLE_HIDE whenever the bar is shown or a
     * button re-arms the timer.
     */
    private static final int DELAY_HANDLE_HIDE = 5000;
    private static final int MSG_HANDLE_HIDE = 101;
    /**
     * True while the bar is visible; showSelf and hideSelf both check it so that repeated calls do
     * nothing extra.
     */
    private boolean mShowing;

    private View mRootView;
    private ViewGroup mBaseView;
    private WindowHelper mMediaWindowManager;

    private LiveTimer mLiveTimerManager;
    private View mFullContainer;

    /**
     * 最顶部工具栏
     **/
    private View mTopBarContainer, mBackBtn, mMoreContainer, mHelpBtn;
    private ImageView toolBarTopBg, toolBarBottomBg, mShotScreen;
    private TextView mTitleTv;
    /**
     * 最底部工具栏
     **/
    private View mBottomBarContainer, mTestContainer;
    private TextView mRankScoreValueNew;
    private ImageView scoreImg, mLabelImg;
    private TextView mChatView;
    private ImageView mClassInfoImg;
    private ThemeResourceSet mConfig;
    private FragmentActivity mActivity;

    /**
     * Set by the screenshot or label button just before a capture is requested, and read by
     * screenShot when the bitmap arrives; it starts at 0, which screenShot treats like a plain
     * screenshot.
     */
    private int labelFlag;
    public static int TAKE_LABLE = 2;
    public static int TAKE_SHOTSCREEN = 1;
    private MediaTimeHandler mMediaTimeHandler;
    private ControllerInfo controllerInfo;

    private TipPopupManager scorePopupWindow;
    private TipPopupManager helpPopupWindow;
    private TipPopupManager chatPopupWindow;
    private TipPopupManager testPopupWindow;
    private TipPopupManager signPopuWindow;
    private TipPopupManager classInfoPopuWindow;
    private ScreenMediaControllerRequester mediaControllerRequester;
    private ScreenMoreBtnPlugin mMoreBtnPlugin;
    private LiveLessonLabelHelper liveLessonLabelHelper;
    private LiveHelperView liveHelperDialog;
    private LessonRecommendDialog classInfoDialog;
    private TipPopupManager clarityPopupWindow;
    private LinearLayout mClarityContainer, mMiddleToolBar;
    /**
     * Toggled only in split-screen mode by the chat button to choose which chat icon to draw;
     * false means the next tap shows the hide-chat icon.
     */
    private boolean chatFlag = false;
    /**
     * A single listener shared by every clarity label; it finds the chosen item by the index
     * stored in each view's tag.
     */
    private ClarityClickListener clarityClickListener = new ClarityClickListener();


    /**
     * The activity is cast to LiveBaseActivity for the base presenter, so passing any other
     * FragmentActivity throws ClassCastException. silenceInit builds the views hidden before the
     * bar is registered with LiveRoomWindowManager through a weak reference, so that registration
     * does not keep the plugin alive.
     */
    public ScreenMediaControllerPlugin(FragmentActivity mActivity, ControllerInfo controllerInfo, ScreenMediaControllerRequester mediaControllerRequester) {
        super((LiveBaseActivity) mActivity);
        this.mActivity = mActivity;
        this.mediaControllerRequester = mediaControllerRequester;
        this.controllerInfo = controllerInfo;
        silenceInit();
        LiveRoomWindowManager.getInstance().add(new ControllerWindow(new WeakReference<>(this)));
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Creates every part of the bar if missing and leaves it hidden, without touching mShowing or
     * the auto-hide timer.
     */
    public void silenceInit() {
        checkInitPart();
        setControllerViewVisible(false);
    }

    /**
     * The order matters: the view part inflates mRootView, and checkInitViewModel then looks up
     * the timer text view inside it.
     */
    private void checkInitPart() {
        checkInitViewPart();
        checkInitViewModel();
        checkInitSystemPart();
    }

    /**
     * Returns early once both the content container and the inflated root exist, so repeated calls
     * from showSelf or updateAttr do not add a second copy of the layout. After releaseSelf both
     * are null and the layout is inflated and attached again.
     */
    private void checkInitViewPart() {
        if (mBaseView != null && mRootView != null) {
            return;
        }
        mBaseView = (ViewGroup) mActivity.findViewById(android.R.id.content);
        mRootView = View.inflate(mActivity, R.layout.live_video_bar, null);
        mBaseView.addView(mRootView);
        mFullContainer = mRootView.findViewById(R.id.full_container);
        mFullContainer.setVisibility(View.VISIBLE);
        mTopBarContainer = mRootView.findViewById(R.id.toolbar_top_layout);
        mBackBtn = mRootView.findViewById(R.id.btn_finish);
        mTitleTv = (TextView) mRootView.findViewById(R.id.tv_title);
        mMoreContainer = mRootView.findViewById(R.id.live_more_iv);
        mHelpBtn = mRootView.findViewById(R.id.live_help_img);

        toolBarTopBg = (ImageView) mRootView.findViewById(R.id.toolbar_top_bg);

        mBottomBarContainer = mRootView.findViewById(R.id.toolbar_bottom_layout);
        mRankScoreValueNew = (TextView) mRootView.findViewById(R.id.live_liveplay_controller_score_new);
        scoreImg = (ImageView) mRootView.findViewById(R.id.img_score_icon);
        mTestContainer = mRootView.findViewById(R.id.live_media_test);

        mChatView = (TextView) mRootView.findViewById(R.id.tv_chat);

        mClarityContainer = (LinearLayout) mRootView.findViewById(R.id.lay_clarity_container);
        toolBarBottomBg = (ImageView) mRootView.findViewById(R.id.toolbar_bottom_bg);
        mShotScreen = mRootView.findViewById(R.id.tv_shot_screen);
        mLabelImg = mRootView.findViewById(R.id.img_label_tag);
        mClassInfoImg = mRootView.findViewById(R.id.img_class_info_tag);
        mMiddleToolBar = mRootView.findViewById(R.id.ll_right_container);
        // Listeners, labels and the theme are set only when the layout is freshly inflated,
        // because every view reference above has just changed.
        initLocalEvent();
        setLocalValue();
        initControllerConfig();
    }

    /**
     * Picks the theme set from the product type. Only the four listed types set mConfig; any other
     * type leaves it as it was, and the tip windows, help theme and clarity highlight all read it.
     */
    private void initControllerConfig() {
        switch (controllerInfo.productType) {
            case LIVE_LESSON:
            case PLAY_BACK:
                mConfig = new DefaultThemeResources();
                scoreImg.setImageResource(mConfig.getScoreIcon());
                break;
            case MATH_LIVE:
            case MATH_PLAY_BACK:
                mConfig = new MathThemeResources();
                scoreImg.setImageResource(mConfig.getScoreIcon());
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the clarity picker two items to a row: an even index starts a new horizontal row,
     * and every row after the first gets a 15dp top margin. For example, three items give row one
     * with items 0 and 1, and row two with item 2 after a 15dp gap. Each label is 48dp wide and
     * stores its list index in a tag for ClarityClickListener. clarityCheckedIndex is used
     * directly on the built list, so an empty list, or an index outside 0..size-1, throws.
     */
    public void initClarityView(List<Courselessoncontent.ClarityCdnListItem> clarityCdnList, FragmentActivity mActivity, int clarityCheckedIndex) {
        mClarityContainer.removeAllViews();
        LinearLayout classContainer = new LinearLayout(mActivity);
        List<TextView> clarityContainers = new ArrayList<>();
        for (int i = 0; i < clarityCdnList.size(); i++) {
            TextView childTv = new TextView(mActivity);
            childTv.setTextSize(12);
            childTv.setText(clarityCdnList.get(i).title);
            childTv.setTextColor(mActivity.getResources().getColor(R.color.live_ui_more_btn_view_text_color));
            childTv.setTag(R.id.live_media_more_child_index, i);
            childTv.setOnClickListener(clarityClickListener);
            childTv.setIncludeFontPadding(false);
            childTv.setGravity(Gravity.CENTER);
            clarityContainers.add(childTv);
            // Reuses the row created on the previous even index, so odd indices join that row.
            if ((i % 2 == 0)) {
                classContainer = new LinearLayout(mActivity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (i / 2 >= 1) {
                    layoutParams.setMargins(0, ScreenUtil.dpToPx(15), 0, 0);
                }
                mClarityContainer.addView(classContainer, layoutParams);
            }
            LinearLayout.LayoutParams clarityParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            clarityParams.width = ScreenUtil.dpToPx(48);
            clarityParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            classContainer.addView(childTv, clarityParams);
        }
        clarityContainers.get(clarityCheckedIndex).setTextColor(mActivity.getResources().getColor(mConfig.getHighlightColor()));
    }

    /**
     * Shows the clarity picker only for courses with xengCourse 1 that are not in split-screen
     * mode, reading the selection from the shared LiveRoomCommonData index. The middle toolbar is
     * then pushed in from the right edge to line up with the video's right edge.
     */
    public void updateClarityView() {
        if (controllerInfo.xengCourse == 1 && controllerInfo.splitScreenSwitch != 1) {
            initClarityView(controllerInfo.clarityCdnList, mActivity, LiveRoomCommonData.clarityCheckedIndex);
            mClarityContainer.setVisibility(View.VISIBLE);
        } else {
            mClarityContainer.setVisibility(View.GONE);
        }
        if (mediaControllerRequester.getScreenRight() != 0) {
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMiddleToolBar.getLayoutParams();
            // For example, a 2340px-wide screen with the video's right edge at 2000 gives a 340px
            // margin plus 20dp. If the requester reports 0, or the video reaches the screen edge,
            // the margin is left unchanged.
            int rightMargin = ScreenUtil.getScreenWidth() - mediaControllerRequester.getScreenRight();
            if (rightMargin > 0) {
                layoutParams.setMargins(0, 0, rightMargin + ScreenUtil.dpToPx(20), 0);
            }
        }
    }

    /**
     * Fills the title and decides whether the score badge appears. It needs both the course's
     * score permission switch and a non-negative score in LiveRoomCommonData.
     */
    private void setLocalValue() {
        boolean isScoreOn = SwitchValueUtil.isSwitchOn(controllerInfo.courseId, controllerInfo.lessonId, SwitchKey.SCORE_PERMISSION);
        mTitleTv.setText(controllerInfo.lessonName);
        if (isScoreOn && LiveRoomCommonData.courseScore >= 0) {//本节课有打分权限,且有课堂内分数
            mRankScoreValueNew.setVisibility(View.VISIBLE);
            scoreImg.setVisibility(View.VISIBLE);
            mRankScoreValueNew.setText("+" + LiveRoomCommonData.courseScore);
            ErrorLogger.log("nmediamanager score show " + LiveRoomCommonData.courseScore);
        } else {
            mRankScoreValueNew.setVisibility(View.GONE);
            scoreImg.setVisibility(View.GONE);
            ErrorLogger.log("nmediamanager score gone ");
        }
        //显示更多按钮
        mMoreContainer.setVisibility(View.VISIBLE);
    }

    public void setTestContainerVisibility(boolean isSplit) {
        if (mTestContainer != null) {
            mTestContainer.setVisibility(View.GONE);
        }
    }

    /**
     * One listener instance handles every bar button and tells them apart by view id in onClick.
     */
    private void initLocalEvent() {
        MyMediaCLickListener clickListener = new MyMediaCLickListener();
        mTopBarContainer.setOnClickListener(clickListener);
        mBackBtn.setOnClickListener(clickListener);
        mMoreContainer.setOnClickListener(clickListener);
        mHelpBtn.setOnClickListener(clickListener);
        mBottomBarContainer.setOnClickListener(clickListener);
        mTestContainer.setOnClickListener(clickListener);
        mChatView.setOnClickListener(clickListener);
        mShotScreen.setOnClickListener(clickListener);
        mLabelImg.setOnClickListener(clickListener);
        mClassInfoImg.setOnClickListener(clickListener);
    }

    /**
     * Creates the elapsed-time widget from the course start and total video length, plus the
     * more-button plugin, only when either is missing.
     */
    private void checkInitViewModel() {
        if (mLiveTimerManager != null && mMoreBtnPlugin != null) {
            return;
        }
        TextView tvTimer = (TextView) mRootView.findViewById(R.id.tv_timer);
        mLiveTimerManager = new LiveTimer(mActivity, tvTimer, controllerInfo.start, controllerInfo.videoTotalLength);
        mMoreBtnPlugin = new ScreenMoreBtnPlugin(mActivity, controllerInfo, new MorebtnPluginRequester());
    }

    /**
     * Rebuilds both the window helper and the hide handler if either is null; releaseSelf clears
     * only the handler, so both are rebuilt after a release.
     */
    private void checkInitSystemPart() {
        if (mMediaWindowManager != null && mMediaTimeHandler != null) {
            return;
        }
        mMediaWindowManager = new WindowHelper(mActivity);
        mMediaTimeHandler = new MediaTimeHandler(this);
    }

    /**
     * The core bar views follow the visible flag. The label icon also needs signSwitch equal to 1,
     * and the class-intro icon needs the course-intro switch; without its switch each stays gone
     * even when the bar is shown.
     */
    private void setControllerViewVisible(boolean visible) {
        mTopBarContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        mBottomBarContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        toolBarTopBg.setVisibility(visible ? View.VISIBLE : View.GONE);
        toolBarBottomBg.setVisibility(visible ? View.VISIBLE : View.GONE);
        mShotScreen.setVisibility(visible ? View.VISIBLE : View.GONE);

        if (controllerInfo.signSwitch == 1) {//开关为开时
            mLabelImg.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            mLabelImg.setVisibility(View.GONE);
        }
        if (getClassIntroSwitch()) {
            mClassInfoImg.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            mClassInfoImg.setVisibility(View.GONE);
        }
    }

    /**
     * True only when the course-intro switch value is exactly 1.
     */
    private boolean getClassIntroSwitch() {
        int courseIntorSwitch = SwitchValueUtil.getInt(controllerInfo.courseId, controllerInfo.lessonId, SwitchKey.COURSEINTROSWITCH);
        if (courseIntorSwitch == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the course-intro switch value parsed as CourseIntroConfig and returns its url; when
     * there is no value it returns an empty string.
     */
    private String getClassIntroUrl() {
        SwitchData<CourseIntroConfig> courseIntroData = SwitchValueUtil.getValue(controllerInfo.courseId, controllerInfo.lessonId, SwitchKey.COURSEINTROSWITCH, new TypeToken<CourseIntroConfig>() {
        }.getType());
        if (courseIntroData != null && courseIntroData.value != null) {
            CourseIntroConfig config = courseIntroData.value;
            return config.url;
        }
        return "";
    }


    @Override
    public void release() {
        releaseSelf();
    }

    public void closeClassIntroDialog() {
        if (classInfoDialog != null) {
            classInfoDialog.dismiss();
        }
    }

    /**
     * The dialog is created once, so the URL is read only on the first call; later calls show the
     * same dialog and reload it. It is registered again with the window manager on every call, and
     * the bar is hidden afterwards.
     */
    private void showClassIntro() {
        if (classInfoDialog == null) {
            classInfoDialog = new LessonRecommendDialog(mActivity, getClassIntroUrl());
        }
        classInfoDialog.show();
        classInfoDialog.reload();
        LiveRoomWindowManager.getInstance().add(new ClassInfoWidown(new WeakReference<>(classInfoDialog)));
        hideSelf();
    }

    /**
     * Re-runs lazy creation, refreshes title and score with current data, then asks the more panel
     * to refresh; mMoreBtnPlugin is non-null here because checkInitPart has just created it if
     * needed.
     */
    public void updateAttr() {
        checkInitPart();
        setLocalValue();
        mMoreBtnPlugin.updateMoreBtn();
    }

    public void dismissTestPopuWindow() {
        if (null != testPopupWindow && testPopupWindow.isShowing()) {
            testPopupWindow.dismiss();
        }
    }

    /**
     * Toggles the bar on mShowing, for example from a tap on the video.
     */
    public void showAndHide() {
        if (mShowing) {
            hideSelf();
        } else {
            showSelf();
        }
    }

    public void hidemChatView() {
        mChatView.setVisibility(View.INVISIBLE);
    }


    /**
     * checkInitPart runs first because the handler may be null after releaseSelf. The hide timer
     * is reset before the mShowing check, so every call pushes the auto-hide back: calls at 0s and
     * 3s hide the bar at 8s.
     */
    public void showSelf() {
        checkInitPart();
        mMediaTimeHandler.removeMessages(MSG_HANDLE_HIDE);
        mMediaTimeHandler.sendEmptyMessageDelayed(MSG_HANDLE_HIDE, DELAY_HANDLE_HIDE);
        if (mShowing) {
            return;
        }
        mShowing = true;
        mMediaWindowManager.setSystemUiVisible(true, mRootView);
        mMediaWindowManager.setButtonBrightness(true);
        setControllerViewVisible(true);
        mLiveTimerManager.start();
        if (null != mMoreBtnPlugin) {
            mMoreBtnPlugin.setEyeProtectFullScreen(false);
        }
        // The score tip is tried only when setLocalValue made the score badge visible.
        if (mRankScoreValueNew != null && mRankScoreValueNew.getVisibility() == View.VISIBLE) {
            showScoreTipsWindow();
        }
        showSignTipsWindow();
        showClassIntroWindow();
        showHelpTipsWindow();
        // Clarity visibility is recomputed here, before its tip check, so the tip follows the
        // current course settings.
        updateClarityView();
        if (mClarityContainer != null && mClarityContainer.getVisibility() == View.VISIBLE) {
            showClarityTipsWindow();
        }
        if (null != mediaControllerRequester) {
            mediaControllerRequester.onShow();
        }
    }

    /**
     * Hides the bar and also closes the more panel, which hideSelf alone leaves open.
     */
    public void hideControllerAndMorebar() {
        hideSelf();
        if (null != mMoreBtnPlugin) {
            mMoreBtnPlugin.closeMoreBtn();
        }
    }

    /**
     * Does nothing when already hidden or when the core parts were never created or have been
     * released. In those cases mShowing stays unchanged and the timer message is left alone.
     */
    public void hideSelf() {
        if (!mShowing) {
            return;
        }
        if (mFullContainer == null || mLiveTimerManager == null || null == mMediaWindowManager) {
            return;
        }
        if (mMediaTimeHandler != null) {
            mMediaTimeHandler.removeMessages(MSG_HANDLE_HIDE);
        }
        mShowing = false;
        // Only on the hide path is the status bar darkened and eye-protection switched to full
        // screen; showSelf reverses eye-protection to non-full-screen.
        mMediaWindowManager.setStatusBarDark(true);
        setControllerViewVisible(false);
        mLiveTimerManager.stop();

        if (null != mMoreBtnPlugin) {
            mMoreBtnPlugin.setEyeProtectFullScreen(true);
        }
        if (null != chatPopupWindow && chatPopupWindow.isShowing()) {
            chatPopupWindow.dismiss();
        }
        if (null != helpPopupWindow && helpPopupWindow.isShowing()) {
            helpPopupWindow.dismiss();
        }
        if (null != scorePopupWindow && scorePopupWindow.isShowing()) {
            scorePopupWindow.dismiss();
        }
        if (null != testPopupWindow && testPopupWindow.isShowing()) {
            testPopupWindow.dismiss();
        }
        if (null != signPopuWindow && signPopuWindow.isShowing()) {
            signPopuWindow.dismiss();
        }
        if (null != classInfoPopuWindow && classInfoPopuWindow.isShowing()) {
            classInfoPopuWindow.dismiss();
        }
        if (null != clarityPopupWindow && clarityPopupWindow.isShowing()) {
            clarityPopupWindow.dismiss();
        }
        if (null != mediaControllerRequester) {
            mediaControllerRequester.onHide();
        }
    }

    /**
     * Returns the bar's position among its parent's children, or -1 when it is not inflated or not
     * attached, for example after releaseSelf.
     */
    public int getControlViewIndex() {
        if (mRootView != null && mRootView.getParent() != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            return parent.indexOfChild(mRootView);
        }
        return -1;
    }

    public boolean getEyeShow() {
        return null != mMoreBtnPlugin ? mMoreBtnPlugin.isShowEyeProtect() : false;
    }

    /**
     * Creates the label helper on first use, then posts the show to the main looper so the
     * helper's view work runs on the UI thread whatever thread delivers the bitmap. 4000 is passed
     * as the helper's display duration value.
     */
    public void showLabelWindow(final Bitmap bitmap, final long currentMideaTime) {
        if (liveLessonLabelHelper == null) {
            liveLessonLabelHelper = new LiveLessonLabelHelper(new LablePluginRequester());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                liveLessonLabelHelper.show(bitmap, mActivity, mLabelImg, 4000, currentMideaTime, controllerInfo.lessonId,
                        LiveLessonLabelHelper.DEFAULT_MODE);
            }
        });
    }

    /**
     * Lets the label helper hide the bar; setControllerTrigger has an empty body.
     */
    public class LablePluginRequester implements LiveLessonLabelHelper.Callback {

        private LablePluginRequester() {
        }

        public void setControllerTrigger(boolean b) {

        }

        @Override
        public void hideController() {
            hideSelf();
        }
    }

    /**
     * Callbacks from the more-button plugin. Showing the controller re-arms the auto-hide timer,
     * and clarity and course-recommendation requests go straight to the media requester.
     */
    public class MorebtnPluginRequester implements ScreenMoreBtnPlugin.MorePopupCallback {

        private MorebtnPluginRequester() {
        }

        @Override
        public void showController() {
            showSelf();
        }

        @Override
        public void changeClarity(int index) {
            mediaControllerRequester.changeCliarity(index);
        }

        @Override
        public void showRecommendCourse() {
            mediaControllerRequester.showRecommendCourse();
        }
    }

    /**
     * Static and holding the plugin only weakly, so a pending delayed hide message does not keep a
     * released plugin reachable. Built with the no-argument Handler constructor, it runs on the
     * looper of the thread that created it.
     */
    public static class MediaTimeHandler extends Handler {

        private WeakReference<ScreenMediaControllerPlugin> mActivityReference;

        MediaTimeHandler(ScreenMediaControllerPlugin plugin) {
            mActivityReference = new WeakReference<>(plugin);
        }

        @Override
        public void handleMessage(Message msg) {
            // The plugin may already have been collected when the delayed message fires; in that
            // case the message is dropped.
            ScreenMediaControllerPlugin plugin = mActivityReference.get();
            if (null == plugin) {
                return;
            }
            switch (msg.what) {
                case MSG_HANDLE_HIDE:
                    plugin.hideSelf();
                    break;
            }
        }
    }

    /**
     * Called with the captured frame after a capture request. If the label button started the
     * capture, the label window is shown; otherwise, including the initial 0 flag, the bitmap is
     * saved as a screenshot.
     */
    public void screenShot(Bitmap bitmap, long time) {
        if (labelFlag == TAKE_LABLE) {
            showLabelWindow(bitmap, time);
        } else {
            LiveHelper.saveScreenshot(mActivity, bitmap, true);
        }
    }

    /**
     * Hides the bar, creates the help view once, and refreshes its course and lesson ids on every
     * call. The theme is applied only when show reports that the view actually opened.
     */
    public void showHelpViewDialog() {
        hideSelf();
        if (liveHelperDialog == null) {
            liveHelperDialog = new LiveHelperView();
            liveHelperDialog.init(mActivity, new HelpPluginRequessster());
        }

        liveHelperDialog.setIds(controllerInfo.courseId, controllerInfo.lessonId);
        //显示弹窗
        if (liveHelperDialog.show()) {
            setHelpConfig();
        }
    }

    /**
     * Uses the same product-type mapping as initControllerConfig; other product types leave the
     * help view's theme unchanged.
     */
    public void setHelpConfig() {
        switch (controllerInfo.productType) {
            case LIVE_LESSON:
            case PLAY_BACK:
                liveHelperDialog.applyTheme(new DefaultThemeResources());
                break;
            case MATH_LIVE:
            case MATH_PLAY_BACK:
                liveHelperDialog.applyTheme(new MathThemeResources());
                break;
            default:
                break;
        }
    }

    /**
     * Routes help-view actions such as switching CDN line, closing H5 questions and recovering
     * interaction to the media requester.
     */
    public class HelpPluginRequessster implements LiveHelperView.LiveHelperListener {

        private HelpPluginRequessster() {
        }

        @Override
        public void changeCDNLine(boolean isTimingFetch) {
            mediaControllerRequester.changeCDNLine(false);
        }

        @Override
        public void closeH5Question() {
            mediaControllerRequester.closeH5Question();
        }

        @Override
        public void interactRecover() {
            mediaControllerRequester.interactRecover();
        }

    }

    /**
     * Nulls the field after dismissing, so the next showHelpViewDialog builds and initialises a
     * new help view.
     */
    public void dismissHelpViewDialog() {
        if (liveHelperDialog != null) {
            liveHelperDialog.dismiss();
            liveHelperDialog = null;
        }
    }

    /**
     * A score of 0 is logged but otherwise ignored. Any other value is stored in
     * LiveRoomCommonData and shown with a plus prefix, so 5 becomes "+5". Only the text is
     * updated, not the badge visibility.
     */
    public void showRankInfo(int score) {
        StatisticsLogger.log("LIVE_LCS_RECEIVE", "signNo", "31027", "sign", "SIGN_NO_NOTIFY_RANK_SHOW_TOAST", "lesson", ("" + controllerInfo.lessonId));
        if (score != 0) {
            LiveRoomCommonData.courseScore = score;
            mRankScoreValueNew.setText("+" + score);
        }
    }

    /**
     * capture returns false when the frame cannot be taken; a toast then reports the failure.
     * Otherwise the bitmap arrives later through screenShot.
     */
    private void takeShotScreen() {
        StatisticsLogger.log("LIVE_LESSON_SCREEN_SHOT_CLICKED", "lesson_id", ("" + controllerInfo.lessonId));
        if (!mediaControllerRequester.capture()) {
            ToastUtil2.showToast(R.string.live_ui_shotscreen_invalid);
        }
    }

    /**
     * 功能按钮气泡提示
     */
    private void showSignTipsWindow() {
        // Shown once: the preference flag is set right after showing, so later calls skip it. It
        // also needs the label icon to be visible, so it stays pending while signSwitch is off.
        if (LivePreferenceUtils.getBoolean(LiveCommonPreference.KEY_LIVE_SHOW_NEW_SIGN_GUIDE) != true && mLabelImg.getVisibility() == View.VISIBLE) {
            signPopuWindow = new TipPopupManager();
            View tipsView = LayoutInflater.from(mActivity).inflate(R.layout.live_bar_sign_tips_layout, null);
            signPopuWindow.show(mActivity, mLabelImg, TipPopupManager.DIRECTION_LEFT_TOP, tipsView);
            LivePreferenceUtils.putBoolean(LiveCommonPreference.KEY_LIVE_SHOW_NEW_SIGN_GUIDE, true);
        }
    }

    private void showClassIntroWindow() {
        // Same once-only pattern as the sign tip, gated on the class-intro icon being visible.
        if (LivePreferenceUtils.getBoolean(LiveCommonPreference.KEY_LIVE_SHOW_CLASS_INTRO_GUIDE) != true && mClassInfoImg.getVisibility() == View.VISIBLE) {
            classInfoPopuWindow = new TipPopupManager();
            View tipsView = LayoutInflater.from(mActivity).inflate(R.layout.live_bar_class_info_tips_layout, null);
            classInfoPopuWindow.show(mActivity, mClassInfoImg, TipPopupManager.DIRECTION_LEFT_TOP, tipsView);
            LivePreferenceUtils.putBoolean(LiveCommonPreference.KEY_LIVE_SHOW_CLASS_INTRO_GUIDE, true);
        }
    }

    private void showHelpTipsWindow() {
        // Once-only tip under the help button; it does not check the button's visibility, and its
        // background comes from the current theme.
        if (LivePreferenceUtils.getBoolean(LiveCommonPreference.KEY_LIVE_SHOW_HELP_GUIDE) != true) {
            helpPopupWindow = new TipPopupManager();
            View tipsView = LayoutInflater.from(mActivity).inflate(R.layout.live_bar_help_tips_layout, null);
            View bgView = tipsView.findViewById(R.id.controller_tips_bg);
            bgView.setBackgroundResource(mConfig.getHelpTipsIcon());
            helpPopupWindow.show(mActivity, mHelpBtn, TipPopupManager.DIRECTION_BELOW, tipsView);
            LivePreferenceUtils.putBoolean(LiveCommonPreference.KEY_LIVE_SHOW_HELP_GUIDE, true);
        }
    }

    private void showScoreTipsWindow() {
        // Called from showSelf only while the score badge is visible; after the first display the
        // preference keeps it from showing again.
        if (LivePreferenceUtils.getBoolean(LiveCommonPreference.KEY_LIVE_SHOW_SCORE_GUIDE) != true) {
            scorePopupWindow = new TipPopupManager();
            View tipsView = LayoutInflater.from(mActivity).inflate(R.layout.live_bar_score_tips_layout, null);
            View bgView = tipsView.findViewById(R.id.controller_tips_bg);
            bgView.setBackgroundResource(mConfig.getScoreTipsIcon());
            scorePopupWindow.show(mActivity, mRankScoreValueNew, TipPopupManager.DIRECTION_ABOVE_CENTER, tipsView);
            LivePreferenceUtils.putBoolean(LiveCommonPreference.KEY_LIVE_SHOW_SCORE_GUIDE, true);
        }
    }

    private void showChatTipsWindow() {
        if (LivePreferenceUtils.getBoolean(LiveCommonPreference.KEY_LIVE_SHOW_CHAT_GUIDE) != true) {
            chatPopupWindow = new TipPopupManager();
            View tipsView = LayoutInflater.from(mActivity).inflate(R.layout.live_bar_chat_tips_layout, null);
            View bgView = tipsView.findViewById(R.id.controller_tips_bg);
            bgView.setBackgroundResource(mConfig.getChatTipsIcon());
            chatPopupWindow.show(mActivity, mChatView, TipPopupManager.DIRECTION_ABOVE_END, tipsView);
            LivePreferenceUtils.putBoolean(LiveCommonPreference.KEY_LIVE_SHOW_SCORE_GUIDE, true);
            LivePreferenceUtils.putBoolean(LiveCommonPreference.KEY_LIVE_SHOW_CHAT_GUIDE, true);
        }
    }

    public void showTestTipWindow() {
        // Public so the owner can trigger it. Anchored left of the test container, and shown once
        // per preference flag.
        if (LivePreferenceUtils.getBoolean(LiveLessonPreference.KEY_LIVE_TEST_ANSWER_LOOK_TIPS) != true) {
            testPopupWindow = new TipPopupManager();
            View tipsView = LayoutInflater.from(mActivity).inflate(R.layout.live_bar_test_tips_layout, null);
            View bgView = tipsView.findViewById(R.id.controller_tips_bg);
            bgView.setBackgroundResource(mConfig.getTestTipsIcon());
            testPopupWindow.show(mActivity, mTestContainer, TipPopupManager.DIRECTION_LEFT_CENTER, tipsView);
            LivePreferenceUtils.putBoolean(LiveLessonPreference.KEY_LIVE_TEST_ANSWER_LOOK_TIPS, true);
        }
    }

    private void showClarityTipsWindow() {
        // Called from showSelf only when the clarity picker is visible, and shown once, anchored
        // above and to the right of the picker.
        if (LivePreferenceUtils.getBoolean(LiveCommonPreference.KEY_LIVE_CHANGE_CLARITY_TIPS) != true) {
            clarityPopupWindow = new TipPopupManager();
            View tipsView = LayoutInflater.from(mActivity).inflate(R.layout.live_bar_clarity_layout, null);
            View bgView = tipsView.findViewById(R.id.controller_tips_bg);
            bgView.setBackgroundResource(mConfig.getChatHintIcon());
            clarityPopupWindow.show(mActivity, mClarityContainer, TipPopupManager.DIRECTION_ABOVE_RIGHT, tipsView);
            LivePreferenceUtils.putBoolean(LiveCommonPreference.KEY_LIVE_CHANGE_CLARITY_TIPS, true);
            StatisticsLogger.log("");
        }
    }

    public void showCiviliaztionDialog() {
        if (mMoreBtnPlugin != null) {
            mMoreBtnPlugin.showCivilizationConventionDialog();
        }
    }

    /**
     * Tears down in a fixed order: it detaches the bar, drops every pending handler message so no
     * delayed hide runs on released views, destroys the timer and more-button plugin, releases the
     * label helper and dismisses the help view. Afterwards hideSelf returns early, while showSelf
     * and updateAttr rebuild the parts.
     */
    public void releaseSelf() {
        if (mBaseView != null && mRootView != null) {
            mBaseView.removeView(mRootView);
            mRootView = null;
            mBaseView = null;
        }

        if (null != mMediaTimeHandler) {
            mMediaTimeHandler.removeCallbacksAndMessages(null);
        }
        mMediaTimeHandler = null;

        if (mLiveTimerManager != null) {
            mLiveTimerManager.destroy();
            mLiveTimerManager = null;
        }

        if (null != mMoreBtnPlugin) {
            mMoreBtnPlugin.releaseMoreBtn();
            mMoreBtnPlugin = null;
        }
        if (liveLessonLabelHelper != null) {
            liveLessonLabelHelper.release();
        }
        dismissHelpViewDialog();
    }

    /**
     * Forwards the new clarity index to the more panel so its own picker matches.
     */
    public void clarityChanged(int index) {
        if (null != mMoreBtnPlugin) {
            mMoreBtnPlugin.clarityChanged(index);
        }
    }

    public class MyMediaCLickListener implements View.OnClickListener {

        MyMediaCLickListener() {
        }

        @Override
        public void onClick(View v) {
            // Taps on the top and bottom bar backgrounds are consumed here and do nothing.
            final int id = v.getId();
            if (id == R.id.toolbar_top_layout || id == R.id.toolbar_bottom_layout) {
                return;
            } else if (id == R.id.live_more_iv) {
                LiveLogger.log("");
                // hideSelf clears the hide message only when the bar is showing, so the message is
                // removed again after opening the more panel to cover the already-hidden case.
                hideSelf();
                mMoreBtnPlugin.showMoreBtn();
                mMediaTimeHandler.removeMessages(MSG_HANDLE_HIDE);
            } else if (id == R.id.live_help_img) {
                if (null != helpPopupWindow && helpPopupWindow.isShowing()) {
                    helpPopupWindow.dismiss();
                }
                LiveLogger.log("");
                showHelpViewDialog();
            } else if (id == R.id.live_media_test) {
                mediaControllerRequester.testBtnCLick();
            } else if (id == R.id.tv_shot_screen) {
                LiveLogger.log("");
                // labelFlag is set before the capture so that the screenShot callback saves the
                // image instead of opening the label window.
                labelFlag = TAKE_SHOTSCREEN;
                StatisticsLogger.log("LIVE_NEW_SCREENSHOT_CLICKED", "lesson_id", ("" + controllerInfo.lessonId));
                hideSelf();
                takeShotScreen();
            } else if (id == R.id.tv_chat) {
                StatisticsLogger.log("LIVE_CHAT_SWITCH_CLICKED", "lesson_id", ("" + controllerInfo.lessonId));
                if (null != chatPopupWindow && chatPopupWindow.isShowing()) {
                    chatPopupWindow.dismiss();
                }
                // Outside split-screen the normal chat icon is always drawn. In split-screen the
                // icon alternates with chatFlag: the first tap draws the hide icon, the next tap
                // draws the normal one, and so on.
                if (controllerInfo.splitScreenSwitch != 1) {
                    Drawable chatIcon = mActivity.getResources().getDrawable(R.drawable.live_ui_live_video_icon_chat);
                    chatIcon.setBounds(0, 0, chatIcon.getMinimumWidth(), chatIcon.getMinimumHeight());
                    mChatView.setCompoundDrawables(null, null, chatIcon, null);
                } else {
                    if (chatFlag) {
                        Drawable chatIcon = mActivity.getResources().getDrawable(R.drawable.live_ui_live_video_icon_chat);
                        chatIcon.setBounds(0, 0, chatIcon.getMinimumWidth(), chatIcon.getMinimumHeight());
                        mChatView.setCompoundDrawables(null, null, chatIcon, null);
                    } else {
                        Drawable chatIcon = mActivity.getResources().getDrawable(R.drawable.live_ui_live_video_hide_icon_chat);
                        chatIcon.setBounds(0, 0, chatIcon.getMinimumWidth(), chatIcon.getMinimumHeight());
                        mChatView.setCompoundDrawables(null, null, chatIcon, null);
                    }
                    chatFlag = !chatFlag;
                }
                mediaControllerRequester.chatBtnCLick(v);
                // Chat taps keep the bar open for another five seconds from the tap.
                if (mMediaTimeHandler != null) {
                    mMediaTimeHandler.removeMessages(MSG_HANDLE_HIDE);
                    mMediaTimeHandler.sendEmptyMessageDelayed(MSG_HANDLE_HIDE, DELAY_HANDLE_HIDE);
                }
            } else if (id == R.id.btn_finish) {
                LiveLogger.log("");
                mediaControllerRequester.returnClick();
            } else if (id == R.id.img_label_tag) {
                EventReporter.report(EventType.LABEL_CLICKED, "courseID", ("" + controllerInfo.courseId), "lessonID", ("" + controllerInfo.lessonId), "liveRoomstate", ("" + controllerInfo.roomType));
                hideSelf();
                // Marks the coming capture as a label capture. The label request is sent only when
                // the helper allows it and the capture succeeds; otherwise a toast reports the
                // failure.
                labelFlag = TAKE_LABLE;
                if (liveLessonLabelHelper == null) {
                    liveLessonLabelHelper = new LiveLessonLabelHelper(new LablePluginRequester());
                }
                if (mMediaTimeHandler != null) {
                    mMediaTimeHandler.removeMessages(MSG_HANDLE_HIDE);
                    mMediaTimeHandler.sendEmptyMessageDelayed(MSG_HANDLE_HIDE, DELAY_HANDLE_HIDE);
                }
                if (liveLessonLabelHelper.canShow()) {
                    if (!mediaControllerRequester.capture()) {
                        ToastUtil2.showToast(com.baidu.homework_livecommon.R.string.live_lesson_lable_invalid);
                    } else {
                        liveLessonLabelHelper.requestLabel(controllerInfo.lessonId, mLabelImg, LiveLessonLabelHelper.DEFAULT_MODE);
                    }
                }
            } else if (id == R.id.img_class_info_tag) {
                showClassIntro();
                EventReporter.report(EventType.CLASS_INFO_CLICKED, "courseID", ("" + controllerInfo.courseId), "lessonID", ("" + controllerInfo.lessonId),
                        "liveRoomId", ("" + RoomData.getLiveRoomId(controllerInfo.courseId, controllerInfo.lessonId)), "roomMode", ("" + RoomData.getCurrentRoomMode(controllerInfo.courseId, controllerInfo.lessonId)));
            }
        }
    }

    public class ClarityClickListener implements View.OnClickListener {

        ClarityClickListener() {
        }

        @Override
        public void onClick(View v) {
            // The index comes from the tag set in initClarityView. Tapping the already selected
            // clarity does nothing; any other choice asks the requester to switch and hides the
            // bar.
            int clarityIndex = (int) v.getTag(R.id.live_media_more_child_index);
            if (LiveRoomCommonData.clarityCheckedIndex != clarityIndex) {
                LiveLogger.log("");
                mediaControllerRequester.changeCliarity(clarityIndex);
                hideSelf();
                StatisticsLogger.log("", "videoTest", (controllerInfo.clarityCdnList.get(clarityIndex).clarity + "lessonID"), "" + controllerInfo.lessonId);

            }
        }
    }

    public boolean isShowing() {
        return mShowing;
    }
}
