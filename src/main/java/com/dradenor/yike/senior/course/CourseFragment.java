/*
 * Shows a pull-to-refresh course list whose headers are a lesson banner card and a course header
 * row, plus a fixed copy of that row and a promotional banner image that slides aside while the
 * list scrolls. Loading is delegated to CoursePresenter, and the public update and refresh methods
 * redraw the list, headers and banner from the presenter's lists and flags. When login is enabled
 * and the user is logged out, a login view is laid over the list and no data is loaded until a
 * login event arrives. Event-bus handlers are registered at the end of initView and unregistered
 * in onDestroy. Scroll states drive two animators and a delayed runnable on a main-thread handler.
 */
package com.dradenor.yike.senior.course;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.common.net.BitmapTransformers;
import com.baidu.homework.activity.base.TitleFragment;
import com.baidu.homework.activity.live.update.AppRequestUpdateInfo;
import com.baidu.homework.base.Callback;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.ui.list.HomeworkListPullView;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.core.LayoutSwitchViewUtil;
import com.baidu.homework.common.ui.list.core.SwitchViewUtil.ViewType;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.eventbus.core.CardCountDownEvent;
import com.baidu.homework.eventbus.core.EventBusClient;
import com.baidu.homework.eventbus.core.event.LoginStatusEvent;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.util.PageUtil;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.router.service.TeachingUIService;
import com.syronix.airclass.sale.R;
import com.syronix.airclass.services.in.mvp.IMvpService;
import com.syronix.common.logger.Logger2;
import com.syronix.EFs.api.web.WebHandler;
import com.syronix.EFs.services.ServiceProvider;
import com.dradenor.yike.senior.CourseInitHelper;
import com.dradenor.yike.senior.course.lessonbanner.LessonBannerCardView;
import com.dradenor.yike.senior.course.presenter.CoursePresenter;
import com.dradenor.yike.senior.course.view.CourseAdapter;

public class CourseFragment extends TitleFragment implements View.OnClickListener {
    private static final Logger2 log = new Logger2("CourseFragment", true);
    private View rootView;
    private HomeworkListPullView listPullView;
    private ListView listView;
    private View headerCourseView;
    private View headerStickView;
    private CoursePresenter coursePresenter;
    private CourseAdapter courseAdapter;
    private View dividerView;
    private View loginView;
    /**
     * Entry type read from the arguments; it defaults to INDEX_FROM when the key is missing and
     * decides whether the empty view's button is shown and which value getNlogFrom returns.
     */
    private int from;
    private View halfEmptyView;
    private LessonBannerCardView lessonBannerView;
    public static final String COME_FROM_TYPE = "come_from_type";
    public static final int INDEX_FROM = 1;
    public static final int MYCOURSE_FROME = 2;
    private BitmapTransformers.Transformer transformer;
    private RecyclingImageView banerImg;
    /**
     * Stays 0 when there are no arguments and is -1 when the key is missing; initHomeHeader only
     * passes values of 0 or more on to the banner card.
     */
    private int spreadStatus;
    private TextView mListHeadFilterView;
    private TextView mFilterView;
    private ObjectAnimator mObjectShowAnimator;
    private ObjectAnimator mObjectHideAnimator;
    /**
     * Bound to the main looper, so the delayed reopen runnable always runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Delay in milliseconds between the list going idle and the banner sliding back in.
     */
    private static final int DURATION_TIME = 800;
    //首次onResume时不调用doLoadMetal
    private boolean first = true;
    /**
     * Set when onTabResume starts the preload and cleared when logout stops it, so the preload
     * starts at most once per login.
     */
    private boolean isLoadPreData = false; //是否拉取过预习连数据;
    private boolean isHideAnimalEnd = true; //关闭动画是否完成

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitleBarVisible(false);
        Bundle bundle = getArguments();
        if (null != bundle) {
            from = bundle.getInt(COME_FROM_TYPE, 1);
            spreadStatus = bundle.getInt("spreadStatus", -1);
        }

        coursePresenter = new CoursePresenter(this);
        rootView = mRootView;

        initListView();
        initHomeHeader();
        initBannerView();
        initData();
        AppRequestUpdateInfo.judgeLocalUpgradeDataIsNeedReport();
        EventBusClient.register(this);
        ARouter.getInstance().inject(this);

        TeachingUIService uiService = ARouter.getInstance().navigation(TeachingUIService.class);
        if (uiService != null) {
            uiService.onCourseInit();
        }
        CourseInitHelper.invokeWhenCourseInit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning here also leaves first unchanged, so the first resume that is not skipped is
        // still treated as the first one.
        if (PageUtil.shouldSkip(this)) {
            return;
        }
        // When logged out, only the first flag is cleared; nothing is reloaded.
        if (LiveApp.getLoginManager().isLogin()) {
            if (!first) {
                if (coursePresenter != null) {
                    coursePresenter.doLoadMetal();
                }
            }
            if (coursePresenter != null) {
                coursePresenter.onResume();
            }

        }
        first = false;
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.live_senior_course_layout;
    }

    /**
     * 初始化课程Banner界面
     */
    private void initBannerView() {
        // Corner radius of 4 dp is converted to pixels for the current screen density.
        transformer = new BitmapTransformers.RoundCorners(ScreenUtil.dip2px(4.0f));
        banerImg = (RecyclingImageView) rootView.findViewById(R.id.img_senior_course_banner);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, type = 46)
    public void setSpreadStatus(CardCountDownEvent event) {
        // The event value is unboxed to int, so a non-Integer value throws ClassCastException and
        // a null value throws NullPointerException.
        int status = (Integer) event.getValue();
        if (lessonBannerView != null) {
            lessonBannerView.setSpreadStatus(status);
        }
    }

    public void chooseSiftContent() {
        // getResources needs an attached fragment, so the method returns early when there is no
        // context.
        Resources mRsc = getContext() == null ? null : getResources();
        if (mRsc == null) {
            return;
        }
        // The filter label in the list header and the one in the fixed header are always set to
        // the same look, so whichever is on screen matches.
        if (mListHeadFilterView != null) {
            mListHeadFilterView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_course_filter_icon_pressed, 0, 0, 0);
            mListHeadFilterView.setTextColor(mRsc.getColor(R.color.senior_banner_card_main_color));
        }
        if (mFilterView != null) {
            mFilterView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_course_filter_icon_pressed, 0, 0, 0);
            mFilterView.setTextColor(mRsc.getColor(R.color.senior_banner_card_main_color));
        }
    }

    public void normalSiftContent() {
        // Same detached-fragment guard as chooseSiftContent; this restores the normal icon and
        // colour on both filter labels.
        Resources mRsc = getContext() == null ? null : getResources();
        if (mRsc == null) {
            return;
        }

        if (mListHeadFilterView != null) {
            mListHeadFilterView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_course_filter_icon_normal, 0, 0, 0);
            mListHeadFilterView.setTextColor(mRsc.getColor(R.color.c1_3));
        }
        if (mFilterView != null) {
            mFilterView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_course_filter_icon_normal, 0, 0, 0);
            mFilterView.setTextColor(mRsc.getColor(R.color.c1_3));
        }
    }

    private void initData() {
        // When login is disabled, data loads whatever the login state is; when it is enabled and
        // the user is logged out, neither data nor the upgrade check is requested.
        if (LiveApp.isLoginEnabled()) {
            if (!LiveApp.getLoginManager().isLogin()) {
                showLoginView();
                return;
            } else {
                removeLoginView();
            }
        }
        if (coursePresenter != null) {
            coursePresenter.loadCourseData();
            coursePresenter.loadBannerData();
        }
        loadUpgradeData();
    }

    private void loadUpgradeData() {
        //无升级信息时交给处理器处理首页进入课堂
        AppRequestUpdateInfo.requestAppUpgradeInfo("16", null, null, null, new Callback<NetError>() {
            @Override
            public void callback(NetError noUpgrade) {
                // A non-null error means there is no upgrade info (null means an upgrade is out),
                // so entering the class is handed to the web handler. Any exception from that call
                // is caught and printed so it does not leave the callback.
                if (noUpgrade != null) {
                    try {
                        ServiceProvider.getService(WebHandler.class)
                                .handleFragment(getParentFragment(), "new_index", "enterClass");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void initListView() {
        dividerView = rootView.findViewById(R.id.class_divider);
        listPullView = (HomeworkListPullView) rootView.findViewById(R.id.list_senior_course);
        // Text shown in the footer once there are no more pages.
        listPullView.setFootViewNoMoreHint("同学，已经到底啦");
        listPullView.setFooterMoreViewTextColor("#aaaaaa");
        listPullView.setUseSkin(false);
        listPullView.setOnUpdateListener(new ListPullView.OnUpdateListener() {
            @Override
            public void onUpdate(boolean loadMore) {
                if (!loadMore) {
                    coursePresenter.loadCourseData();
                    coursePresenter.loadBannerData();
                } else {
                    coursePresenter.loadMoreCourseData(false);
                }
            }
        });
        LayoutSwitchViewUtil layoutSwitchViewUtil = listPullView.getLayoutSwitchViewUtil();
        // The empty and error views are registered here so the pull view can switch to them when
        // refresh reports an empty or failed load.
        layoutSwitchViewUtil.setViewForType(ViewType.EMPTY_VIEW, getEmptyView());
        layoutSwitchViewUtil.setViewForType(ViewType.ERROR_VIEW, getErrorView());
        listPullView.prepareLoad(0);
        listPullView.getListView().setVerticalScrollBarEnabled(false);
        listPullView.setCanContentSwipeHorizontal(true);

        listView = listPullView.getListView();
        listPullView.setCanContentSwipeHorizontal(true);
        // The adapter reads its rows through the presenter, so notifyDataSetChanged is how later
        // presenter updates reach the list.
        courseAdapter = new CourseAdapter(getActivity(), coursePresenter);
        listView.setAdapter(courseAdapter);
        listPullView.setOnScrollListener(new StickyViewOnScrollListener());

        if (LiveApp.isDividerEnabled() && INDEX_FROM == from) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.GONE);
        }
        // Paints the shared footer layout with the list background colour.
        listPullView.findViewById(R.id.common_listview_ll_footer_layout).setBackgroundColor(Color.parseColor("#fbfbfb"));
    }

    private void initHomeHeader() {
        // The banner card gets the presenter and, if one was passed in the arguments, the initial
        // spread status before it is added as a list header.
        lessonBannerView = new LessonBannerCardView(getActivity());
        lessonBannerView.setCoursePresenter(coursePresenter);
        if (spreadStatus >= 0) {
            lessonBannerView.setSpreadStatus(spreadStatus);
        }

        // Inflated with listView as parent but not attached, so it gets list layout params; it
        // only enters the list later through addHomeHeader.
        headerCourseView = LayoutInflater.from(getActivity()).inflate(R.layout.live_senior_course_header, listView, false);
        headerCourseView.setBackgroundResource(R.drawable.live_senior_course_header_my_course_bg);
        View mDownView = headerCourseView.findViewById(R.id.live_senior_download);
        mListHeadFilterView = (TextView) headerCourseView.findViewById(R.id.live_senior_filter);
        View mDiv = headerCourseView.findViewById(R.id.divider);
        mDiv.setVisibility(View.GONE);
        mDownView.setOnClickListener(this);

        mListHeadFilterView.setOnClickListener(this);

        // A second copy of the header row lives in the root layout; onScroll shows it once the
        // list has scrolled past its first item, so the row appears to stick at the top.
        headerStickView = rootView.findViewById(R.id.relay_course_header);
        View downView = rootView.findViewById(R.id.live_senior_download);
        mFilterView = (TextView) rootView.findViewById(R.id.live_senior_filter);
        View div = rootView.findViewById(R.id.divider);
        div.setVisibility(View.GONE);
        // Both copies share the same view ids, so one onClick handles the buttons of either copy.
        downView.setOnClickListener(this);
        mFilterView.setOnClickListener(this);
    }

    /**
     * 筛选空view
     */
    public void showFilterEmptyView() {
        courseAdapter.notifyDataSetChanged();

        // The half empty view is inflated and attached once and reused on later calls, which only
        // switch it into view.
        if (null == halfEmptyView) {
            halfEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.live_senior_course_half_empty_view, listPullView, false);
            listPullView.addEmptyViewHasHeader(halfEmptyView);
        }
        listPullView.showCustomEmptyHasHeadView();
    }

    /**
     * 外部调用 刷新界面状态
     */
    public void updateErrorView(boolean defuat) {
        // The flag goes through as the first refresh argument, with the second set to true where
        // the success paths pass false.
        listPullView.refresh(defuat, true, false);
    }

    /**
     * 更新成功视图
     */
    public void updateSuccessView() {
        // Headers are added before the adapter is notified, so the first successful load shows the
        // banner card and header row above the courses.
        addHomeHeader();
        courseAdapter.notifyDataSetChanged();
        // An empty course list makes the pull view show its empty state, and getHasMore decides
        // whether loading more stays enabled.
        listPullView.refresh(coursePresenter.getCourseInfoList().isEmpty(), false, coursePresenter.getHasMore());
    }

    /**
     * 刷新修改课程
     */
    public void refreshUpdatedCourseInfo() {
        // Same refresh as updateSuccessView without adding headers, for changes to courses that
        // are already shown.
        courseAdapter.notifyDataSetChanged();
        listPullView.refresh(coursePresenter.getCourseInfoList().isEmpty(), false, coursePresenter.getHasMore());
    }

    /**
     * 更新今日课程
     */
    public void updateTodayData() {
        lessonBannerView.setFoldUpShow(true);
        lessonBannerView.setData(coursePresenter.getTodayLessonList());
    }

    /***
     * 更新Banner数据
     */
    public void updateBannerView(boolean isShowEntranceBtn, String url) {
        // A statistics event is logged each time the entrance banner is shown, and the click
        // listener is set again on every call.
        if (isShowEntranceBtn) {
            StatisticsLogger.onEvent("YK_N138_18_1", "");
            banerImg.setVisibility(View.VISIBLE);
            // The rounded-corner transformer from initBannerView is applied, and the default
            // drawable is used both while loading and on failure.
            banerImg.bind(url, R.drawable.live_course_banner_default, R.drawable.live_course_banner_default, transformer);
            banerImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    coursePresenter.openBannerPage();
                }
            });
        } else {
            banerImg.setVisibility(View.GONE);
        }
    }

    /**
     * 添加头部view
     */
    private void addHomeHeader() {
        // Guards against adding the headers twice, since updateSuccessView runs after every
        // successful load; the banner card goes first, then the course header row.
        if (listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(lessonBannerView);
            headerCourseView.findViewById(R.id.relay_course_header).setVisibility(View.VISIBLE);
            listView.addHeaderView(headerCourseView);
        }
    }

    private View getErrorView() {
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.live_senior_course_fragment_nonet_view, listPullView, false);
        errorView.setBackgroundColor(Color.WHITE);
        errorView.findViewById(R.id.error_btn_check_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coursePresenter.openDownloadPage();
            }
        });
        errorView.findViewById(R.id.error_btn_try_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the loading view before asking the presenter to reload courses and
                // banner.
                listPullView.getLayoutSwitchViewUtil().showView(ViewType.LOADING_VIEW);
                coursePresenter.loadCourseData();
                coursePresenter.loadBannerData();
            }
        });
        errorView.setOnClickListener(null);
        return errorView;
    }

    private View getEmptyView() {
        View emptyView = getCommonView(new View.OnClickListener() {
            public void onClick(View v) {
                // Posts one of two event types, depending on whether login is enabled.
                if (LiveApp.isLoginEnabled()) {
                    EventBusClient.postEvent(16);
                } else {
                    EventBusClient.postEvent(14);
                }
            }
        }, R.string.senior_course_empty_txt, R.string.senior_course_empty_btn, R.drawable.live_common_list_empty_bg);
        // The empty view's button is kept only when the fragment was opened with INDEX_FROM.
        if (from != INDEX_FROM) {
            emptyView.findViewById(R.id.senior_course_btn_common).setVisibility(View.GONE);
        }
        emptyView.setOnClickListener(null);
        return emptyView;
    }

    public void showLoginView() {
        // A new login view is built on every call and laid over the list inside the list's parent,
        // which is cast to RelativeLayout.
        loginView = getCommonView(new View.OnClickListener() {
            public void onClick(View v) {
                // The login result comes back through onActivityResult, which forwards it to the
                // presenter.
                LiveApp.getLoginManager().startLogin(CourseFragment.this, 1200);
            }
        }, R.string.senior_course_nologin_txt, R.string.senior_course_nologin_btn, R.drawable.live_common_list_empty_bg);
        loginView.setOnClickListener(null);
        RelativeLayout parentView = (RelativeLayout) listPullView.getParent();
        parentView.removeView(loginView);
        loginView.setVisibility(View.VISIBLE);
        parentView.addView(loginView);
        log.w("showLoginView", "loginView=" + loginView);
    }

    /**
     * Builds the shared image, text and button layout used by both the empty view and the login
     * view, from string and drawable resource ids.
     */
    private View getCommonView(View.OnClickListener listener, int coursePhrase, int btnPhrase, int imgRes) {
        View commonView = LayoutInflater.from(getActivity()).inflate(R.layout.live_senior_course_fragment_commonview, listPullView, false);
        commonView.setClickable(true);
        ((TextView) commonView.findViewById(R.id.senior_course_txt_common)).setText(coursePhrase);
        ((ImageView) commonView.findViewById(R.id.senior_course_img_common)).setImageResource(imgRes);
        Button button = (Button) commonView.findViewById(R.id.senior_course_btn_common);
        button.setText(btnPhrase);
        button.setOnClickListener(listener);
        return commonView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, type = 17)
    public void paySuccessFul(CardCountDownEvent o) {
        // Reloads both courses and banner, in the same way as a pull-down refresh.
        coursePresenter.loadCourseData();
        coursePresenter.loadBannerData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStatusChanged(LoginStatusEvent loginStatus) {
        log.w("loginStatusChanged", "islogin=" + loginStatus.isLogin());
        // On login the overlay is removed, and courses, banner and the upgrade check are all
        // requested again.
        if (loginStatus.isLogin()) {
            if (LiveApp.isLoginEnabled()) {
                removeLoginView();
            }
            coursePresenter.loadCourseData();
            coursePresenter.loadBannerData();
            loadUpgradeData();
        } else {
            if (LiveApp.isLoginEnabled()) {
                // removeLoginView marks a removed overlay INVISIBLE, so any other state means the
                // overlay is still up and a second one is not added.
                if (loginView != null && loginView.getVisibility() != View.INVISIBLE) {
                    log.w("loginStatusChanged", " loginView showed");
                } else {
                    showLoginView();
                }
            }

            //清空预下载任务;
            IMvpService mvpService = ARouter.getInstance().navigation(IMvpService.class);
            if (mvpService != null) {
                mvpService.stopPreLoad(2);
                // The flag is reset only when the service was found, so the next tab resume after
                // logging in can start the preload again.
                isLoadPreData = false;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, type = 18)
    public void onTabResume(CardCountDownEvent event) {
    	log.e("onTabResume", "onTabResume");
    	// The banner card is refreshed only while the fragment is not hidden; onHiddenChanged
    	// covers the moment it becomes visible again.
    	if (!isHidden() && lessonBannerView != null)
    		lessonBannerView.refreshData();

        IMvpService mvpService = ARouter.getInstance().navigation(IMvpService.class);
        // The preload starts only when logged in and not already started since the last logout.
        if (mvpService != null && !isLoadPreData && LiveApp.getLoginManager().isLogin()) {
            mvpService.startPreLoad(getActivity());
            isLoadPreData = true;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden){
        super.onHiddenChanged(hidden);
        if (!hidden && lessonBannerView != null)
            lessonBannerView.refreshData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both copies of the header row route here through their shared ids.
        if (id == R.id.live_senior_download) {
            coursePresenter.openDownloadPage();
        } else if (id == R.id.live_senior_filter) {
            coursePresenter.openFilterWindow();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result, including the login request started from the login view, to the
        // presenter.
        if (coursePresenter != null) {
            coursePresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void removeLoginView() {
        Log.d("loging", "CourseFragment.removeLoginView: loginView=" + loginView);
        if (loginView != null) {
            ((RelativeLayout) listPullView.getParent()).removeView(loginView);
            // INVISIBLE is the marker loginStatusChanged checks to tell whether an overlay still
            // needs to be shown.
            loginView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering before the presenter releases its data keeps event handlers from reloading
        // into a released presenter.
        EventBusClient.unregister(this);
        if (coursePresenter != null) {
            coursePresenter.releaseData();
        }

        // Running slide animations and a pending reopen are cancelled so they stop driving the
        // banner after destroy.
        mHandler.removeCallbacks(openAnimRunnable);
        if (mObjectShowAnimator != null) {
            mObjectShowAnimator.cancel();
        }

        if (mObjectHideAnimator != null) {
            mObjectHideAnimator.cancel();
        }
    }

    /**
     * Links list scrolling to the banner slide and to the fixed header row.
     */
    public class StickyViewOnScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Flinging or dragging slides the banner aside, and going idle schedules it to slide
            // back.
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    autoHideSelector(true);
                    break;

                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    autoHideSelector(false);
                    break;

                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    autoHideSelector(true);
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Item 0 is the banner card header. At firstVisibleItem 0 the fixed header row is
            // hidden because the list's own copy is in view, and at 1 or more it is shown.
            // Visibility is only set when it changes.
            if (firstVisibleItem < 1) {
                if (headerStickView.getVisibility() != View.GONE) {
                    headerStickView.setVisibility(View.GONE);
                }
                if (INDEX_FROM != from || !LiveApp.isDividerEnabled()) {
                    dividerView.setVisibility(View.GONE);
                }
            } else {
                if (headerStickView.getVisibility() != View.VISIBLE) {
                    headerStickView.setVisibility(View.VISIBLE);
                }
                if (INDEX_FROM != from || !LiveApp.isDividerEnabled()) {
                    dividerView.setVisibility(View.GONE);
                }
            }

            // 下拉控件处于状态3或6且列表在顶部时显示banner
            if (listPullView.getScrollState() == 3
                    || listPullView.getScrollState() == 6) {
                // The banner is brought back only while the list's first item is in view.
                if (firstVisibleItem == 0) {
                    autoHideSelector(false);
                }
            }
        }

    }

    /**
     * banner卡片的隐藏和显示
     * isShow true 隐藏  false 显示
     */
    public void autoHideSelector(boolean isShow) {

        // Does nothing while the banner image is hidden; each call first cancels any pending
        // reopen, so scrolling again within the delay stops the banner from coming back.
        if (banerImg != null && banerImg.getVisibility() == View.VISIBLE) {
            // The slide distance is the banner's measured width, for example 300 px moves it fully
            // right by 300 px.
            float distance = banerImg.getMeasuredWidth();
            mHandler.removeCallbacks(openAnimRunnable);
            if (isShow) {
                // Both animators are built lazily on first use, so the distance is fixed to the
                // width measured on that first call.
                if (mObjectShowAnimator == null) {
                    PropertyValuesHolder mAlphaValuesHolderHide = PropertyValuesHolder.ofFloat("translationX", distance);

                    mObjectShowAnimator = ObjectAnimator.ofPropertyValuesHolder(banerImg, mAlphaValuesHolderHide);
                    mObjectShowAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });
                    mObjectShowAnimator.setDuration(200);
                }
                Log.i("CourseFragment", "banerImg.getTranslationX() **************" + banerImg.getTranslationX());
                Log.i("CourseFragment", "banerImg.getTranslationX() **************" + mObjectShowAnimator.isRunning());
                // The slide-out starts only if it is not already running and the banner is not
                // already at the target offset, so repeated scroll events do not restart it.
                if (mObjectShowAnimator != null && !mObjectShowAnimator.isRunning() && banerImg.getTranslationX() != distance) {
                    Log.i("CourseFragment", "隐藏动画执行");
                    mObjectShowAnimator.start();
                }
            } else {
                //如果距离不为0  执行打开动画
                if (mObjectHideAnimator == null) {
                    PropertyValuesHolder mAlphaValuesHolderShow = PropertyValuesHolder.ofFloat("translationX", 0);
                    mObjectHideAnimator = ObjectAnimator.ofPropertyValuesHolder(banerImg, mAlphaValuesHolderShow);
                    mObjectHideAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });
                    mObjectHideAnimator.setDuration(200);
                }
                // The slide back is not started here but after DURATION_TIME, by which time a new
                // scroll may already have cancelled it.
                mHandler.postDelayed(openAnimRunnable, DURATION_TIME);
            }

        }

    }

    /**
     * Posted by autoHideSelector(false) and cancelled by every later call to it and in onDestroy.
     */
    private Runnable openAnimRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i("CourseFragment", "显示动画banerImg.getTranslationX() **************" + banerImg.getTranslationX());
            // Slides the banner back to offset 0 only if it has moved and the animation is not
            // already running.
            if (mObjectHideAnimator != null && !mObjectHideAnimator.isRunning() && banerImg.getTranslationX() != 0) {
                mObjectHideAnimator.start();
                Log.i("CourseFragment", "显示动画执行");
            }
        }
    };


    public int getNlogFrom() {
        //1 为首页课程  2为我的课程
        int nlogpage = 2;
        // For example, INDEX_FROM with login enabled gives 3, INDEX_FROM with login disabled gives
        // 1, and any other entry type gives 2.
        if (this.from == INDEX_FROM) {
            nlogpage = LiveApp.isLoginEnabled() ? 3 : 1;
        }
        return nlogpage;
    }


    @Override
    public void onStop() {
        super.onStop();
        if (lessonBannerView != null){
            // Each time the fragment stops, the banner card goes back to its spread-out state.
            lessonBannerView.reset2SpreadOut();
        }
    }
}
