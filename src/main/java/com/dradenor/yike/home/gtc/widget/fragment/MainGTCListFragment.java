/*
 * Shows one course-type page of a course list in a pull-to-refresh staggered grid, fed by four
 * LiveData streams on a fragment-scoped list ViewModel: a paged course list, a second paged list
 * stream, today's on-air courses, and ad slots requested when a refreshed list comes back empty.
 * Refresh, load-more and filter changes all go through getData, which builds a MainGTCFilterModel
 * from the shared flags isRefresh and hasFilter and the cursor mOffset, then asks the ViewModel
 * for data. The observers update the adapter, advance mOffset and switch between the list, error
 * and no-network views. onCreateView must run initView before initData, observeData and the first
 * getData; setting isInited last makes setFilter and onFragmentResume ignore calls that arrive
 * earlier. A timestamp stored in MainGTCDot.GTC_TRD ties each round's statistics events together,
 * and an activity-scoped ViewModel carries scroll, guide, reset and outline signals out to the
 * host.
 */
package com.dradenor.yike.home.gtc.widget.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.baidu.homework.common.ui.list.core.SwitchViewUtil;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;
import com.syronix.airclass.services.ServiceLocator;
import com.syronix.airclass.services.in.mvp.IOfflineCourseRouteService;
import com.syronix.arc.gate.Arc;
import com.syronix.common.datastorage.kv.KeyValueStorage;
import com.dradenor.nlog.statistics.Statistics;
import com.dradenor.yike.home.gtc.MainGTCDataCenter;
import com.dradenor.yike.home.gtc.MainGTCDot;
import com.dradenor.yike.home.gtc.bean.MainGTCAdxAdExchange;
import com.dradenor.yike.home.gtc.bean.MainGTCClickedCardBean;
import com.dradenor.yike.home.gtc.bean.MainGTCCourseInfo;
import com.dradenor.yike.home.gtc.bean.MainGTCCourseListData;
import com.dradenor.yike.home.gtc.bean.MyCourseV3info;
import com.dradenor.yike.home.gtc.model.MainGTCCallback;
import com.dradenor.yike.home.gtc.model.MainGTCFilterModel;
import com.dradenor.yike.home.gtc.model.MainGTCReposity;
import com.dradenor.yike.home.gtc.util.MainGTCAdxUtils;
import com.dradenor.yike.home.gtc.viewmodel.MainGTCListViewModel;
import com.dradenor.yike.home.gtc.viewmodel.MainGTCViewModel;
import com.dradenor.yike.home.gtc.widget.MainGTCRecyclerItemDecoration;
import com.dradenor.yike.home.gtc.widget.adapter.MainGTCAdapter;
import com.dradenor.yike.home.gtc.widget.refresh.MainGTCPtrFrameLayout;
import com.dradenor.yike.home.gtc.widget.refresh.MainGTCRecyclerPullView;
import com.dradenor.yike.home.gtc.widget.view.IBaseMainGTCPageView;
import com.dradenor.yike.home.gtc.widget.view.MainGTCTodayCourseGuideView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IBaseMainGTCPageView through the overridden initView and initData, which onCreateView
 * calls in a fixed order.
 */
public class MainGTCListFragment extends BaseFragment implements IBaseMainGTCPageView {
    /**
     * Consulted by the PatchProxy guards at the top of the methods below. When a redirect is set
     * and reports isSupported, the guarded method returns the redirect's result and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Key under which newInstance stores the page type. onCreate reads it back with the same
     * literal string, so the two must stay equal.
     */
    private static final String PAGE_TYPE = "page_type";
    private static final String TAG = "MainGTCListFragment";

    /**
     * Set by setFilter and consumed once by getData, which then keeps the caller's filter instead
     * of replacing it with an empty one on refresh. If getData returns early (offline or logged
     * out), the flag stays set until the next request reaches it.
     */
    private volatile boolean hasFilter;
    /**
     * Becomes true only at the end of a full onCreateView. Until then setFilter and
     * onFragmentResume skip their requests; afterwards onCreateView reuses mRootView instead of
     * rebuilding it.
     */
    private volatile boolean isInited = false;
    /**
     * Armed just before the initial getData in onCreateView, so the next setFilter call, which
     * would repeat that first request, is swallowed and clears the flag.
     */
    private volatile boolean isFirstGetData = false;
    /**
     * Decides whether getData shows the Lottie loading view. It is true for the first load, filter
     * changes and retry taps, and false for pull-to-refresh and load-more.
     */
    private volatile boolean isLoadingShow = true;
    /**
     * True for a first-page request (initial load, filter or refresh) and false for load-more.
     * Every observer reads it when data arrives to choose between setData and addData, so it must
     * still describe the request whose response is being handled.
     */
    private volatile boolean isRefresh;
    /**
     * Paging cursor sent as the filter offset. It is reset to 0 on refresh and advanced by the
     * list observers after each page arrives.
     */
    private volatile int mOffset = 0;
    /**
     * Derived from the last page: 1 when that page held a course with frontCourseStatus 3,
     * otherwise 0. Load-more sends it as isFinised unless the filter status is "2".
     */
    private volatile int isFinishedForLoadMore = 1; // 1:已结束 0:未结束

    private StaggeredGridLayoutManager mLayoutManager;
    private LottieAnimationView mLottieLoadingView;
    private SwitchViewUtil mSwitchListViewUtil;
    private MainGTCAdapter mSubPageAdapter;
    /**
     * Ad response kept from the last refresh, or null when that response had no items.
     */
    private MainGTCAdxAdExchange mCoursePageAdxAdExchange;
    private MainGTCListViewModel mMainGTCListViewModel;
    private MainGTCViewModel mMainGTCViewModel;

    private CustomRecyclerView mRecyclerView;
    private MainGTCRecyclerPullView mPullRecyclerView;
    private MainGTCPtrFrameLayout mPtrframe;
    private FrameLayout mRootView;
    private MainGTCFilterModel mFilterModel;
    /**
     * Page type from the arguments. It is sent as the filter type on every request, used as the
     * prefix of the today-course cache key, passed to the adapter as a flag when it is "53", and
     * switched on by initOtherTypeTodayCourse.
     */
    private String mCourseType;
    /**
     * Counterpart page type computed by initOtherTypeTodayCourse and posted with the on-air tip.
     * It keeps its previous value for page types the switch does not map.
     */
    private String mOtherCourseType;
    private KeyValueStorage mGuideMMKV = new KeyValueStorage(); //kv存储
    /**
     * Start time of the latest refresh or filter round, also written out as the trace id.
     */
    private long mRefreshTime;
    private volatile boolean isNoNetShown;
    /**
     * True from onCreateView until the first data event. Whichever observer handles that event
     * logs hit type "0" and clears the flag; later events log "1".
     */
    private boolean isFromInit;

    /**
     * Stores the page type in the fragment arguments, where onCreate reads it back. Arguments are
     * restored when the system re-creates the fragment, which constructor parameters would not be.
     */
    public static MainGTCListFragment newInstance(String pageType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pageType}, null, changeQuickRedirect, true, 35614,
                new Class[]{String.class}, MainGTCListFragment.class);
        if (result.isSupported) {
            return (MainGTCListFragment) result.result;
        }
        MainGTCListFragment fragment = new MainGTCListFragment();
        Bundle args = new Bundle();
        args.putString(PAGE_TYPE, pageType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lets the host arm or disarm the one-shot skip in setFilter.
     */
    public void setFirstGetData(boolean firstGetData) {
        isFirstGetData = firstGetData;
    }

    /**
     * Starts a new trace and logs the start event before the guards, so the event is logged even
     * when the request is then skipped. After the view exists and the first-call skip is used up,
     * it builds a filter from the three values at offset 0, marks it as chosen, scrolls to the top
     * and requests the first page with the loading view.
     */
    public void setFilter(String status, String subject, String type) {
        if (PatchProxy.proxy(new Object[]{status, subject, type}, this, changeQuickRedirect, false, 35615,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The same millisecond value serves as the logged start time and as the trace id that
        // every later event of this round carries.
        mRefreshTime = System.currentTimeMillis();
        MainGTCDot.GTC_TRD = String.valueOf(mRefreshTime);
        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_START,
                new String[]{MainGTCDot.GTC_LESSON_START_SOURCE, "1", MainGTCDot.GTC_LESSON_START_TIME,
                        String.valueOf(mRefreshTime), MainGTCDot.GTC_LESSON_START_TRACE, MainGTCDot.GTC_TRD});
        if (!isInited) {
            return;
        }
        // onCreateView has already requested the first page, so skipping here keeps the host's
        // initial filter callback from sending a second identical request.
        if (isFirstGetData) {
            isFirstGetData = false;
            return;
        }
        mOffset = 0;
        mFilterModel = new MainGTCFilterModel();
        mFilterModel.status = status;
        mFilterModel.subject = subject;
        mFilterModel.type = type;
        mFilterModel.offset = mOffset;
        isLoadingShow = true;
        // Tells getData to keep this model. Without the flag, a refresh in getData would replace
        // it with an empty filter and the selection would be lost.
        hasFilter = true;
        isRefresh = true;
        // The layout manager jump plus the smooth scroll put the list back at the first item
        // before the new first page replaces the data.
        mLayoutManager.scrollToPosition(0);
        mRecyclerView.smoothScrollToPosition(0);
        getData();
    }

    /**
     * When the page comes back to the foreground, re-reads the card the user last opened and
     * today's courses.
     */
    public void onFragmentResume(final MainGTCClickedCardBean clickedBean) {
        if (PatchProxy.proxy(new Object[]{clickedBean}, this, changeQuickRedirect, false, 35616,
                new Class[]{MainGTCClickedCardBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Requires a card id and a logged-in user. Any failure in the callback leaves the row as
        // it was.
        if (clickedBean != null && !TextUtils.isEmpty(clickedBean.courseId) && LiveUrlConfig.getInstance().isLogin()) {
            MainGTCReposity.getInstance().requestMyCourseInfo(MyCourseV3info.Input.buildInput(clickedBean.courseId),
                    new MainGTCCallback<MyCourseV3info>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(MyCourseV3info v3info) {
                            if (PatchProxy.proxy(new Object[]{v3info}, this, changeQuickRedirect, false, 35636,
                                    new Class[]{MyCourseV3info.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Updates only the row at the stored position rather than reloading
                            // the whole list.
                            mSubPageAdapter.notifyItemData(clickedBean.pos, v3info);
                        }

                        @Override
                        public void onFailed(String msg) {
                        }
                    });
            // Cleared right after sending, so a later resume with the same bean does not request
            // again. The callback still uses the bean's unchanged pos.
            clickedBean.courseId = "";
        }
        // Runs only after the first load and only with a network connection.
        // initOtherTypeTodayCourse runs first so that the on-air tip later posted by the today
        // observer carries the current counterpart type.
        if (LiveUrlConfig.getInstance().isLogin() && isInited && NetworkUtils.isNetworkAvailable()) {
            initOtherTypeTodayCourse();
            mMainGTCListViewModel.requestTodayCourseData();
        }
    }

    /**
     * Maps the page type to its counterpart: "0" and "53" give "2", and "2" gives "0". For
     * example, a "53" page posts "2" with its on-air tip. Any other type leaves mOtherCourseType
     * unchanged.
     */
    private void initOtherTypeTodayCourse() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35617, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        switch (mCourseType) {
            case "0":
            case "53":
                mOtherCourseType = "2";
                break;
            case "2":
                mOtherCourseType = "0";
                break;
            default:
                break;
        }
    }

    /**
     * Reads the page type and obtains the two ViewModels. The list ViewModel is scoped to this
     * fragment, so each page has its own; MainGTCViewModel is scoped to the activity and shared
     * with it. NewInstanceFactory needs both classes to have no-argument constructors.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 35618,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mCourseType = arguments.getString("page_type");
        }
        mMainGTCListViewModel = new ViewModelProvider(this,
                new ViewModelProvider.NewInstanceFactory()).get(MainGTCListViewModel.class);
        mMainGTCViewModel = new ViewModelProvider(requireActivity(),
                new ViewModelProvider.NewInstanceFactory()).get(MainGTCViewModel.class);
    }

    /**
     * Builds the page once and reuses it. When the root exists and the fragment was already
     * initialised, the root is detached from its old parent and returned. Otherwise the method
     * wires views, the offline check and the observers, then requests the first page.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 35619, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class},
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (mRootView != null && !isDetached() && isInited) {
            // A view still attached to a parent cannot be added to a new container; the framework
            // throws if a parented view is returned here.
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
            return mRootView;
        } else if (mRootView == null) {
            // Inflated with no parent. A root created on an earlier pass that never finished setup
            // is kept and goes through the setup below again.
            mRootView = (FrameLayout) inflater.inflate(R.layout.main_gtc_list_fragment, null);
        }
        // 打点
        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_INIT,
                new String[]{MainGTCDot.GTC_LESSON_INIT_TYPE, "1", MainGTCDot.GTC_LESSON_INIT_TRACE,
                        MainGTCDot.GTC_TRD, MainGTCDot.GTC_LESSON_INIT_TIME,
                        String.valueOf(System.currentTimeMillis())});
        // Marks the coming first data event as the initial one for the hit statistics.
        isFromInit = true;
        // initView creates mPtrframe, mPullRecyclerView and mSwitchListViewUtil, which initData
        // and getData use, so it has to run first.
        initView();
        // The first request is a first-page request, so the observers will call setData rather
        // than addData.
        isRefresh = true;
        initData();
        // Observers are registered before the request so its response reaches them.
        observeData();
        // Armed before getData so the host's first setFilter call does not repeat this request.
        isFirstGetData = true;
        getData();
        // Set last, so setFilter and onFragmentResume ignore calls made while setup is still
        // running.
        isInited = true;
        return mRootView;
    }

    /**
     * Finds the pull-to-refresh frame and the loading animation, then sets up the list with its
     * layout, adapter, scroll listener and refresh/load-more callback. It finishes by creating the
     * switch helper that shows the no-network view.
     */
    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35620, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        mPtrframe = mRootView.findViewById(R.id.mPtrframe);
        mLottieLoadingView = mRootView.findViewById(R.id.lottite_main_gtc_loading);

        // Horizontal moves do not trigger the pull gesture.
        mPtrframe.disableWhenHorizontalMove(true);
        mPtrframe.setPtrHandler(new PtrHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (PatchProxy.proxy(new Object[]{frame}, this, changeQuickRedirect, false, 35642,
                        new Class[]{PtrFrameLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A pull-down refresh does not show the Lottie loading view.
                doRefresh(false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // 下拉刷新 是否滑动到顶部
                return true;
            }
        });

        mPullRecyclerView = mRootView.findViewById(R.id.rv_main_course_subpage);
        mPullRecyclerView.setFootViewNoMoreHint(getResources().getString(R.string.main_gtc_list_nomore_txt));
        mPullRecyclerView.setFooterMoreViewTextColor("#A4ABB0");
        mPullRecyclerView.prepareLoad(0);
        // The pull view's own switch helper is bound and set to the main view. Error and empty
        // states are then shown through the adapter rows and mSwitchListViewUtil.
        mPullRecyclerView.getLayoutSwitchViewUtil().bindContext(getActivity());
        mPullRecyclerView.getLayoutSwitchViewUtil().showView(SwitchViewUtil.ViewType.MAIN_VIEW);
        mRecyclerView = mPullRecyclerView.getRecyclerView();
        mRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // Page type "53" is passed to the adapter as a boolean flag.
        mSubPageAdapter = new MainGTCAdapter(getContext(), "53".equals(mCourseType));
        // Tablets get two columns. Phones get one column with gap handling turned off.
        if (DimenUtil.isPad(getContext())) {
            mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        } else {
            mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, newState}, this, changeQuickRedirect,
                        false, 35643, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                // checkCanDoRefresh always returns true, so this listener does the top check. The
                // frame is enabled only while the list cannot scroll further up, which means a
                // pull in mid-list scrolls instead of refreshing.
                boolean scrollTop = !mRecyclerView.canScrollVertically(-1);
                if (scrollTop) {
                    mPtrframe.setEnabled(true);
                } else {
                    mPtrframe.setEnabled(false);
                }
                // The shared capsule flag is true while the list is dragged or settling and false
                // once it is idle. Observers of the activity ViewModel can therefore follow scroll
                // activity.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        mMainGTCViewModel.getCapsuleShowLiveData().postValue(false);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        mMainGTCViewModel.getCapsuleShowLiveData().postValue(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect,
                        false, 35644, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE},
                        Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new MainGTCRecyclerItemDecoration(4f));
        mRecyclerView.setAdapter(mSubPageAdapter);
        // Load-more keeps the current filter and offset. A refresh resets both through doRefresh
        // and does not show the loading view.
        mPullRecyclerView.setOnUpdateListener((loadMore) -> {
            if (PatchProxy.proxy(new Object[]{new Byte(loadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                    false, 35632, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (loadMore) {
                doLoadMore();
            } else {
                doRefresh(false);
            }
        });
        // Must run after mPtrframe is found, because the helper is built around it.
        initSwitchListViewUtil();
    }

    /**
     * Creates the helper that switches mPtrframe between the list and the view from getNoNetView.
     * Its own click listener is empty; retrying is handled by the button inside that view.
     */
    private void initSwitchListViewUtil() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35621, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        mSwitchListViewUtil = new SwitchViewUtil(getActivity(), mPtrframe, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
            }
        });
        mSwitchListViewUtil.setViewForType(SwitchViewUtil.ViewType.NO_NETWORK_VIEW, getNoNetView());
    }

    /**
     * Overlays a full-screen guide for the given today course. Whether it appears depends on the
     * stored flag checked first.
     */
    private void initGuideView(final MainGTCCourseInfo item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 35622,
                new Class[]{MainGTCCourseInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The flag is stored as true just before the guide is added below, so once the guide has
        // been shown, later calls return here.
        if (mGuideMMKV.get("on_the_air_guide", "go_to_class", true)) {
            return;
        }
        MainGTCTodayCourseGuideView guideView = new MainGTCTodayCourseGuideView(getContext());
        guideView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        guideView.setData(item);
        // An empty listener makes the overlay clickable, so taps on it do not reach the list
        // beneath.
        guideView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
            }
        });

        // Only this region closes the guide. It logs the hit, removes the overlay and posts true
        // on the tab guide LiveData.
        guideView.findViewById(R.id.v_tab_guide_click).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35645,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_GUIDE_HIT,
                        new String[]{MainGTCDot.GTC_GUIDE_HIT_TYPE, "1"});
                mRootView.removeView(guideView);
                mMainGTCViewModel.getTabGuideLiveData().postValue(true);
            }
        });
        mGuideMMKV.put("on_the_air_guide", true, "go_to_class", true);
        mRootView.addView(guideView);
    }

    /**
     * Single entry point for every request. It shows the loading view when asked, stops with the
     * no-network view when a first page is requested offline, and does nothing for a logged-out
     * user. It then settles the filter model, fills type, offset and isFinised, and for a first
     * page also asks for today's courses before requesting the list.
     */
    private void getData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35623, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Restores the regular footer text color, which an earlier error or ad response may have
        // made transparent.
        mPullRecyclerView.setFooterMoreViewTextColor("#A4ABB0");
        if (isLoadingShow) {
            mLottieLoadingView.setVisibility(View.VISIBLE);
        }
        // Only first-page requests switch to the no-network view when offline; a load-more goes on
        // to the checks below.
        if (!NetworkUtils.isNetworkAvailable() && isRefresh) {
            mSwitchListViewUtil.showView(SwitchViewUtil.ViewType.NO_NETWORK_VIEW);
            mLottieLoadingView.setVisibility(View.GONE);
            return;
        }
        // When logged out, the loading view is hidden and nothing is requested, so the list keeps
        // its current rows.
        if (!LiveUrlConfig.getInstance().isLogin()) {
            mLottieLoadingView.setVisibility(View.GONE);
            return;
        }
        if (mFilterModel == null) {
            mFilterModel = new MainGTCFilterModel();
        }
        // Shows the frame again after error code -106 has hidden it.
        mPtrframe.setVisibility(View.VISIBLE);

        // With no new selection, a refresh starts from an empty filter and drops any earlier
        // choice, while load-more keeps the current model. A new selection is used once and the
        // flag is cleared, so the next plain refresh resets it.
        if (!hasFilter) {
            // 下拉
            if (isRefresh) {
                mFilterModel = new MainGTCFilterModel();
            }
        } else {
            // 选择过
            hasFilter = false;
        }
        // Type and offset are written on every request, overriding the type that setFilter put in
        // the model. For example, a load-more after two pages of 20 unfinished courses sends
        // offset 40.
        mFilterModel.type = mCourseType;
        mFilterModel.offset = mOffset;
        // isFinised is 0 for a first page and for status "2". Otherwise load-more sends the value
        // derived from the previous page, for example 1 when that page contained a course with
        // frontCourseStatus 3.
        if (isRefresh) {
            mFilterModel.isFinised = 0;
        } else {
            if (mFilterModel.status.equals(String.valueOf(2))) {
                mFilterModel.isFinised = 0;
            } else {
                mFilterModel.isFinised = isFinishedForLoadMore;
            }
        }
        // The today request is made before the list request, and each result arrives at its own
        // observer.
        if (mMainGTCListViewModel != null) {
            // 下拉时请求今日课程数据
            if (isRefresh) {
                initOtherTypeTodayCourse();
                mMainGTCListViewModel.requestTodayCourseData();
            }
            mMainGTCListViewModel.requestCourseListData(mFilterModel);
        }
    }

    // 遍历一遍有否已上完的课程
    private boolean isHasFinished(List<MainGTCCourseInfo> list) {
        // Stops at the first course with frontCourseStatus 3; an empty list gives false. Every
        // item needs a non-null courseStatusInfo.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 35624,
                new Class[]{List.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        for (MainGTCCourseInfo item : list) {
            if (3 == item.courseStatusInfo.frontCourseStatus) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts the courses with frontCourseStatus 3. For example, statuses 1, 3, 3 give 2. Items
     * have the same requirement as in isHasFinished.
     */
    private int getFinishedCount(List<MainGTCCourseInfo> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 35625,
                new Class[]{List.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int count = 0;
        for (MainGTCCourseInfo item : list) {
            if (3 == item.courseStatusInfo.frontCourseStatus) {
                count ++;
            }
        }
        return count;
    }

    /**
     * Registers the four observers with this fragment as lifecycle owner, so they are called on
     * the main thread and only while the fragment is at least started.
     */
    private void observeData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35626, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Handles the paged course list. It ends the loading and pull states first, then branches
        // on an error, an empty page or real data.
        mMainGTCListViewModel.getCourseListLiveData().observe(this, new Observer<MainGTCCourseListData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(MainGTCCourseListData courseListData) {
                if (PatchProxy.proxy(new Object[]{courseListData}, this, changeQuickRedirect, false,
                        35646, new Class[]{MainGTCCourseListData.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 打点
                Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_INIT,
                        new String[]{MainGTCDot.GTC_LESSON_INIT_SOURCE, "0", MainGTCDot.GTC_LESSON_INIT_TYPE, "2",
                                MainGTCDot.GTC_LESSON_INIT_TRACE, MainGTCDot.GTC_TRD,
                                MainGTCDot.GTC_LESSON_INIT_TIME, String.valueOf(System.currentTimeMillis())});
                // These three steps run before the null check, so even a null result stops the
                // loading animation and closes the pull header.
                mPtrframe.requestFocus();
                mLottieLoadingView.setVisibility(View.GONE);
                mPtrframe.refreshComplete();
                if (courseListData == null) {
                    return;
                }
                // An error on a first page replaces the list content. An error on load-more only
                // resets the footer, so the rows already loaded stay.
                if (courseListData.isCornetError) {
                    if (isRefresh) {
                        // Error code -106 shows the no-network view, empties the adapter and hides
                        // the frame; getData shows the frame again on the next request.
                        if (courseListData.internalErrorCode == -106) {
                            mSwitchListViewUtil.showView(SwitchViewUtil.ViewType.NO_NETWORK_VIEW);
                            mSubPageAdapter.setData(new ArrayList<MainGTCCourseInfo>());
                            mPtrframe.setVisibility(View.GONE);
                            return;
                        }
                        long currentTimeMillis = System.currentTimeMillis();
                        if (isFromInit) {
                            isFromInit = false;
                            Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_LIST,
                                    new String[]{MainGTCDot.GTC_LESSON_HIT_SOURCE, "5", MainGTCDot.GTC_LESSON_HIT_TYPE, "0",
                                            MainGTCDot.GTC_LESSON_HIT_TIME, String.valueOf(currentTimeMillis),
                                            MainGTCDot.GTC_LESSON_HIT_TRACE, MainGTCDot.GTC_TRD,
                                            MainGTCDot.GTC_LESSON_HIT_ERROR_CODE,
                                            String.valueOf(courseListData.internalErrorCode)});
                        } else {
                            Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_LIST,
                                    new String[]{MainGTCDot.GTC_LESSON_HIT_SOURCE, "5", MainGTCDot.GTC_LESSON_HIT_TYPE, "1",
                                            MainGTCDot.GTC_LESSON_HIT_TIME, String.valueOf(currentTimeMillis),
                                            MainGTCDot.GTC_LESSON_HIT_TRACE, MainGTCDot.GTC_TRD,
                                            MainGTCDot.GTC_LESSON_HIT_ERROR_CODE,
                                            String.valueOf(courseListData.internalErrorCode)});
                        }
                        // Any other first-page error shows an error row in the main view and makes
                        // the footer text transparent, so the no-more hint does not appear under
                        // it.
                        mSubPageAdapter.setErrorView();
                        mPullRecyclerView.refresh(false, false, false);
                        mSwitchListViewUtil.showView(SwitchViewUtil.ViewType.MAIN_VIEW);
                        mPullRecyclerView.setFooterMoreViewTextColor("#00000000");
                    } else {
                        mPullRecyclerView.refresh(false, false, false);
                        mPullRecyclerView.setFooterMoreViewTextColor("#A4ABB0");
                    }
                    return;
                }
                // An empty page still updates the outline buttons. On a first page it clears the
                // list, and when the data center holds no today courses under the page type plus
                // "_on_the_air", it requests ad data, which the imp observer then handles.
                if (courseListData.getCourseList().size() == 0) {
                    refreshBtns(courseListData);
                    if (isRefresh) {
                        mSubPageAdapter.setData(courseListData.getCourseList());
                        List<MainGTCCourseInfo> todayCourseList = MainGTCDataCenter.getInstance()
                                .getData(mCourseType + "_on_the_air");
                        if (todayCourseList == null || todayCourseList.size() == 0) {
                            mMainGTCListViewModel.requestImpData();
                        }
                    }
                    mPullRecyclerView.refresh(false, false, false);
                    return;
                }
                mSwitchListViewUtil.showView(SwitchViewUtil.ViewType.MAIN_VIEW);
                try {
                    //是否有更多
                    boolean hasMore = courseListData.getCourseList().size() > 0;
                    if (isRefresh) {
                        // A first page restarts the cursor before the advance below.
                        mOffset = 0;
                        //打点
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_INIT,
                                new String[]{MainGTCDot.GTC_LESSON_INIT_SOURCE, "0", MainGTCDot.GTC_LESSON_INIT_TYPE, "3",
                                        MainGTCDot.GTC_LESSON_INIT_TRACE, MainGTCDot.GTC_TRD,
                                        MainGTCDot.GTC_LESSON_INIT_TIME, String.valueOf(System.currentTimeMillis())});
                        // setData replaces the rows on a first page, while addData appends on
                        // load-more.
                        mSubPageAdapter.setData(courseListData.getCourseList());
                        long currentTimeMillis = System.currentTimeMillis();
                        if (isFromInit) {
                            isFromInit = false;
                            Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_LIST,
                                    new String[]{MainGTCDot.GTC_LESSON_HIT_SOURCE, "0", MainGTCDot.GTC_LESSON_HIT_TYPE, "0",
                                            MainGTCDot.GTC_LESSON_HIT_TIME, String.valueOf(currentTimeMillis),
                                            MainGTCDot.GTC_LESSON_HIT_TRACE, MainGTCDot.GTC_TRD});
                        } else {
                            Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_LIST,
                                    new String[]{MainGTCDot.GTC_LESSON_HIT_SOURCE, "0", MainGTCDot.GTC_LESSON_HIT_TYPE, "1",
                                            MainGTCDot.GTC_LESSON_HIT_TIME, String.valueOf(currentTimeMillis),
                                            MainGTCDot.GTC_LESSON_HIT_TRACE, MainGTCDot.GTC_TRD});
                        }
                        //打点
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_INIT,
                                new String[]{MainGTCDot.GTC_LESSON_INIT_SOURCE, "0", MainGTCDot.GTC_LESSON_INIT_TYPE, "4",
                                        MainGTCDot.GTC_LESSON_INIT_TRACE, MainGTCDot.GTC_TRD,
                                        MainGTCDot.GTC_LESSON_INIT_TIME, String.valueOf(System.currentTimeMillis())});
                    } else {
                        mSubPageAdapter.addData(courseListData.getCourseList());
                    }
                    // How far the offset advances depends on the page. With a finished course
                    // (status 3) it adds the server's finishedCnt; otherwise it adds the page
                    // size. For example, from 0 a page of 20 unfinished courses gives 20, and a
                    // page with finished courses and finishedCnt 5 gives 5.
                    isFinishedForLoadMore = isHasFinished(courseListData.getCourseList()) ? 1 : 0;
                    if (isFinishedForLoadMore == 1) {
                        mOffset = (int) (mOffset + courseListData.finishedCnt);
                    } else {
                        mOffset = mOffset + courseListData.getCourseList().size();
                    }
                    mPullRecyclerView.refresh(false, false, hasMore);
                    refreshBtns(courseListData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Second paged list stream with the same error and empty handling as the first. It differs
        // in that it never updates the outline buttons and takes hasMore from the response.
        mMainGTCListViewModel.getLiteraryCourseLiveData().observe(this, new Observer<MainGTCCourseListData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(MainGTCCourseListData courseListData) {
                if (PatchProxy.proxy(new Object[]{courseListData}, this, changeQuickRedirect, false,
                        35648, new Class[]{MainGTCCourseListData.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 打点
                Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_INIT,
                        new String[]{MainGTCDot.GTC_LESSON_INIT_SOURCE, "0", MainGTCDot.GTC_LESSON_INIT_TYPE, "2",
                                MainGTCDot.GTC_LESSON_INIT_TRACE, MainGTCDot.GTC_TRD,
                                MainGTCDot.GTC_LESSON_INIT_TIME, String.valueOf(System.currentTimeMillis())});
                mPtrframe.requestFocus();
                mLottieLoadingView.setVisibility(View.GONE);
                mPtrframe.refreshComplete();
                if (courseListData == null) {
                    return;
                }
                if (courseListData.isCornetError) {
                    if (isRefresh) {
                        if (courseListData.internalErrorCode == -106) {
                            mSwitchListViewUtil.showView(SwitchViewUtil.ViewType.NO_NETWORK_VIEW);
                            mSubPageAdapter.setData(new ArrayList<MainGTCCourseInfo>());
                            mPtrframe.setVisibility(View.GONE);
                            return;
                        }
                        mSubPageAdapter.setErrorView();
                        long currentTimeMillis = System.currentTimeMillis();
                        if (isFromInit) {
                            isFromInit = false;
                            Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_LIST,
                                    new String[]{MainGTCDot.GTC_LESSON_HIT_SOURCE, "5", MainGTCDot.GTC_LESSON_HIT_TYPE, "0",
                                            MainGTCDot.GTC_LESSON_HIT_TIME, String.valueOf(currentTimeMillis),
                                            MainGTCDot.GTC_LESSON_HIT_TRACE, MainGTCDot.GTC_TRD,
                                            MainGTCDot.GTC_LESSON_HIT_ERROR_CODE,
                                            String.valueOf(courseListData.internalErrorCode)});
                        } else {
                            Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_LIST,
                                    new String[]{MainGTCDot.GTC_LESSON_HIT_SOURCE, "5", MainGTCDot.GTC_LESSON_HIT_TYPE, "1",
                                            MainGTCDot.GTC_LESSON_HIT_TIME, String.valueOf(currentTimeMillis),
                                            MainGTCDot.GTC_LESSON_HIT_TRACE, MainGTCDot.GTC_TRD,
                                            MainGTCDot.GTC_LESSON_HIT_ERROR_CODE,
                                            String.valueOf(courseListData.internalErrorCode)});
                        }
                        mPullRecyclerView.refresh(false, false, false);
                        mSwitchListViewUtil.showView(SwitchViewUtil.ViewType.MAIN_VIEW);
                        mPullRecyclerView.setFooterMoreViewTextColor("#00000000");
                    } else {
                        mPullRecyclerView.refresh(false, false, false);
                        mPullRecyclerView.setFooterMoreViewTextColor("#A4ABB0");
                    }
                    return;
                }
                if (courseListData.getCourseList().size() == 0) {
                    if (isRefresh) {
                        mSubPageAdapter.setData(courseListData.getCourseList());
                        List<MainGTCCourseInfo> todayCourseList = MainGTCDataCenter.getInstance()
                                .getData(mCourseType + "_on_the_air");
                        if (todayCourseList == null || todayCourseList.size() == 0) {
                            mMainGTCListViewModel.requestImpData();
                        }
                    }
                    mPullRecyclerView.refresh(false, false, false);
                    return;
                }
                mSwitchListViewUtil.showView(SwitchViewUtil.ViewType.MAIN_VIEW);
                try {
                    // The response's hasMore value of 1 decides whether the footer offers another
                    // page.
                    boolean hasMore = (courseListData.hasMore == 1);
                    if (isRefresh) {
                        mOffset = 0;
                        //打点
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_INIT,
                                new String[]{MainGTCDot.GTC_LESSON_INIT_SOURCE, "0", MainGTCDot.GTC_LESSON_INIT_TYPE, "3",
                                        MainGTCDot.GTC_LESSON_INIT_TRACE, MainGTCDot.GTC_TRD,
                                        MainGTCDot.GTC_LESSON_INIT_TIME, String.valueOf(System.currentTimeMillis())});
                        mSubPageAdapter.setData(courseListData.getCourseList());
                        long currentTimeMillis = System.currentTimeMillis();
                        if (isFromInit) {
                            isFromInit = false;
                            Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_LIST,
                                    new String[]{MainGTCDot.GTC_LESSON_HIT_SOURCE, "0", MainGTCDot.GTC_LESSON_HIT_TYPE, "0",
                                            MainGTCDot.GTC_LESSON_HIT_TIME, String.valueOf(currentTimeMillis),
                                            MainGTCDot.GTC_LESSON_HIT_TRACE, MainGTCDot.GTC_TRD});
                        } else {
                            Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_LIST,
                                    new String[]{MainGTCDot.GTC_LESSON_HIT_SOURCE, "0", MainGTCDot.GTC_LESSON_HIT_TYPE, "1",
                                            MainGTCDot.GTC_LESSON_HIT_TIME, String.valueOf(currentTimeMillis),
                                            MainGTCDot.GTC_LESSON_HIT_TRACE, MainGTCDot.GTC_TRD});
                        }

                        mSubPageAdapter.notifyDataSetChanged();
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_INIT,
                                new String[]{MainGTCDot.GTC_LESSON_INIT_SOURCE, "0", MainGTCDot.GTC_LESSON_INIT_TYPE, "4",
                                        MainGTCDot.GTC_LESSON_INIT_TRACE, MainGTCDot.GTC_TRD,
                                        MainGTCDot.GTC_LESSON_INIT_TIME, String.valueOf(System.currentTimeMillis())});

                    } else {
                        mSubPageAdapter.addData(courseListData.getCourseList());
                    }
                    // Here the offset grows by a fixed 20 per page, whatever the page size or
                    // finished count. For example, after a refresh and one load-more it is 40.
                    mOffset = mOffset + 20;
                    mPullRecyclerView.refresh(false, false, hasMore);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Handles today's on-air courses for this page type. They are cached in MainGTCDataCenter
        // and inserted into the adapter.
        mMainGTCListViewModel.getCurTypeTodayCourseLiveData().observe(this, new Observer<MainGTCCourseListData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(MainGTCCourseListData todayCourseList) {
                if (PatchProxy.proxy(new Object[]{todayCourseList}, this, changeQuickRedirect, false,
                        35650, new Class[]{MainGTCCourseListData.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 打点
                Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_INIT,
                        new String[]{MainGTCDot.GTC_LESSON_INIT_SOURCE, "4", MainGTCDot.GTC_LESSON_INIT_TYPE, "2",
                                MainGTCDot.GTC_LESSON_INIT_TRACE, MainGTCDot.GTC_TRD,
                                MainGTCDot.GTC_LESSON_INIT_TIME, String.valueOf(System.currentTimeMillis())});
                // A null result is only logged, and the adapter and cache keep their previous
                // state.
                if (todayCourseList == null) {
                    Arc.writeLogWithEvent("hall", 2, TAG,
                            "todayLiveData onChanged 空数据", "", "", "");
                    return;
                }
                // An empty or absent list posts true on the tab guide LiveData, drops the cached
                // entry and passes the list to insertData unchanged. A later empty list page then
                // finds no cached entry and asks for ad data.
                if (todayCourseList.getCourseList() == null || todayCourseList.getCourseList().size() <= 0) {
                    // 今日直播课程位为空，删掉本地的数据
                    mMainGTCViewModel.getTabGuideLiveData().postValue(true);
                    MainGTCDataCenter.getInstance().removeData(mCourseType + "_on_the_air");
                    mSubPageAdapter.insertData(todayCourseList.getCourseList());
                } else {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (isFromInit) {
                        isFromInit = false;
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_LIST,
                                new String[]{MainGTCDot.GTC_LESSON_HIT_SOURCE, "4", MainGTCDot.GTC_LESSON_HIT_TYPE, "0",
                                        MainGTCDot.GTC_LESSON_HIT_TIME, String.valueOf(currentTimeMillis),
                                        MainGTCDot.GTC_LESSON_HIT_TRACE, MainGTCDot.GTC_TRD});
                    } else {
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_LIST,
                                new String[]{MainGTCDot.GTC_LESSON_HIT_SOURCE, "4", MainGTCDot.GTC_LESSON_HIT_TYPE, "1",
                                        MainGTCDot.GTC_LESSON_HIT_TIME, String.valueOf(currentTimeMillis),
                                        MainGTCDot.GTC_LESSON_HIT_TRACE, MainGTCDot.GTC_TRD});
                    }
                    // The list observers read this cache under mCourseType + "_on_the_air" when a
                    // page comes back empty.
                    MainGTCDataCenter.getInstance().saveData(todayCourseList);
                    // 打点
                    Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_INIT,
                            new String[]{MainGTCDot.GTC_LESSON_INIT_SOURCE, "4", MainGTCDot.GTC_LESSON_INIT_TYPE, "3",
                                    MainGTCDot.GTC_LESSON_INIT_TRACE, MainGTCDot.GTC_TRD,
                                    MainGTCDot.GTC_LESSON_INIT_TIME, String.valueOf(System.currentTimeMillis())});
                    Arc.writeLogWithEvent("hall", 2, TAG,
                            "todayCourseList.getCourseList().size()=" + todayCourseList.getCourseList().size(),
                            "", "", "");
                    mSubPageAdapter.insertData(todayCourseList.getCourseList());
                    // 打点
                    Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_INIT,
                            new String[]{MainGTCDot.GTC_LESSON_INIT_SOURCE, "4", MainGTCDot.GTC_LESSON_INIT_TYPE, "4",
                                    MainGTCDot.GTC_LESSON_INIT_TRACE, MainGTCDot.GTC_TRD,
                                    MainGTCDot.GTC_LESSON_INIT_TIME, String.valueOf(System.currentTimeMillis())});
                    // The guide uses the first course; the list is non-empty on this branch.
                    initGuideView(todayCourseList.getCourseList().get(0));
                    // Posts the counterpart type from initOtherTypeTodayCourse, which getData and
                    // onFragmentResume call before requesting today's courses.
                    mMainGTCViewModel.getOnTheAirTipLiveData().postValue(mOtherCourseType);
                }
            }
        });
        // Handles the ad slots requested after an empty first page. A response that arrives while
        // isRefresh is false, meaning after a load-more has started, is ignored.
        mMainGTCListViewModel.getImpDataLiveData().observe(this, new Observer<MainGTCAdxAdExchange>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(MainGTCAdxAdExchange adxAdExchange) {
                if (PatchProxy.proxy(new Object[]{adxAdExchange}, this, changeQuickRedirect, false,
                        35638, new Class[]{MainGTCAdxAdExchange.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 打点
                Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_INIT,
                        new String[]{MainGTCDot.GTC_LESSON_INIT_SOURCE, "1", MainGTCDot.GTC_LESSON_INIT_TYPE, "2",
                                MainGTCDot.GTC_LESSON_INIT_TRACE, MainGTCDot.GTC_TRD,
                                MainGTCDot.GTC_LESSON_INIT_TIME, String.valueOf(System.currentTimeMillis())});
                Arc.writeLogWithEvent("hall", 2, TAG,
                        "imp数据改变 " + isRefresh, "", "", "");
                if (isRefresh) {
                    mCoursePageAdxAdExchange = adxAdExchange;
                    // adHandled stays true when ad items are set and otherwise takes the result of
                    // setEmptyView. It picks the footer color at the end.
                    boolean adHandled = true;
                    if (mCoursePageAdxAdExchange != null && mCoursePageAdxAdExchange.list != null
                            && mCoursePageAdxAdExchange.list.size() > 0) {
                        List<MainGTCAdxAdExchange.ListItem> listItem = mCoursePageAdxAdExchange.list;
                        List<MainGTCAdxAdExchange.ListItem> impItem = new ArrayList<>();
                        int countNoad = 0;
                        // Items whose ishavead is "0" are only counted; every other item is kept
                        // and pinged once at its thirdadurl. For example, three items with two "0"
                        // values give countNoad 2, one ping, and setImpData with a single item.
                        for (int i = 0; i < listItem.size(); i++) {
                            MainGTCAdxAdExchange.ListItem item = listItem.get(i);
                            if ("0".equals(item.ishavead)) {// 一组中是否有广告0无 1有
                                countNoad = countNoad + 1;
                            } else {
                                impItem.add(item);
                                MainGTCAdxUtils.sendPing(item.thirdadurl);
                            }
                        }
                        // The empty view replaces the ads only when every item is "0".
                        if (countNoad == listItem.size()) {
                            Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_INIT,
                                    new String[]{MainGTCDot.GTC_LESSON_INIT_SOURCE, "2",
                                            MainGTCDot.GTC_LESSON_INIT_TYPE, "3",
                                            MainGTCDot.GTC_LESSON_INIT_TRACE, MainGTCDot.GTC_TRD,
                                            MainGTCDot.GTC_LESSON_INIT_TIME,
                                            String.valueOf(System.currentTimeMillis())});
                            adHandled = mSubPageAdapter.setEmptyView();
                            long currentTimeMillis = System.currentTimeMillis();
                            if (isFromInit) {
                                isFromInit = false;
                                Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_LIST,
                                        new String[]{MainGTCDot.GTC_LESSON_HIT_SOURCE, "2", MainGTCDot.GTC_LESSON_HIT_TYPE,
                                                "0", MainGTCDot.GTC_LESSON_HIT_TIME, String.valueOf(currentTimeMillis),
                                                MainGTCDot.GTC_LESSON_HIT_TRACE, MainGTCDot.GTC_TRD});
                            } else {
                                Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_LIST,
                                        new String[]{MainGTCDot.GTC_LESSON_HIT_SOURCE, "2", MainGTCDot.GTC_LESSON_HIT_TYPE,
                                                "1", MainGTCDot.GTC_LESSON_HIT_TIME, String.valueOf(currentTimeMillis),
                                                MainGTCDot.GTC_LESSON_HIT_TRACE, MainGTCDot.GTC_TRD});
                            }
                            Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_INIT,
                                    new String[]{MainGTCDot.GTC_LESSON_INIT_SOURCE, "2",
                                            MainGTCDot.GTC_LESSON_INIT_TYPE, "4",
                                            MainGTCDot.GTC_LESSON_INIT_TRACE, MainGTCDot.GTC_TRD,
                                            MainGTCDot.GTC_LESSON_INIT_TIME,
                                            String.valueOf(System.currentTimeMillis())});
                        } else {
                            Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_INIT,
                                    new String[]{MainGTCDot.GTC_LESSON_INIT_SOURCE, "1",
                                            MainGTCDot.GTC_LESSON_INIT_TYPE, "3",
                                            MainGTCDot.GTC_LESSON_INIT_TRACE, MainGTCDot.GTC_TRD,
                                            MainGTCDot.GTC_LESSON_INIT_TIME,
                                            String.valueOf(System.currentTimeMillis())});
                            // Only the items that carry an ad reach the adapter, in their response
                            // order.
                            mSubPageAdapter.setImpData(impItem);
                            long currentTimeMillis = System.currentTimeMillis();
                            if (isFromInit) {
                                isFromInit = false;
                                Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_LIST,
                                        new String[]{MainGTCDot.GTC_LESSON_HIT_SOURCE, "1", MainGTCDot.GTC_LESSON_HIT_TYPE,
                                                "0", MainGTCDot.GTC_LESSON_HIT_TIME, String.valueOf(currentTimeMillis),
                                                MainGTCDot.GTC_LESSON_HIT_TRACE, MainGTCDot.GTC_TRD});
                            } else {
                                Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_LIST,
                                        new String[]{MainGTCDot.GTC_LESSON_HIT_SOURCE, "1", MainGTCDot.GTC_LESSON_HIT_TYPE,
                                                "1", MainGTCDot.GTC_LESSON_HIT_TIME, String.valueOf(currentTimeMillis),
                                                MainGTCDot.GTC_LESSON_HIT_TRACE, MainGTCDot.GTC_TRD});
                            }
                            Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_INIT,
                                    new String[]{MainGTCDot.GTC_LESSON_INIT_SOURCE, "1",
                                            MainGTCDot.GTC_LESSON_INIT_TYPE, "4",
                                            MainGTCDot.GTC_LESSON_INIT_TRACE, MainGTCDot.GTC_TRD,
                                            MainGTCDot.GTC_LESSON_INIT_TIME,
                                            String.valueOf(System.currentTimeMillis())});
                        }
                    } else {
                        // A null or empty response shows the empty view and discards the stored
                        // response.
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_INIT,
                                new String[]{MainGTCDot.GTC_LESSON_INIT_SOURCE, "2",
                                        MainGTCDot.GTC_LESSON_INIT_SOURCE, "1",
                                        MainGTCDot.GTC_LESSON_INIT_TYPE, "3",
                                        MainGTCDot.GTC_LESSON_INIT_TRACE, MainGTCDot.GTC_TRD,
                                        MainGTCDot.GTC_LESSON_INIT_TIME,
                                        String.valueOf(System.currentTimeMillis())});
                        mCoursePageAdxAdExchange = null;
                        adHandled = mSubPageAdapter.setEmptyView();
                        long currentTimeMillis = System.currentTimeMillis();
                        if (isFromInit) {
                            isFromInit = false;
                            Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_LIST,
                                    new String[]{MainGTCDot.GTC_LESSON_HIT_SOURCE, "2", MainGTCDot.GTC_LESSON_HIT_TYPE, "0",
                                            MainGTCDot.GTC_LESSON_HIT_TIME, String.valueOf(currentTimeMillis),
                                            MainGTCDot.GTC_LESSON_HIT_TRACE, MainGTCDot.GTC_TRD});
                        } else {
                            Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_LIST,
                                    new String[]{MainGTCDot.GTC_LESSON_HIT_SOURCE, "2", MainGTCDot.GTC_LESSON_HIT_TYPE, "1",
                                            MainGTCDot.GTC_LESSON_HIT_TIME, String.valueOf(currentTimeMillis),
                                            MainGTCDot.GTC_LESSON_HIT_TRACE, MainGTCDot.GTC_TRD});
                        }
                        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_INIT,
                                new String[]{MainGTCDot.GTC_LESSON_INIT_SOURCE, "2", MainGTCDot.GTC_LESSON_INIT_TYPE, "4",
                                        MainGTCDot.GTC_LESSON_INIT_TRACE, MainGTCDot.GTC_TRD,
                                        MainGTCDot.GTC_LESSON_INIT_TIME, String.valueOf(System.currentTimeMillis())});
                    }
                    // No further page is offered. The footer is transparent when the adapter
                    // handled the slot and uses the regular color otherwise.
                    mPullRecyclerView.refresh(false, false, false);
                    mPullRecyclerView.setFooterMoreViewTextColor(adHandled ? "#00000000" : "#A4ABB0");
                }
            }
        });
    }

    /**
     * Tablets receive the whole outline through the activity ViewModel. Phones push only the score
     * info and jump URL to the list ViewModel's title bar data; that path dereferences outlineInfo
     * directly, so the response must carry it.
     */
    private void refreshBtns(MainGTCCourseListData courseListData) {
        if (PatchProxy.proxy(new Object[]{courseListData}, this, changeQuickRedirect, false,
                35627, new Class[]{MainGTCCourseListData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (DimenUtil.isPad(AppContext.getContext())) {
            mMainGTCViewModel.getListOutlineLiveData().postValue(courseListData.outlineInfo);
        } else {
            mMainGTCListViewModel.updateTopTitlebarData(courseListData.outlineInfo.scoreInfo,
                    courseListData.outlineInfo.jumpUrl);
        }
    }

    /**
     * Only shows the no-network view when there is no connection at creation. It depends on the
     * mSwitchListViewUtil that initView creates.
     */
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35628, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            mSwitchListViewUtil.showView(SwitchViewUtil.ViewType.NO_NETWORK_VIEW);
        }
    }

    /**
     * Starts a new trace, goes back to the first page, asks observers of the activity ViewModel to
     * reset their selection, then requests data. showLoading is true for the retry button and
     * false for pulls.
     */
    public void doRefresh(boolean showLoading) {
        if (PatchProxy.proxy(new Object[]{new Byte(showLoading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 35629, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mRefreshTime = System.currentTimeMillis();
        MainGTCDot.GTC_TRD = String.valueOf(mRefreshTime);
        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_LESSON_START,
                new String[]{MainGTCDot.GTC_LESSON_START_SOURCE, "1", MainGTCDot.GTC_LESSON_START_TIME,
                        String.valueOf(mRefreshTime), MainGTCDot.GTC_LESSON_START_TRACE, MainGTCDot.GTC_TRD});
        isRefresh = true;
        mOffset = 0;
        if (showLoading) {
            isLoadingShow = true;
        } else {
            isLoadingShow = false;
        }
        // getData then replaces the filter with an empty one, which matches this reset, unless a
        // selection is still pending in hasFilter.
        mMainGTCViewModel.getSelectResetLiveData().postValue(true);
        getData();
    }

    /**
     * Requests the next page with the current filter and offset and no loading view. Because
     * isRefresh is false, the observers append the result.
     */
    private void doLoadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35630, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        isRefresh = false;
        isLoadingShow = false;
        getData();
    }

    /**
     * Builds the no-network view used by mSwitchListViewUtil. One button opens offline courses
     * through the route service; the other logs a hit and retries with the loading view.
     */
    private View getNoNetView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35631,
                new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated against mPtrframe so it gets matching layout params, but not attached; the
        // switch helper places it.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_gtc_nonet_view, mPtrframe, false);
        view.findViewById(R.id.error_btn_check_download).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35640,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                IOfflineCourseRouteService routeService =
                        ServiceLocator.getInstance().getService(IOfflineCourseRouteService.class);
                routeService.invokeService(getActivity(), null);
            }
        });
        view.findViewById(R.id.error_btn_try_again).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35641,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_VIEW_HIT,
                        new String[]{MainGTCDot.GTC_VIEW_HIT_TYPE, "0"});
                doRefresh(true);
            }
        });
        // Setting a click listener, even null, makes the view clickable, so taps on its blank area
        // do not pass through to the views behind it.
        view.setOnClickListener(null);
        return view;
    }
}
