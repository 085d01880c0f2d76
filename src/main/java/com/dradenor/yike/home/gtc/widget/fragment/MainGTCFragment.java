/*
 * Runs the course home page: a tab strip and view pager with one list page per course type,
 * subject and status filter pop-ups, an animated promotional capsule image and, on tablets, a
 * title bar with score, calendar and download entries. onCreateView inflates a phone or pad layout
 * once and then runs initView, registerListener, initViewModel, initData and observeLivaData in
 * that order; later calls hand back the cached root. The selected tab and filters live in fields
 * (mCourseTypeKey, mCourseSubjectKey, mCourseStatusKey, mLastPos), which are pushed to the current
 * page's list fragment fetched from the adapter. Data arrives through LiveData on a view model
 * scoped to the host activity, and login changes arrive through an event bus subscription that
 * rebuilds the tabs.
 */
package com.dradenor.yike.home.gtc.widget.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.common.net.BitmapTransformers;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.activity.live.update.AppRequestUpdateInfo;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.StuinclassCourseOutline;
import com.baidu.homework.common.ui.list.core.SwitchViewUtil;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.eventbus.core.EventBusClient;
import com.baidu.homework.eventbus.core.event.LoginStatusEvent;
import com.baidu.homework.router.OpenUrlHelper;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.baidu.homework.livecommon.config.RequestUtil;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.baidu.homework.router.service.TeachingUIService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;
import com.syronix.airclass.services.ServiceLocator;
import com.syronix.airclass.services.in.mvp.IOfflineCourseRouteService;
import com.syronix.common.datastorage.DataStorage;
import com.syronix.common.datastorage.kv.KeyValueStorage;
import com.syronix.design.badge.BadgeTextView;
import com.syronix.module.manager.ServiceManager;
import com.syronix.module.services.upgrade.UpgradeService;
import com.dradenor.nlog.statistics.Statistics;
import com.dradenor.yike.home.gtc.MainGTCDataCenter;
import com.dradenor.yike.home.gtc.MainGTCDot;
import com.dradenor.yike.home.gtc.bean.CapsuleData;
import com.dradenor.yike.home.gtc.bean.MainGTCClickedCardBean;
import com.dradenor.yike.home.gtc.bean.MainGTCConfigBean;
import com.dradenor.yike.home.gtc.bean.MainGTCCourseInfo;
import com.dradenor.yike.home.gtc.bean.MainGTCCourseListData;
import com.dradenor.yike.home.gtc.bean.MainGTCTabData;
import com.dradenor.yike.home.gtc.model.MainGTCReposity;
import com.dradenor.yike.home.gtc.util.MainGTCUtil;
import com.dradenor.yike.home.gtc.util.MainGTCViewUtil;
import com.dradenor.yike.home.gtc.viewmodel.MainGTCViewModel;
import com.dradenor.yike.home.gtc.widget.adapter.MainGTCFragmentAdapter;
import com.dradenor.yike.home.gtc.widget.view.IBaseMainGTCPageView;
import com.dradenor.yike.home.gtc.widget.view.MainGTCPagerSlidingTabStrip;
import com.dradenor.yike.home.gtc.widget.view.MainGTCTabPopWin;
import com.dradenor.yike.home.gtc.widget.view.MainGTCTodayTipPopWin;
import com.dradenor.yike.home.gtc.widget.view.MainGTCViewPager;
import com.dradenor.yike.preference.LiveTeachingSeniorPreference;
import com.dradenor.yike.senior.CourseInitHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainGTCFragment extends BaseFragment implements View.OnClickListener, IBaseMainGTCPageView {
    /**
     * Most methods here open with PatchProxy.proxy using this hook; when a redirect is installed
     * and reports isSupported, the method returns at once (or returns the redirect's result) and
     * its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Delay in milliseconds that autoHideSelector waits, after a "hide" signal, before
     * openAnimRunnable slides the capsule back into place.
     */
    private static final int DURATION_TIME = 800;
    private final String TAG = MainGTCFragment.class.getSimpleName();
    private boolean isHidden;
    private boolean isInited;
    private ConstraintLayout mRootView;
    private ConstraintLayout mContentView;
    private final int OFFSCREEN_PAGE_LIMIT = 1;
    private MainGTCPagerSlidingTabStrip mSlidingTab;
    private MainGTCViewPager mViewPager;
    /**
     * Page index derived from the default course type by initDefaultCourseType; initData and
     * updateTabData pass it to setCurrentItem.
     */
    private int mCurItem;
    private MainGTCFragmentAdapter mPageAdapter;
    private TextView mCourseTypeTV;
    private TextView mCourseSubjectTV;
    private TextView mCourseStatusTV;
    private MainGTCTabPopWin mSelectPopWin;
    private RecyclingImageView mCapsuleView;
    private View mTopDivider;
    private View mScoreView;
    private TextView mTvScoreView;
    private BadgeTextView mTvScoreDotView;
    private ImageView mIvCalendar;
    private ImageView mIvDownload;
    private ObjectAnimator mObjectShowAnimator;
    private ObjectAnimator mObjectHideAnimator;
    /**
     * Entry source read from the "come_from_type" argument in initData and sent with the outline
     * request.
     */
    private int mFrom = 0;
    private List<MainGTCTabData> mTypeList = new ArrayList<>();
    /**
     * Course type key of the selected tab. initData resets it to "2", every page selection
     * replaces it from mTypeList, and it is sent as the type filter and as the key for subject and
     * status lists.
     */
    private String mCourseTypeKey = "2";
    /**
     * Rebuilt from subject_store for the current type before each subject pop-up opens, so the
     * pop-up always lists the subjects of the selected tab.
     */
    private List<MainGTCTabData> mSubjectList = new ArrayList<>();
    private String mCourseSubjectKey = "-1"; //默认选中”全部学科“
    /**
     * Rebuilt from status_store for the current type before each status pop-up opens.
     */
    private List<MainGTCTabData> mStatusList = new ArrayList<>();
    private String mCourseStatusKey = "-1"; //默认选中”全部状态“
    private Drawable mTopFolderDrawable;
    /**
     * Local configuration whose lesson_store, subject_store and status_store maps feed the tab,
     * subject and status lists; reread on initData and on every updateTabData.
     */
    private MainGTCConfigBean mCourseConfigData;
    /**
     * Index of the page whose list fragment receives filter changes, refresh requests and resume
     * callbacks; set from the default type and then on every page selection.
     */
    private int mLastPos = 0;
    private MainGTCViewModel mMainGTCViewModel;
    private SwitchViewUtil mSwitchListViewUtil;
    /**
     * Starts as an empty bean so doExtRequest never passes null before the clicked-card LiveData
     * has delivered a value.
     */
    private MainGTCClickedCardBean mClickedCardBean = new MainGTCClickedCardBean();
    private MainGTCListFragment mMainGTCListFragment;
    private MainGTCTodayTipPopWin mOtherTypeTodayTipPopWin;
    /**
     * Set by the tab click listener so that the page selection which follows does not log a
     * second, swipe-style tab event; onPageSelected clears it each time.
     */
    private boolean isTabClicked;
    /**
     * Bound to the main looper so the delayed capsule animation runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts the hide animator, which brings translationX back to 0 and alpha from 0.7 to 1, only
     * when it exists, is not running and the capsule is still moved; a run with the capsule
     * already at 0 does nothing.
     */
    private Runnable openAnimRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35607, new Class[0],
                    Void.TYPE).isSupported && mObjectHideAnimator != null && !mObjectHideAnimator.isRunning() && mCapsuleView.getTranslationX() != 0) {
                mObjectHideAnimator.start();
            }
        }
    };
    private BitmapTransformers.Transformer mTransformer;
    /**
     * Holds the flag that decides whether the tab guide overlay is shown.
     */
    private KeyValueStorage mGuideMMKV = new KeyValueStorage();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 35541, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Logs the page init event with the current time in milliseconds, then registers for bus
        // events; onDestroy unregisters, so loginStatusChanged can fire for the whole fragment
        // lifetime, even while no view exists.
        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_INIT, MainGTCDot.GTC_LESSON_INIT_TYPE, "0", MainGTCDot.GTC_LESSON_INIT_TRACE, MainGTCDot.GTC_TRD, MainGTCDot.GTC_LESSON_INIT_TIME, String.valueOf(System.currentTimeMillis()));
        EventBusClient.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 35542, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported)
            return (View) proxyResult.result;
        // When the framework asks for a view again, the root built earlier is reused if setup
        // finished and the fragment is attached, so listeners, adapter and observers are not set
        // up a second time.
        if (mRootView != null && !isDetached() && isInited) {
            // A view can have only one parent; detaching it from the old container lets the
            // framework add it to the new one without an IllegalStateException.
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
            return mRootView;
        }
        // Phone and pad layouts differ; only the pad branch later runs initTitlebarView, so the
        // score, calendar and download views are bound only there.
        if (mRootView == null) {
            if (DimenUtil.isPad(getContext())) {
                mRootView = (ConstraintLayout) inflater.inflate(R.layout.main_gtc_pad_fragment, container, false);
            } else {
                mRootView = (ConstraintLayout) inflater.inflate(R.layout.main_gtc_phone_fragment, container, false);
            }
        }
        // Order matters: initView binds the views registerListener uses, initViewModel must
        // precede initData because initData calls the view model, and observers are attached last,
        // once the adapter and tabs exist.
        initView();
        registerListener();
        initViewModel();
        initData();
        observeLivaData();
        isInited = true;
        return mRootView;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35543, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Logged out: switch to the no-login placeholder and hand the view model freshly built
        // empty score and jump-url objects in place of the previous title bar data.
        if (!LiveUrlConfig.getInstance().isLogin()) {
            mSwitchListViewUtil.showView(SwitchViewUtil.ViewType.NO_LOGIN_VIEW);
            StuinclassCourseOutline.OutlineUseScore outlineUseScore = new StuinclassCourseOutline.OutlineUseScore();
            StuinclassCourseOutline.OutlineJumpUrl outlineJumpUrl = new StuinclassCourseOutline.OutlineJumpUrl();
            mMainGTCViewModel.updateTopTitlebarData(outlineUseScore, outlineJumpUrl);
            return;
        }
        mSwitchListViewUtil.showView(SwitchViewUtil.ViewType.MAIN_VIEW);
        // isInited keeps the extra requests from running before the first onCreateView has built
        // the adapter and view model.
        if (isInited && LiveUrlConfig.getInstance().isLogin()) {
            doExtRequest();
        }
    }

    /**
     * Asks the view model for capsule data and tells the list fragment of the current page
     * (mLastPos) that the page resumed, passing the last clicked card; the null checks cover calls
     * before initViewModel or initData.
     */
    private void doExtRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35544, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mMainGTCViewModel != null) {
            mMainGTCViewModel.requestCapsuleData();
        }
        if (mPageAdapter != null) {
            mMainGTCListFragment = mPageAdapter.getFragment(mLastPos);
            if (mMainGTCListFragment != null) {
                mMainGTCListFragment.onFragmentResume(mClickedCardBean);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35545, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        // Stored so the on-the-air tip observer does not show its pop-up while the page is hidden.
        isHidden = hidden;
        if (!LiveUrlConfig.getInstance().isLogin()) {
            mSwitchListViewUtil.showView(SwitchViewUtil.ViewType.NO_LOGIN_VIEW);
            StuinclassCourseOutline.OutlineUseScore outlineUseScore = new StuinclassCourseOutline.OutlineUseScore();
            StuinclassCourseOutline.OutlineJumpUrl outlineJumpUrl = new StuinclassCourseOutline.OutlineJumpUrl();
            mMainGTCViewModel.updateTopTitlebarData(outlineUseScore, outlineJumpUrl);
            return;
        }
        mSwitchListViewUtil.showView(SwitchViewUtil.ViewType.MAIN_VIEW);
        // Extra requests run only when the page becomes visible again, not when it is being
        // hidden.
        if (!hidden && isInited) {
            if (LiveUrlConfig.getInstance().isLogin()) {
                doExtRequest();
            }
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35546, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // Both pop-ups are dismissed on stop so neither stays attached once the page is not
        // visible.
        if (mSelectPopWin != null) {
            mSelectPopWin.dismiss();
        }
        if (mOtherTypeTodayTipPopWin != null) {
            mOtherTypeTodayTipPopWin.dismiss();
        }
    }

    /**
     * Tab引导层
     */
    private void onGuideViewShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35547, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns early when the stored flag, read with a default of true, is true; the overlay is
        // built only when false is stored, and the flag is written under the same "tab_guide" and
        // "go_to_class" keys before the overlay is added.
        if (mGuideMMKV.getBoolean("tab_guide", "go_to_class", true)) {
            return;
        }
        final View guideView = LayoutInflater.from(getActivity()).inflate(R.layout.main_gtc_tab_guide, null);
        guideView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT));
        // An empty click listener makes the full-screen overlay take every tap, so the tabs
        // beneath cannot be used until the guide's own button removes it.
        guideView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {

            }
        });
        // The guide button logs the hit and removes the overlay from the root view.
        guideView.findViewById(R.id.v_tab_guide_click).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35602, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_GUIDE_HIT, MainGTCDot.GTC_GUIDE_HIT_TYPE, "0");
                mRootView.removeView(guideView);
            }
        });
        mGuideMMKV.putBoolean("tab_guide", true, "go_to_class", true);
        mRootView.addView(guideView);
    }

    /**
     * Opens the filter pop-up for type "subject" or "status" with the given selected key and
     * option list. A pop-up is built only when none is held; the close handlers set mSelectPopWin
     * back to null, so the next tap builds a new one with the current key and list. While open,
     * the tapped label shows an up arrow in the highlight color; on close, it gets the down arrow
     * back, or its default look when "-1" was chosen.
     */
    private void onSelectPopupWindowShow(String type, String key, List<MainGTCTabData> list) {
        if (PatchProxy.proxy(new Object[]{type, key, list}, this, changeQuickRedirect, false, 35548, new Class[]{String.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        final String tabTag = type;
        if (mSelectPopWin == null) {
            // Phones pass 0,0; on pads the pop-up takes its x from the divider's on-screen left
            // edge and a fixed y of 42dp.
            int x = 0, y = 0;
            if (DimenUtil.isPad(getContext())) {
                int[] location = new int[2];
                mTopDivider.getLocationOnScreen(location);
                x = location[0];
                y = DimenUtil.dp2px(42.0f);
            }
            mSelectPopWin = new MainGTCTabPopWin(getActivity(), key, list, x, y);
            mSelectPopWin.setOnItemClickListener(new MainGTCTabPopWin.ItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(MainGTCTabData info) {
                    if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 35608, new Class[]{MainGTCTabData.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // tabTag is captured when the pop-up is built, so its handlers always act on
                    // the filter the pop-up was opened for.
                    if ("status".equals(tabTag)) {
                        mCourseStatusKey = info.key;
                        if (mCourseStatusKey.equals("-1")) { //选中全部
                            initStatusSelectLabel();
                        } else {
                            mCourseStatusTV.setText(info.value);
                        }
                        // The category hit is logged with sub-type "1" for status and "0" for
                        // subject, plus the chosen label.
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_CATEGORY_HIT, MainGTCDot.GTC_CATEGORY_HIT_TYPE, "1",
                                MainGTCDot.GTC_CATEGORY_HIT_SUB_TYPE, info.value);
                    } else if ("subject".equals(tabTag)) {
                        mCourseSubjectKey = info.key;
                        if (mCourseSubjectKey.endsWith("-1")) { //选中全部
                            initSubjectSelectLabel();
                        } else {
                            mCourseSubjectTV.setText(info.value);
                        }
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_CATEGORY_HIT, MainGTCDot.GTC_CATEGORY_HIT_TYPE, "0",
                                MainGTCDot.GTC_CATEGORY_HIT_SUB_TYPE, info.value);
                    }
                    // Only the current page's list fragment gets the new filter; its first-load
                    // flag is cleared before the three keys are applied.
                    mMainGTCListFragment = mPageAdapter.getFragment(mLastPos);
                    if (mMainGTCListFragment != null) {
                        mMainGTCListFragment.setFirstGetData(false);
                        mMainGTCListFragment.setFilter(mCourseStatusKey, mCourseSubjectKey, mCourseTypeKey);
                    }
                    mSelectPopWin.dismiss();
                    mSelectPopWin = null;
                }
            });
            mSelectPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35609, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The field is cleared first because the early returns for a "-1" selection
                    // skip the later clear.
                    mSelectPopWin = null;
                    Drawable openFolder = ContextCompat.getDrawable(getActivity(), R.drawable.ic_main_gtc_top_filter_unfold);
                    if ("status".equals(tabTag)) {
                        if (mCourseStatusKey.equals("-1")) { //选中全部
                            initStatusSelectLabel();
                            return;
                        } else {
                            // A specific status stays in the label text, so only the arrow goes
                            // back to the unfold icon with 4dp padding.
                            mCourseStatusTV.setCompoundDrawablesWithIntrinsicBounds(null, null, openFolder, null);
                            mCourseStatusTV.setCompoundDrawablePadding(DimenUtil.dp2px(4.0f));
                        }
                    } else if ("subject".equals(tabTag)) {
                        if (mCourseSubjectKey.equals("-1")) { //选中全部
                            initSubjectSelectLabel();
                            return;
                        } else {
                            mCourseSubjectTV.setCompoundDrawablesWithIntrinsicBounds(null, null, openFolder, null);
                            mCourseSubjectTV.setCompoundDrawablePadding(DimenUtil.dp2px(4.0f));
                        }
                    }
                    mSelectPopWin = null;
                }
            });
            // A tap on the dimmed background closes the pop-up without changing any key.
            mSelectPopWin.setOnBackgroudClickListener(new MainGTCTabPopWin.BackgroudClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35610, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    mSelectPopWin.dismiss();
                    mSelectPopWin = null;
                }
            });
        }
        //需要根据类型更改提示内容
        Drawable closeFolder = ContextCompat.getDrawable(getActivity(), R.drawable.ic_main_gtc_top_filter_unfold_up);
        if ("status".equals(tabTag)) {
            // Text color set here stays until initStatusSelectLabel or initSubjectSelectLabel
            // resets it to black.
            mCourseStatusTV.setCompoundDrawablesWithIntrinsicBounds(null, null, closeFolder, null);
            mCourseStatusTV.setCompoundDrawablePadding(DimenUtil.dp2px(4.0f));
            mCourseStatusTV.setTextColor(getResources().getColor(R.color.color_2ed1a0));
        } else if ("subject".equals(tabTag)) {
            mCourseSubjectTV.setCompoundDrawablesWithIntrinsicBounds(null, null, closeFolder, null);
            mCourseSubjectTV.setCompoundDrawablePadding(DimenUtil.dp2px(4.0f));
            mCourseSubjectTV.setTextColor(getResources().getColor(R.color.color_2ed1a0));
        }
        //设置弹出偏移量
        if (DimenUtil.isPad(AppContext.getContext())) {
            mSelectPopWin.showAsDropDown(mSlidingTab);
        } else {
            mSelectPopWin.showAsDropDown(mSlidingTab, 0, -DimenUtil.dp2px(92.0f));
        }
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35549, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // mContentView is the container that SwitchViewUtil swaps between the main content and the
        // no-login view.
        mContentView = mRootView.findViewById(R.id.cl_course_page_main);
        if (DimenUtil.isPad(getContext())) {
            initTitlebarView();
        }
        mSlidingTab = mRootView.findViewById(R.id.slidingtab_main_course_phone_page);
        mCourseTypeTV = mRootView.findViewById(R.id.tv_main_course_page_phone_subject);
        mCourseSubjectTV = mRootView.findViewById(R.id.tv_main_course_page_phone_subject);
        mCourseStatusTV = mRootView.findViewById(R.id.tv_main_course_page_phone_status);
        mViewPager = mRootView.findViewById(R.id.viewpager_main_course_phone_page);
        mCapsuleView = mRootView.findViewById(R.id.img_course_page_banner);
        // Rounds the capsule image corners by 4dp each time it is bound.
        mTransformer = new BitmapTransformers.RoundCorners(DimenUtil.dp2px(4.0f));
        // Resetting both labels here gives the starting text, arrows, colors and "-1" keys before
        // any data loads.
        initSubjectSelectLabel();
        initStatusSelectLabel();
        initSwitchListViewUtil();
    }

    private void initSwitchListViewUtil() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35550, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The click listener given to SwitchViewUtil does nothing; the no-login view comes from
        // MainGTCViewUtil.
        mSwitchListViewUtil = new SwitchViewUtil(getActivity(), mContentView, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
            }
        });
        mSwitchListViewUtil.setViewForType(SwitchViewUtil.ViewType.NO_LOGIN_VIEW,
                MainGTCViewUtil.getLoginView(getActivity(), mContentView));
    }

    /**
     * 初始化课程表头部view
     */
    private void initTitlebarView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35551, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // These views exist only in the pad layout, which is why updateUserScore and
        // updateCalendarUrl are called only under DimenUtil.isPad checks.
        mTopDivider = mRootView.findViewById(R.id.v_main_course_page_top);
        mScoreView = mRootView.findViewById(R.id.ll_main_course_page_score);
        mTvScoreView = mRootView.findViewById(R.id.tv_senior_score);
        mTvScoreDotView = mRootView.findViewById(R.id.tv_unread_red_dot);
        mScoreView.setTag("学分");
        mIvCalendar = mRootView.findViewById(R.id.iv_main_course_calendar);
        mIvDownload = mRootView.findViewById(R.id.iv_main_course_download);
        mIvDownload.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35611, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                //下载入口
                Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_BORDER_HIT, MainGTCDot.GTC_BORDER_HIT_TYPE, "2");
                // Download entry: logs border hit type "2" and opens the offline course route
                // service with no extra argument.
                ServiceLocator.getInstance().getService(IOfflineCourseRouteService.class).invokeService(getActivity(), null);
            }
        });
    }

    private void initViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35552, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Scoped to the host activity, so the same view model instance serves other fragments of
        // that activity and outlives this fragment's view; requireActivity throws if the fragment
        // is not attached.
        mMainGTCViewModel = new ViewModelProvider(this.requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(MainGTCViewModel.class);
    }

    private void initFolderDrawable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35553, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Loaded once and shared by both labels' reset methods.
        if (mTopFolderDrawable == null) {
            mTopFolderDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_main_gtc_top_filter_fold);
        }
    }

    /**
     * Sets the subject key to "-1" and gives the label held in mCourseTypeTV its default look:
     * fold arrow on the right, 4dp padding, black text and the subject caption.
     */
    private void initSubjectSelectLabel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35554, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mCourseSubjectKey = "-1";
        initFolderDrawable();
        mCourseTypeTV.setCompoundDrawablesWithIntrinsicBounds(null, null, mTopFolderDrawable, null);
        mCourseTypeTV.setCompoundDrawablePadding(DimenUtil.dp2px(4.0f));
        mCourseTypeTV.setTextColor(getResources().getColor(R.color.color_141414));
        mCourseTypeTV.setText("学科");
    }

    /**
     * Sets the status key to "-1" and restores the status label's fold arrow, 4dp padding, black
     * text and status caption.
     */
    private void initStatusSelectLabel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35555, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mCourseStatusKey = "-1";
        initFolderDrawable();
        mCourseStatusTV.setCompoundDrawablesWithIntrinsicBounds(null, null, mTopFolderDrawable, null);
        mCourseStatusTV.setCompoundDrawablePadding(DimenUtil.dp2px(4.0f));
        mCourseStatusTV.setTextColor(getResources().getColor(R.color.color_141414));
        mCourseStatusTV.setText("状态");
    }

    @Override
    public void registerListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35556, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // All three labels route to this fragment's onClick, which acts only on the subject and
        // status view ids.
        mCourseTypeTV.setOnClickListener(this);
        mSlidingTab.setOnPageChangeListener(new MainGTCViewPager.SimpleOnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPageSelected(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 35612, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // A swipe logs the tab hit with channel "1", while a tap already logged channel
                // "0" in the click listener and set isTabClicked.
                if (!isTabClicked) {
                    Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_TAB_HIT, MainGTCDot.GTC_TAB_HIT_CHANNEL, "1",
                            MainGTCDot.GTC_TAB_HIT_TYPE, mCourseTypeKey);
                }
                isTabClicked = false;
                mLastPos = position;
                //tab切换时重置筛选条件
                clearFilterParam();
                //切换tab时更新类型
                mCourseTypeKey = mTypeList.get(position).key;
                initCourseSubjectData(mCourseTypeKey);
                //分别设置对应 筛选文案状态
                initSubjectSelectLabel();
                initStatusSelectLabel();
                //通知fragment更新筛选条件
                mMainGTCListFragment = mPageAdapter.getFragment(position);
                if (mMainGTCListFragment == null) {
                    return;
                }
                mMainGTCListFragment.setFilter(mCourseStatusKey, mCourseSubjectKey, mCourseTypeKey);
                // Lets the adapter bring the remaining pages in line with the new position.
                mPageAdapter.setOtherFragmentFilter(position);
            }

            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        mSlidingTab.setOnTabClickListener(new MainGTCPagerSlidingTabStrip.OnTabClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 35613, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                isTabClicked = true;
                Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_TAB_HIT, MainGTCDot.GTC_TAB_HIT_CHANNEL, "0",
                        MainGTCDot.GTC_TAB_HIT_TYPE, mCourseTypeKey);
            }
        });
        mCourseSubjectTV.setOnClickListener(this);
        mCourseStatusTV.setOnClickListener(this);
    }

    /**
     * Runs on the main thread because it touches views and the adapter; updateTabData needs
     * mPageAdapter, which initData creates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStatusChanged(LoginStatusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 35557, new Class[]{LoginStatusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        //clear相关本地数据
        MainGTCDataCenter.getInstance().clear();
        //tab重置，分别设置对应 筛选文案状态
        updateTabData();
        // On login, the outline request, list refresh and config load wait for the
        // requestTethysSwitch callback; postValue lets the refresh be raised from whatever thread
        // the callback uses.
        if (event.isLogin()) { //登陆事件
            Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_LIST, MainGTCDot.GTC_LESSON_HIT_SOURCE, "3");
            MainGTCReposity.getInstance().requestTethysSwitch(new MainGTCReposity.GTCTethysCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTethysCallback() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35582, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    requestOutlineData();
                    //主动通知刷新Fragment
                    mMainGTCViewModel.getOnListRefreshLiveData().postValue(true);
                    if (!isDetached())
                        loadSwitchConfig();
                }
            });
        }
    }

    /**
     * tab切换时重置筛选条件
     */
    private void clearFilterParam() {
        // Resets only the keys; callers reset the label views separately.
        mCourseSubjectKey = "-1";
        mCourseStatusKey = "-1";
    }

    private void initDefaultCourseType() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35558, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Maps the default type to a page index, for example "0" to 1, "53" to 2, and "2" or any
        // other value such as "7" to 0.
        String firstType = MainGTCDataCenter.getInstance().getDefaultType();
        switch (firstType) {
            case "0":
                mCurItem = 1;
                break;
            case "53":
                mCurItem = 2;
                break;
            case "2":
            default:
                mCurItem = 0;
                break;
        }
        // mLastPos follows the default page so filter, refresh and resume calls reach that page
        // before any swipe.
        mLastPos = mCurItem;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35559, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back to the default type key; the tab list and page are then rebuilt from the locally
        // cached config.
        mCourseTypeKey = "2";
        mCourseConfigData = MainGTCDataCenter.getInstance().getLocalConfig();
        initDefaultCourseType();
        //是否上报上次升级的信息
        AppRequestUpdateInfo.judgeLocalUpgradeDataIsNeedReport();
        // No module of this version provides the teaching UI service: look it up as CourseFragment does.
        TeachingUIService uiService = ARouter.getInstance().navigation(TeachingUIService.class);
        if (uiService != null) {
            uiService.init();
        }
        CourseInitHelper.invokeWhenCourseInit();
        // mFrom stays 0 without arguments and becomes 1 when the arguments lack "come_from_type".
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFrom = bundle.getInt("come_from_type", 1);
        }
        //请求升级接口
        mMainGTCViewModel.requestAppUpgradeInfo("16");
        //初始化数据
        initCourseTypeData();
        //根据tab的数量重新设置ViewPager去创建对应的Fragment
        mPageAdapter = new MainGTCFragmentAdapter(getChildFragmentManager(), mTypeList);
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.setCurrentItem(mCurItem, true);
        // The tab strip is attached only after the pager has its adapter and starting page.
        mSlidingTab.setViewPager(mViewPager);
        // Logs the starting tab as a tap-channel hit with the current type key.
        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_TAB_HIT, MainGTCDot.GTC_TAB_HIT_CHANNEL, "0",
                MainGTCDot.GTC_TAB_HIT_TYPE, mCourseTypeKey);
        loadSwitchConfig();
    }

    /**
     * 获取切课配置数据
     */
    private void loadSwitchConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35560, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sets up the config request helper with the current context before sending the request.
        RequestUtil.init(getContext(), null);
        RequestUtil.request();
    }

    /**
     * Resets both labels and keys, rereads the local config, rebuilds the tab list in place and
     * refreshes the pager at the default page; mPageAdapter must already exist.
     */
    public void updateTabData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35561, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //tab重置，分别设置对应 筛选文案状态
        initSubjectSelectLabel();
        initStatusSelectLabel();
        mCourseConfigData = MainGTCDataCenter.getInstance().getLocalConfig();
        initDefaultCourseType();
        initCourseTypeData();
        mPageAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(mCurItem, true);
        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_TAB_HIT, MainGTCDot.GTC_TAB_HIT_CHANNEL, "0",
                MainGTCDot.GTC_TAB_HIT_TYPE, mCourseTypeKey);
    }

    private void requestOutlineData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35562, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The outline request combines mFrom with the cached go-to-class extra string read from
        // storage.
        String outlineExtData = DataStorage.getString(LiveTeachingSeniorPreference.STORAGE_SET_GOTO_COURSE_CACHE_INFO);
        StuinclassCourseOutline.Input input = StuinclassCourseOutline.Input.buildInput(String.valueOf(mFrom), outlineExtData);
        mMainGTCViewModel.requestOutlineData(input);
    }

    private void observeLivaData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35563, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Observers are bound to the fragment's lifecycle, and onCreateView's reuse branch keeps
        // them from being added twice.
        mMainGTCViewModel.getSelectResetLiveData().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(final Boolean reset) {
                if (PatchProxy.proxy(new Object[]{reset}, this, changeQuickRedirect, false, 35583, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A true reset signal restores both labels and sets both filter keys to "-1".
                if (reset != null && reset) {
                    // 重置筛选条件
                    initSubjectSelectLabel();
                    initStatusSelectLabel();
                }
            }
        });

        mMainGTCViewModel.getListOutlineLiveData().observe(this, new Observer<MainGTCCourseListData.OutlineInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(final MainGTCCourseListData.OutlineInfo outlineInfo) {
                if (PatchProxy.proxy(new Object[]{outlineInfo}, this, changeQuickRedirect, false, 35585, new Class[]{MainGTCCourseListData.OutlineInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Score and calendar views exist only in the pad layout, so phones skip this
                // update.
                if (outlineInfo != null && DimenUtil.isPad(AppContext.getContext())) {
                    updateUserScore(outlineInfo.scoreInfo);
                    updateCalendarUrl(outlineInfo.jumpUrl);
                }
            }
        });

        mMainGTCViewModel.getTabGuideLiveData().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(final Boolean isUserVisible) {
                if (PatchProxy.proxy(new Object[]{isUserVisible}, this, changeQuickRedirect, false, 35587, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (isUserVisible != null && isUserVisible) {
                    // 显示新手引导
                    onGuideViewShow();
                }
            }
        });

        mMainGTCViewModel.getOnTheAirTipLiveData().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(String typeKey) {
                if (PatchProxy.proxy(new Object[]{typeKey}, this, changeQuickRedirect, false, 35589, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The on-the-air list is read under the type key plus "_on_the_air", e.g. "2"
                // becomes "2_on_the_air"; any shown tip is dismissed first, and a new one showing
                // the list size is built only for a non-empty list and shown only while the page
                // is not hidden.
                if (!TextUtils.isEmpty(typeKey)) {
                    List<MainGTCCourseInfo> onTheAirData = MainGTCDataCenter.getInstance().getData(typeKey + "_on_the_air");
                    if (mOtherTypeTodayTipPopWin != null && mOtherTypeTodayTipPopWin.isShowing()) {
                        mOtherTypeTodayTipPopWin.dismiss();
                    }
                    if (onTheAirData != null && onTheAirData.size() > 0) {
                        mOtherTypeTodayTipPopWin = new MainGTCTodayTipPopWin(getContext(), typeKey, onTheAirData.size());
                        if (!isHidden) {
                            mOtherTypeTodayTipPopWin.showAsDropDown(mSlidingTab);
                        }
                    }
                }
            }
        });

        mMainGTCViewModel.getClickedCardLiveData().observe(this, new Observer<MainGTCClickedCardBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(MainGTCClickedCardBean clickedCard) {
                if (PatchProxy.proxy(new Object[]{clickedCard}, this, changeQuickRedirect, false, 35591, new Class[]{MainGTCClickedCardBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Kept for doExtRequest, which passes it to the current list fragment on the next
                // resume.
                mClickedCardBean = clickedCard;
            }
        });

        mMainGTCViewModel.getOutlineLiveData().observe(this, new Observer<StuinclassCourseOutline>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(final StuinclassCourseOutline outline) {
                if (PatchProxy.proxy(new Object[]{outline}, this, changeQuickRedirect, false, 35593, new Class[]{StuinclassCourseOutline.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Stores the outline, updates the pad title bar and rebuilds the tabs; exceptions
                // and static-init errors are printed instead of being thrown out of the observer.
                if (outline != null) {
                    try {
                        MainGTCDataCenter.getInstance().setOutlineData(outline);
                        if (DimenUtil.isPad(AppContext.getContext())) {
                            updateUserScore(outline.outlineUseScore);
                            updateCalendarUrl(outline.outlineJumpUrl);
                        }
                        updateTabData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (ExceptionInInitializerError error) {
                        error.printStackTrace();
                    }
                }
            }
        });

        mMainGTCViewModel.getAppUpgradeLiveData().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(final Boolean isShowUpgrade) {
                if (PatchProxy.proxy(new Object[]{isShowUpgrade}, this, changeQuickRedirect, false, 35595, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A true value asks the upgrade service to check for an upgrade against the parent
                // fragment; failures are only printed.
                if (isShowUpgrade != null && isShowUpgrade) {
                    try {
                        UpgradeService mAppUpgradeService = ServiceManager.getService(UpgradeService.class);
                        mAppUpgradeService.checkUpgrade(getParentFragment(), "new_index", "enterClass");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        mMainGTCViewModel.getCapsuleDataLiveData().observe(this, new Observer<CapsuleData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(final CapsuleData capsuleData) {
                if (PatchProxy.proxy(new Object[]{capsuleData}, this, changeQuickRedirect, false, 35597, new Class[]{CapsuleData.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The capsule shows when either the phone or the pad image URL is non-empty; pads
                // bind the pad URL, phones the phone URL, both with the rounded-corner
                // transformer.
                if (capsuleData != null && capsuleData.sellInfo != null && (!TextUtils.isEmpty(capsuleData.sellInfo.imgUrl)
                        || !TextUtils.isEmpty(capsuleData.sellInfo.imgUrlIpad))) {
                    mCapsuleView.setVisibility(View.VISIBLE);
                    //设置pad/手机不同url
                    if (DimenUtil.isPad(AppContext.getContext())) {
                        mCapsuleView.bind(capsuleData.sellInfo.imgUrlIpad, 0, 0, mTransformer);
                    } else {
                        mCapsuleView.bind(capsuleData.sellInfo.imgUrl, 0, 0, mTransformer);
                    }
                    mCapsuleView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35599, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_CAPSULE_HIT);
                            // The click listener reads the jump URL from the capsule data it was
                            // set with, so each new capsule value replaces the target.
                            OpenUrlHelper.openUrl(getActivity(), capsuleData.sellInfo.jumpUrl);
                        }
                    });
                } else {
                    mCapsuleView.setVisibility(View.GONE);
                }
            }
        });

        mMainGTCViewModel.getOnListRefreshLiveData().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(final Boolean refresh) {
                if (PatchProxy.proxy(new Object[]{refresh}, this, changeQuickRedirect, false, 35600, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A true value makes the current page's list fragment refresh; with no fragment at
                // mLastPos nothing happens.
                if (refresh != null && refresh) { //主动刷新列表
                    mMainGTCListFragment = mPageAdapter.getFragment(mLastPos);
                    if (mMainGTCListFragment == null) {
                        return;
                    }
                    mMainGTCListFragment.doRefresh(true);
                }
            }
        });

        mMainGTCViewModel.getCapsuleShowLiveData().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(final Boolean isShow) {
                if (PatchProxy.proxy(new Object[]{isShow}, this, changeQuickRedirect, false, 35603, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A true value slides the capsule half out; false schedules its return.
                if (isShow != null) {
                    autoHideSelector(isShow);
                }
            }
        });
    }

    /**
     * mIvCalendar is bound only in the pad layout. With no timetable URL the icon is hidden, and
     * a valid timetable URL makes it visible again.
     */
    private void updateCalendarUrl(final StuinclassCourseOutline.OutlineJumpUrl outlineJumpUrl) {
        if (PatchProxy.proxy(new Object[]{outlineJumpUrl}, this, changeQuickRedirect, false, 35564, new Class[]{StuinclassCourseOutline.OutlineJumpUrl.class}, Void.TYPE).isSupported) {
            return;
        }
        if (outlineJumpUrl != null && !TextUtils.isEmpty(outlineJumpUrl.timetableUrl)) {
            mIvCalendar.setVisibility(View.VISIBLE);
            // Each call sets a new listener holding this call's URL object, so a tap opens the
            // most recent timetable URL.
            mIvCalendar.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35605, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    //课程日历
                    Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_BORDER_HIT, MainGTCDot.GTC_BORDER_HIT_TYPE, "1");
                    OpenUrlHelper.openUrl(getActivity(), outlineJumpUrl.timetableUrl);
                }
            });
        } else {
            mIvCalendar.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the score entry for a null score; otherwise shows its text, decides the red dot, and
     * sets a click that logs the hit, hides the dot, records the click in the data center and
     * opens the score URL.
     */
    private void updateUserScore(final StuinclassCourseOutline.OutlineUseScore outlineUseScore) {
        if (PatchProxy.proxy(new Object[]{outlineUseScore}, this, changeQuickRedirect, false, 35565, new Class[]{StuinclassCourseOutline.OutlineUseScore.class}, Void.TYPE).isSupported) {
            return;
        }
        if (outlineUseScore == null) {
            mScoreView.setVisibility(View.GONE);
        } else {
            mScoreView.setVisibility(View.VISIBLE);
            mTvScoreView.setText(outlineUseScore.text);
            // The dot is hidden when the data center's isCanShowRedDot returns true, when the user
            // is logged out, or when the score URL is not a network path; it shows only when all
            // three checks fail.
            mTvScoreDotView.setVisibility((MainGTCDataCenter.getInstance().isCanShowRedDot() || !LiveUrlConfig.getInstance().isLogin()
                    || !MainGTCUtil.isNetworkPath(outlineUseScore.url)) ? View.GONE : View.VISIBLE);
            mScoreView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35606, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    //学分头部
                    Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_BORDER_HIT, MainGTCDot.GTC_BORDER_HIT_TYPE, "0");
                    mTvScoreDotView.setVisibility(View.GONE);
                    MainGTCDataCenter.getInstance().setRedDotClick(true);
                    OpenUrlHelper.openUrl(getActivity(), outlineUseScore.url);
                }
            });
        }
    }

    private void initCourseTypeData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35566, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cleared first so repeated calls do not add tabs twice; with no config the list ends up
        // empty. Tab order follows the iteration order of the lesson_store map.
        mTypeList.clear();
        if (mCourseConfigData != null) {
            for (Map.Entry<String, String> entry : mCourseConfigData.lesson_store.entrySet()) {
                MainGTCTabData modelData = new MainGTCTabData();
                modelData.key = entry.getKey();
                modelData.value = entry.getValue();
                mTypeList.add(modelData);
            }
        }
    }

    private void initCourseSubjectData(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 35567, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mCourseConfigData != null) {
            // subject_store is keyed by course type, and each inner map holds subject key to
            // label; the list is cleared only when a config exists.
            Map<String, String> map = mCourseConfigData.subject_store.get(key);
            mSubjectList.clear();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                MainGTCTabData modelData = new MainGTCTabData();
                modelData.key = entry.getKey();
                modelData.value = entry.getValue();
                mSubjectList.add(modelData);
            }
        }
    }

    private void initCourseStatusData(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 35568, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mCourseConfigData != null) {
            // status_store has the same shape as subject_store, keyed by course type.
            Map<String, String> map = mCourseConfigData.status_store.get(key);
            mStatusList.clear();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                MainGTCTabData modelData = new MainGTCTabData();
                modelData.key = entry.getKey();
                modelData.value = entry.getValue();
                mStatusList.add(modelData);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35569, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // The option list is rebuilt for the current type right before the pop-up opens, so it
        // matches the selected tab.
        if (id == R.id.tv_main_course_page_phone_subject) {//筛选科目状态
            initCourseSubjectData(mCourseTypeKey);
            onSelectPopupWindowShow("subject", mCourseSubjectKey, mSubjectList);
        } else if (id == R.id.tv_main_course_page_phone_status) {//筛选课程状态
            initCourseStatusData(mCourseTypeKey);
            onSelectPopupWindowShow("status", mCourseStatusKey, mStatusList);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35570, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Matches the register call in onCreate, so the bus holds no reference after destruction.
        EventBusClient.unregister(this);
    }

    /**
     * 自动隐藏
     */
    private void autoHideSelector(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35571, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Integer division before the float conversion: a measured width of 121 px gives 60, so
        // the capsule slides 60 px.
        float offset = (mCapsuleView.getMeasuredWidth()) / 2;
        //清除不显示胶囊时的动画处理
        mHandler.removeCallbacks(openAnimRunnable);
        if (isShow) {
            PropertyValuesHolder alphaFirst = PropertyValuesHolder.ofFloat("alpha", 1.f, 0.7f);
            // Built once; the slide target and the 1 to 0.7 alpha fade are fixed by the width
            // measured on the first show, and the animation lasts 300 ms.
            if (mObjectShowAnimator == null) {
                PropertyValuesHolder translationXFirst = PropertyValuesHolder.ofFloat("translationX", offset);
                mObjectShowAnimator = ObjectAnimator.ofPropertyValuesHolder(mCapsuleView, alphaFirst, translationXFirst);
                mObjectShowAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }
                });
                mObjectShowAnimator.setDuration(300);
            }
            // Starts only when idle and not already at the target, so repeated show signals do not
            // restart it.
            if (mObjectShowAnimator != null && !mObjectShowAnimator.isRunning() && mCapsuleView.getTranslationX() != offset) {
                mObjectShowAnimator.start();
            }
        } else {
            // Built once; it animates translationX back to 0 and alpha from 0.7 to 1 over 300 ms.
            if (mObjectHideAnimator == null) {
                PropertyValuesHolder translationXLast = PropertyValuesHolder.ofFloat("translationX", 0);
                PropertyValuesHolder alphaLast = PropertyValuesHolder.ofFloat("alpha", 0.7f, 1f);
                mObjectHideAnimator = ObjectAnimator.ofPropertyValuesHolder(mCapsuleView, alphaLast, translationXLast);

                mObjectHideAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }
                });
                mObjectHideAnimator.setDuration(300);
            }
            // The return starts 800 ms after the latest hide signal, because each call removed the
            // earlier pending one.
            mHandler.postDelayed(openAnimRunnable, DURATION_TIME);
        }
    }
}
