/*
 * Shows one subject tab of the live-course home page, either as an H5 page in a hybrid web view or
 * as a native list of course cards built from the subject-index API. onCreate reads the arguments
 * and registers on the event bus, and onCreateView inflates the root once and caches it; the web
 * view's create callback then loads the H5 URL. When no URL is set, onResume calls
 * requestCourseList, and the response flows through renderSubjectIndex into the tag bar, the
 * banner or SPU header cards and the adapter. loadMore, offset, sortId and categoryId are shared
 * between the pull-to-load callback, the tag click handlers and the render step. The fragment also
 * hosts the pop-up ad, grade-upgrade, evaluate, cart and reminder dialogs and reacts to event-bus
 * codes 51, 53 and 58.
 */
package com.baidu.homework.activity.live.main.coursepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.activity.live.base.UrlUtil;
import com.baidu.homework.activity.live.main.LiveSelectTabFragment;
import com.baidu.homework.activity.live.main.card.CourseCardAdapter;
import com.baidu.homework.activity.live.main.card.commonBan.CommonBanControllerV4;
import com.baidu.homework.activity.live.main.card.commonBan.CommonBanDataV4;
import com.baidu.homework.activity.live.main.card.commonClass.CommonClassDataV4;
import com.baidu.homework.activity.live.main.card.commonSpu.CommonSpuController;
import com.baidu.homework.activity.live.main.card.commonSpu.CommonSpuData;
import com.baidu.homework.activity.live.main.card.commonSpu.CommonSpuHolder;
import com.baidu.homework.activity.live.main.coursepage.dialog.ReminderCheckCallback;
import com.baidu.homework.activity.live.main.coursepage.dialog.ReminderToCourseDialog;
import com.baidu.homework.activity.live.main.coursepage.view.LiveCourseCategoryView;
import com.baidu.homework.activity.live.main.coursepage.view.LiveCourseSortView;
import com.baidu.homework.activity.live.main.dialog.EvaluateDialog;
import com.baidu.homework.activity.live.main.event.TabViewModel;
import com.baidu.homework.activity.live.main.index.LiveContainerFragment;
import com.baidu.homework.activity.live.main.subject.SubjectPageCallback;
import com.baidu.homework.activity.live.main.tab.SelectCourseTabFragment;
import com.baidu.homework.activity.live.main.view.index.ADView;
import com.baidu.homework.activity.live.manager.LiveResourceManager;
import com.baidu.homework.activity.live.update.AppUpdateStoreInfo;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.FileDownloadListener;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.DiscoveryPushNotify;
import com.baidu.homework.common.net.model.v1.GoodsNaCourseSubjectIndexV4;
import com.baidu.homework.common.net.model.v1.IndexAd;
import com.baidu.homework.common.net.model.v1.Indexappupdate;
import com.baidu.homework.common.net.model.v1.Indexcourselist;
import com.baidu.homework.common.net.model.v1.Indexoperatedata;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.ui.widget.LiveHomeErrorWebview;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.TextUtil;
import com.baidu.homework.eventbus.EventBusUtil;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.homepage.HomeDataLoader;
import com.baidu.homework.homepage.helper.PopUpAdView;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.activity.user.livecommon.stat.LiveStatistics;
import com.baidu.homework.livecommon.event.monitor.PerfLogBuilder;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.baidu.homework.livecommon.request.SwitchRequestHelper;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.FragmentUtil;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.baidu.homework.livecommon.util.MarketUtil;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.widget.StickyNavLayoutCopy;
import com.baidu.homework.router.UrlRouter;
import com.baidu.homework.update.AppUpdateHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.HybridActionManager;
import com.syronix.action.base.HybridWebAction;
import com.syronix.airclass.sale.R;
import com.syronix.common.logger.Logger2;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.EFs.api.live.LoginController;
import com.syronix.EFs.api.navigation.LiveNavigator;
import com.syronix.EFs.api.provider.StringProvider;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.router.RouterManager;
import com.syronix.url.UrlBuilder;
import com.dradenor.doraemon.tracker.ZybTracker;
import com.dradenor.doraemon.tracker.config.EventConfiguration;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own scroll listener (SPU exposure, sticky-nav top flag), tag click listener,
 * pull-list update listener and HomeDataLoader callback. Of the HomeDataLoader callbacks, only
 * onAppUpdateLoaded has a body.
 */
public class LiveCourseFragment extends BaseFragment implements AbsListView.OnScrollListener, LiveCourseCategoryView.OnClickCategoryListener, LiveCourseSortView.OnClickSortListener, SubjectPageCallback, ListPullView.OnUpdateListener, HomeDataLoader.DataCallback {

    /**
     * Static redirect target handed to every PatchProxy.proxy call in this class and in its
     * anonymous listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Logger2 logger = new Logger2("LiveCourseFmt", true);

    /**
     * Starts true and onPause sets it false; onResume passes the value to
     * homeTabHelper.checkShowDialog.
     */
    private boolean isPageVisible = true;

    /**
     * gradeId through position are copied from the arguments bundle in onCreate and feed requests,
     * statistics, card controllers and the home-tab helper.
     */
    private int gradeId;
    private String subjectName;
    private String subjectIndexUrl; //优先取subjectIndexUrl，再取jumpUrl
    private int subjectId;
    /**
     * Tab index: only index 0 gets a HomeTabHelper, slideToTop compares event data against it, and
     * it is passed to LiveNavigator on resume and on web scroll.
     */
    private int position;
    //是否是新版首页
    private boolean isNewLiveHome;
    //是否从首页tab点击进入
    private boolean clickFromHome;

    /**
     * True means the next requestCourseList fetches the following page and appends it. False means
     * it restarts at offset 0 and replaces the adapter data and header views.
     */
    private boolean loadMore;
    /**
     * Advanced by the page size of 10 for each load-more (0, 10, 20, ...) and reset to 0 for any
     * fresh load.
     */
    private int offset = 0;
    /**
     * Only read here: passed unchanged to the request input.
     */
    private int pageIndex = 1;
    /**
     * sortId and categoryId are kept across requests, so choosing a category keeps the last sort
     * and vice versa.
     */
    private int sortId;
    private int categoryId;
    /**
     * Handed to the adapter at construction and again on every full setData.
     */
    public int sortType = 1;
    /**
     * Guard that lets refreshTagView configure the tag bar only once per view; initViews resets
     * it.
     */
    private boolean tagsShown;
    /**
     * Kept after onDestroyView so onCreateView can hand back the same view tree.
     */
    public View courseRootView;
    public ListPullView listPullView;

    /**
     * Latest subject-index response; null until the first request succeeds and then read by
     * refreshTagView, renderBanners and renderSpuList.
     */
    private GoodsNaCourseSubjectIndexV4 subjectIndex;

    // banner广告
    private ADView adView;

    //Banner cards
    private LinearLayout cardContainer;
    /**
     * Header row holding SPU cards; it and cardContainer are cleared together, because a page
     * shows either banners or SPUs.
     */
    private LinearLayout spuContainer;
    public CourseCardAdapter courseAdapter;

    private LiveCourseSortView sortView;
    private LiveCourseCategoryView categoryView;
    private ReminderToCourseDialog reminderDialog;
    private RelativeLayout noUrlLayout;
    /**
     * Static, so the value is shared by every instance and is appended to the statistics sent by
     * all tabs.
     */
    public static String eventSource = "";
    /**
     * Overwritten from each response in renderSubjectIndex.
     */
    public static String adTest = "";
    /**
     * requestStartTime is set just before each course request; renderStartTime is set in onCreate
     * and zeroed after the first render report.
     */
    private long requestStartTime;
    private long renderStartTime;

    /**
     * Screen height in pixels; reportExposedSpu uses it as the lower bound of the visible range.
     */
    private int screenHeight;
    /**
     * Web-view scroll offset above which the live player is asked to switch to mini mode; computed
     * in loadSubjectPage.
     */
    private int scrollThreshold;
    /**
     * Maps each bound SPU card holder to its item so exposure reporting can find the item's
     * fr/lastfrom; rebuilt by renderSpuList and cleared in onDestroyView.
     */
    private HashMap<CommonSpuHolder, CommonSpuData.SpuListInfoItem> spuItemMap = new HashMap<>();
    private DialogBuilder loadingDialog;
    /**
     * The in-flight course request; it is cancelled before a new one and in onDestroyView, so only
     * the latest request reaches renderSubjectIndex.
     */
    private Request pendingCourseRequest;
    /**
     * Cancelled and cleared in onDestroyView.
     */
    private HomeDataLoader.LoadTask pendingAdCallback;
    /**
     * Weak reference read by the image download callbacks, so a pending download does not keep a
     * destroyed fragment alive; each showUpGradeDialog or showPopUpAd call overwrites it.
     */
    private WeakReference<LiveCourseFragment> fragmentRef;
    private EvaluateDialog evaluateDialog;
    private Dialog cartDialog;
    private FrameLayout courseFrame;
    private TextView courseTitle;
    private boolean isFirstLoad = false;
    private LiveContainerFragment containerFragment;
    private LiveHomeErrorWebview webview;
    private PopUpAdView popUpAdDialog;
    private View titleLine;
    private TabViewModel tabViewModel;
    private HomeTabHelper homeTabHelper;

    /**
     * Packs the tab parameters into the arguments bundle under the keys onCreate reads back; the
     * two sets of keys must stay identical. Because they are stored as arguments, the values come
     * back when the system recreates the fragment.
     */
    public static LiveCourseFragment newInstance(int gradeId, String subjectName, String subjectIndexUrl, int subjectId, int position, boolean isNewLiveHome, boolean clickFromHome) {
        // Every method opens with this PatchProxy call: when the result reports isSupported, the
        // proxy's result is returned (cast to the declared type) and the rest of the body does not
        // run.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(gradeId), subjectName, subjectIndexUrl, new Integer(subjectId), new Integer(position), isNewLiveHome ? (byte) 1 : (byte) 0, clickFromHome ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 1761, new Class[]{Integer.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, LiveCourseFragment.class);
        if (proxyResult.isSupported) {
            return (LiveCourseFragment) proxyResult.result;
        }
        LiveCourseFragment fragment = new LiveCourseFragment();
        Bundle args = new Bundle();
        args.putInt("grade_id", gradeId);
        args.putString("subject_name", subjectName);
        args.putString("subject_index_url", subjectIndexUrl);
        args.putInt("subject_id", subjectId);
        args.putInt("position", position);
        args.putBoolean("new_live_home", isNewLiveHome);
        args.putBoolean("click_from_home_activity", clickFromHome);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1762, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Start of the creation-to-first-render interval measured by reportRenderTime.
        renderStartTime = System.currentTimeMillis();
        // With no arguments the fields keep their defaults (0, null, false), which means tab 0 and
        // the native list path.
        if (getArguments() != null) {
            gradeId = getArguments().getInt("grade_id");
            subjectName = getArguments().getString("subject_name");
            subjectIndexUrl = getArguments().getString("subject_index_url");
            subjectId = getArguments().getInt("subject_id");
            position = getArguments().getInt("position");
            isNewLiveHome = getArguments().getBoolean("new_live_home");
            clickFromHome = getArguments().getBoolean("click_from_home_activity");
        }
        //Screen height, used for the SPU exposure check
        WindowManager winManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        winManager.getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        // Cast of the parent fragment; a parent of another type throws ClassCastException here,
        // and no parent leaves the field null.
        containerFragment = (LiveContainerFragment) this.getParentFragment();
        // Registration enables the @Subscribe handlers below; onDestroy unregisters it.
        EventBusUtil.EventBusClient.register(this);
        // Only the first tab owns a HomeTabHelper. onResume guards its call with the same position
        // check, and OnCateUpdate checks for null.
        if (position == 0) {
            homeTabHelper = new HomeTabHelper(this);
        }
        // Activity-scoped ViewModel, so the selected-fragment value is shared with the other
        // fragments in the same activity.
        tabViewModel = new ViewModelProvider(requireActivity(),
                new ViewModelProvider.AndroidViewModelFactory(getActivity()
                        .getApplication())).get(TabViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1763, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Returning the cached root keeps the list, adapter and web view when the view is
        // recreated, and initViews runs only once per instance.
        if (courseRootView != null) {
            return courseRootView;
        }
        courseRootView = View.inflate(getContext(), R.layout.live_home_course_fragment, null);
        initViews(courseRootView);
        return courseRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 1764, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so the cached root does not gather duplicate observers.
        tabViewModel.getSelectedFragment().observe(getViewLifecycleOwner(), this::onFragmentSelected);
    }

    /**
     * Forwards tab selection to the H5 page through JavaScript hooks that run only if the page
     * defines them. Selecting SelectCourseTabFragment resumes the page; selecting any other
     * fragment pauses it, but only when an H5 URL is set. webview is assigned in initViews, which
     * runs before onViewCreated registers this observer.
     */
    private void onFragmentSelected(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 1801, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        if (fragment instanceof SelectCourseTabFragment) {
            if (this.webview.getWebView() != null) {
                this.webview.getWebView().loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);");
            }
        } else if (!TextUtil.isEmpty(this.subjectIndexUrl) && this.webview.getWebView() != null) {
            this.webview.getWebView().loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);");
        }
    }

    /**
     * Returns null or empty URLs unchanged; otherwise the URL goes through
     * RouterManager.queryRouteBy and that lookup's result is returned.
     */
    private String resolveRouteUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 1765, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!TextUtils.isEmpty(url) && url.startsWith("")) {
            return RouterManager.instance().queryRouteBy(url);
        } else {
            return url;
        }
    }

    /**
     * Wires the pull list, its header (banner, SPU and course-title rows), the tag views, the
     * no-URL layout and the web view; it runs once, from the first onCreateView.
     */
    public void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1766, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        View headView = View.inflate(getActivity(), R.layout.live_home_course_header, null);
        cardContainer = headView.findViewById(R.id.live_home_course_card_llyt);
        spuContainer = headView.findViewById(R.id.live_home_course_card_ll_spu);
        courseTitle = headView.findViewById(R.id.course_title);

        courseFrame = view.findViewById(R.id.live_main_course_flyt);
        listPullView = view.findViewById(R.id.live_main_course_listview);
        listPullView.setCanContentSwipeHorizontal(true);
        listPullView.getListView().setVerticalScrollBarEnabled(false);

        adView = headView.findViewById(R.id.live_subject_ad_view);

        listPullView.setOnUpdateListener(this);
        // Added as a list header so the banner and SPU rows scroll with the course cards.
        listPullView.getListView().addHeaderView(headView);

        // The adapter captures subjectId, sortType and the current eventSource at creation; a
        // later change to eventSource does not reach it.
        courseAdapter = new CourseCardAdapter(getActivity(), subjectId, sortType, "", "", eventSource + LiveStatistics.joinParams(), false, 2);
        listPullView.getListView().setAdapter(courseAdapter);
        // Page size 10, matching the offset step and the request limit in requestCourseList.
        listPullView.prepareLoad(10);
        listPullView.setOnScrollListener(this);
        tagsShown = false;

        sortView = view.findViewById(R.id.live_main_course_sortview);
        categoryView = view.findViewById(R.id.live_main_course_categoryview);

        noUrlLayout = view.findViewById(R.id.live_home_course_lryt);

        initWebView(view);
    }

    private void initWebView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1767, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        titleLine = view.findViewById(R.id.st_line_linear);
        webview = view.findViewById(R.id.live_home_webview);
        // Loading is deferred until the web view reports creation, so getWebView() is ready when
        // loadSubjectPage runs.
        webview.setWebViewCreateListener(this::loadSubjectPage);
    }

    // Loads the subject H5 page and sets up the web view listeners
    private void loadSubjectPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1800, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        logger.e("LiveCourseFmt", "LiveCourseFragment  onCreateView subjectIndexUrl =  " + (TextUtils.isEmpty(subjectIndexUrl) ? "subjectIndexUrl is null" : subjectIndexUrl));

        if (!TextUtil.isEmpty(subjectIndexUrl)) {
            webview.setVisibility(View.VISIBLE);
            noUrlLayout.setVisibility(View.GONE);
            // A URL without a host is treated as a relative path and expanded by
            // LiveApp.toFullUrl; the field itself is overwritten, so later checks see the full
            // form.
            if (Uri.parse(subjectIndexUrl).getHost() == null) {
                subjectIndexUrl = LiveApp.toFullUrl(subjectIndexUrl);
            }
            // Common parameters go into the stored URL only for the older web view (useNew false).
            if (!webview.useNew) {
                subjectIndexUrl = LiveApp.addCommonParams(subjectIndexUrl);
            }
            String url = subjectIndexUrl;
            // clickType=2 is added to the local copy only, so it never accumulates in
            // subjectIndexUrl across loads.
            if (clickFromHome) {
                url = UrlUtil.appendParam(url, "clickType", "2");
            }
            logger.e("LiveCourseFmt", "LiveCourseFragment  onCreateView url =  " + (TextUtils.isEmpty(url) ? "url is null" : url));

            // UrlBuilder first builds the URL and resolveRouteUrl may then swap it for a routed
            // target; the result is what the web view loads.
            String loadUrl = resolveRouteUrl(UrlBuilder.build(url));
            logger.e("LiveCourseFmt", "LiveCourseFragment  onCreateView loadUrl =  " + (TextUtils.isEmpty(loadUrl) ? "loadUrl is null" : loadUrl));

            webview.getWebView().loadUrl(loadUrl);
        }

        // The listener is added even when no URL was loaded, because renderSubjectIndex can later
        // load a jumpUrl into the same web view.
        webview.getWebView().addActionListener(new HybridWebView.ActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAction(String action, JSONObject params, HybridWebView.ReturnCallback callback) {
                if (PatchProxy.proxy(new Object[]{action, params, callback}, this, changeQuickRedirect, false, 1803, new Class[]{String.class, JSONObject.class, HybridWebView.ReturnCallback.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Looks up the handler registered for the action name. A JSONException thrown by
                // the handler is swallowed, so a bad params object only skips that action.
                WebAction webAction = HybridActionManager.getInstance().getWebAction(webview.getWebView(), action);
                if (webAction != null) {
                    try {
                        webAction.onAction(LiveApp.getCurrentActivity(), params, callback);
                    } catch (JSONException e) {
                    }
                }
                // The loading view is hidden only when the action resolves to a HybridWebAction
                // whose name equals the requested action.
                if (webAction instanceof HybridWebAction) {
                    HybridWebAction hybridWebAction = (HybridWebAction) webAction;
                    if (action.equals(hybridWebAction.getActionName())) {
                        webview.hideLoadingView();
                    }
                }
            }

        });

        // Screen height minus 100dp, or 1500 px when the height is unknown. Example: a 2000 px
        // screen where dp2px(100) is 300 gives 1700.
        scrollThreshold = ScreenUtil.getScreenHeight() > 0 ? ScreenUtil.getScreenHeight() - ScreenUtil.dp2px(100) : 1500;
        webview.getWebView().setScrollChangeListener(new HybridWebView.ScrollChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (PatchProxy.proxy(new Object[]{v, new Integer(scrollX), new Integer(scrollY), new Integer(oldScrollX), new Integer(oldScrollY)}, this, changeQuickRedirect, false, 1807, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The title divider shows when scrolling down from beyond 50 px or scrolling up
                // while still beyond 50 px. Example: 40→60 hides it (old offset not above 50),
                // 60→80 shows it, 70→30 hides it.
                if (((scrollY > oldScrollY) && (oldScrollY > 50)) || (scrollY < oldScrollY) && (scrollY > 50)) {
                    titleLine.setVisibility(View.VISIBLE);
                } else {
                    titleLine.setVisibility(View.INVISIBLE);
                }
                // Runs on every scroll change and passes the mini-player flag for the current
                // offset, e.g. scrollY 1800 against a threshold of 1700 gives true.
                boolean liveMiniPlayer = scrollY > scrollThreshold;
                ServiceProvider.getService(LiveNavigator.class).openLiveWithMode(getActivity(), liveMiniPlayer, position);
            }
        });
    }

    /**
     * Reports each SPU card once: tag 0 marks a card as not yet reported, and it flips to 1 when
     * the card's top edge lies strictly between 0 and screenHeight. Only the top edge is tested,
     * so a card whose top is above the screen is not counted. It is called after renderSpuList and
     * whenever list scrolling stops.
     */
    private void reportExposedSpu() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1768, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!spuItemMap.isEmpty()) {
            for (CommonSpuHolder holder : spuItemMap.keySet()) {
                // Cards with tag 1 are skipped; that tag set on the holder stops repeat reports.
                if (holder.tag == 0) {
                    int[] location = new int[2];
                    holder.mSpuContainer.getLocationOnScreen(location);
                    if (location[1] > 0 && location[1] < screenHeight) {
                        holder.tag = 1;
                        CommonSpuData.SpuListInfoItem spuItem = spuItemMap.get(holder);
                        LiveStatistics.send("", spuItem.fr, spuItem.lastfrom,
                                "", eventSource);
                    }
                }
            }
        }
    }

    /**
     * Expects subjectIndex to be non-null, since only renderSubjectIndex calls it, after assigning
     * the field.
     */
    private void refreshTagView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1769, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (tagsShown) {
            return;
        }
        // styleType 1 uses the category bar and 2 the sort bar. Any other style leaves tagsShown
        // false, so the next first-page render checks again.
        if (subjectIndex.styleType == 1) {
            if (subjectIndex.cateTagList.isEmpty()) {
                categoryView.setVisibility(View.GONE);
                tagsShown = true;
            } else {
                // On SPU pages the category bar stays hidden and tagsShown stays false, so a later
                // first-page render re-evaluates the tags.
                if (subjectIndex.isSpuPage == 1) {
                    categoryView.setVisibility(View.GONE);
                    tagsShown = false;
                } else {
                    categoryView.setVisibility(View.VISIBLE);
                    categoryView.setCateTagListData(subjectIndex.cateTagList);
                    categoryView.setOnClickCategoryListener(this);
                    tagsShown = true;
                }
            }
        } else if (subjectIndex.styleType == 2) {
            // Unlike the category branch, the sort branch marks tags shown whether or not the list
            // was empty.
            if (subjectIndex.sortTagList.isEmpty()) {
                sortView.setVisibility(View.GONE);
            } else {
                sortView.setVisibility(View.VISIBLE);
                sortView.setSortTagList(subjectIndex.sortTagList);
                sortView.setOnClickSortListener(this);
            }
            tagsShown = true;
        }
    }

    /**
     * A category change always restarts from offset 0 with the existing sortId.
     */
    @Override
    public void onClickCategory(int typeId, String value, int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(typeId), value, new Integer(index)}, this, changeQuickRedirect, false, 1770, new Class[]{Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The new category is stored before the request so buildInput picks it up.
        categoryId = typeId;
        loadMore = false;
        LiveStatistics.send("", "", "", "", eventSource);

        requestCourseList();
    }

    @Override
    public void onClickSort(int typeId, String value, int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(typeId), value, new Integer(index)}, this, changeQuickRedirect, false, 1771, new Class[]{Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        LiveStatistics.send("", "", "", "", eventSource);
        StatisticsLogger.logEvent("LIVE_SUBJECT_TYPE_CLICKED", "value", value, "grade", gradeId + "", "subject", subjectName + "", "isFromUser", "true");
        // Same restart rule as onClickCategory: offset 0, existing categoryId.
        sortId = typeId;
        loadMore = false;
        requestCourseList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{isVisibleToUser ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 1772, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1773, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();

        // The web view resumes before the availability check, so it resumes even when the rest of
        // onResume returns early.
        webview.onResume();
        if (FragmentUtil.isUnavailable(this)) {
            return;
        }

        HomeTabHelper.logger.e("livedialog", "livecoursefragment onResume ---position:" + position);

        // homeTabHelper exists only for position 0, so this guard keeps the call off a null
        // helper.
        if (position == 0) {
            homeTabHelper.checkShowDialog(position, isPageVisible, gradeId, isNewLiveHome, clickFromHome);
        }

        // No H5 URL means native mode: the web view is hidden and data loads on the first resume
        // only.
        if (TextUtil.isEmpty(subjectIndexUrl)) {
            webview.setVisibility(View.GONE);
            noUrlLayout.setVisibility(View.VISIBLE);
            // Fetches only while the adapter is empty, so returning to an already filled tab does
            // not refetch or reset scrolling.
            if (courseAdapter == null || courseAdapter.getCount() == 0) {
                loadMore = false;
                requestCourseList();
            }
            // Sent only after at least one response has been rendered.
            if (subjectIndex != null) {
                LiveStatistics.send("", "", "", "", eventSource);
            }
        } else {
            if (webview.getWebView() != null) {
                webview.getWebView().loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);");
            }
        }

        //记录当前页面的source_router
        if (!TextUtil.isEmpty(subjectIndexUrl) && subjectIndexUrl.startsWith("")) {
            Activity activity = this.getActivity();
            if (activity instanceof ZybBaseActivity) {
                ((ZybBaseActivity) activity).put("source_router", subjectIndexUrl);
            }
        }

        // Marks the fragment visible for the tracker; onPause sends the matching false.
        ZybTracker.INSTANCE.addTrackerOnFragmentVisible(new EventConfiguration().setActivity(getActivity()).setFragment(this), true);
        ServiceProvider.getService(LiveNavigator.class).openLiveForResult(getActivity(), position);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1774, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();

        if (FragmentUtil.isUnavailable(this)) {
            return;
        }

        // A visible pop-up ad is dismissed when the page pauses, so it does not stay over another
        // page.
        if (popUpAdDialog != null && popUpAdDialog.isShowing) {
            popUpAdDialog.dismiss(false);
        }

        if (!TextUtil.isEmpty(subjectIndexUrl)) {
            if (webview.getWebView() != null) {
                webview.getWebView().loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);");
            }
        }

        ZybTracker.INSTANCE.addTrackerOnFragmentVisible(new EventConfiguration().setActivity(getActivity())
                .setFragment(this), false);
        // Set after the tracker call; onResume passes it to the home-tab dialog check.
        isPageVisible = false;
    }

    /**
     * Fills cardContainer with one CommonBanControllerV4 card per converted banner and sends one
     * statistic listing their tag ids.
     */
    private void renderBanners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1775, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both containers are cleared because banner mode and SPU mode share the header and only
        // one may show.
        cardContainer.removeAllViews();
        spuContainer.removeAllViews();
        List<CommonBanDataV4> convertedList = CommonBanDataV4.convertListFromSubjectIndexV4(subjectIndex);
        StringBuilder bannerIds = new StringBuilder();
        // Each card gets its own controller; bindView receives the index and the total so it can
        // lay out the card by position.
        for (int i = 0; i < convertedList.size(); i++) {
            CommonBanControllerV4 controller = new CommonBanControllerV4(getContext(), 2, subjectId, gradeId);
            controller.setEventData("ori_subject_bankecard_sell_", "in_subject_bankecard_sell_");
            View cardView = View.inflate(getActivity(), CommonBanControllerV4.LAYOUT_ID, null);

            controller.bindView(i, convertedList.size(), controller.createViewHolder(cardView), convertedList.get(i));

            cardContainer.addView(cardView);
            if (i != 0) {
                bannerIds.append(",");
            }
            bannerIds.append(convertedList.get(i).tagId);
        }
        // The joined id list looks like "3,5,8"; the statistic is skipped when nothing was
        // appended.
        if (!TextUtil.isEmpty(bannerIds.toString())) {
            LiveStatistics.send("", "",
                    "", "", "");
        }
    }

    /**
     * Rebuilds the SPU header from the converted groups: each titled group adds one card per item
     * and sends one group statistic. Groups whose title is empty are skipped entirely. It finishes
     * with an exposure pass so cards already on screen are reported without waiting for a scroll.
     */
    private void renderSpuList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1776, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        spuContainer.removeAllViews();
        cardContainer.removeAllViews();
        // The map is rebuilt with the new holders; old holders would otherwise stay in the
        // exposure pass.
        spuItemMap.clear();
        List<CommonSpuData> convertedList = CommonSpuData.convertListFromSubjectIndexV4(subjectIndex);
        for (CommonSpuData commonSpuData : convertedList) {
            if (!TextUtils.isEmpty(commonSpuData.title)) {
                StringBuilder spuListIds = new StringBuilder();
                for (int i = 0; i < commonSpuData.spuListInfo.size(); i++) {
                    CommonSpuController controller = new CommonSpuController(getContext(), subjectId, gradeId, "ori_subject_bankecard_sell_", "in_subject_bankecard_sell_", 896);
                    View cardView = View.inflate(getActivity(), CommonSpuController.LAYOUT_ID, null);
                    // Only the first card of a group carries the group title.
                    if (i == 0) {
                        controller.setTitle(commonSpuData.title);
                    }
                    CommonSpuHolder holder = controller.createSpuHolder(cardView);
                    // rankId is the card's index within its group, restarting at 0 for each group.
                    holder.rankId = i;
                    spuItemMap.put(holder, commonSpuData.spuListInfo.get(i));

                    controller.bindView(i, holder,
                            commonSpuData.spuListInfo.get(i));

                    spuContainer.addView(cardView);
                    if (i != 0) {
                        spuListIds.append(",");
                    }
                    spuListIds.append(commonSpuData.spuListInfo.get(i).tagId);
                }
                // The group statistic uses the first item's fr/lastfrom and is sent only when the
                // group has items.
                if (commonSpuData.spuListInfo.size() > 0) {
                    LiveStatistics.send("",
                            commonSpuData.spuListInfo.get(0).fr, commonSpuData.spuListInfo.get(0).lastfrom,
                            "", eventSource);
                }
            }
        }
        reportExposedSpu();
    }

    /**
     * Fetches one page of 10 cards for the current grade, subject, sort and category. loadMore
     * decides the offset: two load-mores from 0 request offsets 10 and then 20, and any other call
     * requests 0. Success goes through onDataLoaded into renderSubjectIndex; failure goes to
     * showNetworkError.
     */
    public void requestCourseList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1777, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancelling the earlier request keeps an older response from rendering over the newer
        // query.
        if (pendingCourseRequest != null) {
            pendingCourseRequest.cancel();
        }
        if (loadMore) {
            offset += 10;
        } else {
            offset = 0;
        }
        InputBase param = GoodsNaCourseSubjectIndexV4.Input.buildInput(gradeId, subjectId, sortId, categoryId, pageIndex, offset, 10);
        // Only the first page asks for the cached response.
        if (offset == 0) {
            param.__needCache = true;
        }
        requestStartTime = System.currentTimeMillis();
        // The returned handle is stored so the next call and onDestroyView can cancel it.
        pendingCourseRequest = SwitchRequestHelper.request(getContext(), param, new RequestSender.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onDataLoaded(GoodsNaCourseSubjectIndexV4 subjectIndexV4) {
                if (PatchProxy.proxy(new Object[]{subjectIndexV4}, this, changeQuickRedirect, false, 1808, new Class[]{GoodsNaCourseSubjectIndexV4.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Sends the load statistic, then records request time, renders, and records render
                // time, in that order.
                LiveStatistics.send("", "", "", "", eventSource);
                reportRequestTime();
                renderSubjectIndex(subjectIndexV4);
                reportRenderTime();
            }

            @Override
            public void onResponse(Object object) {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 1809, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onDataLoaded((GoodsNaCourseSubjectIndexV4) object);
            }
        }, new RequestSender.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(ApiResponse error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1810, new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Any API error ends in the same error state and toast, whether the page was a
                // first load or a load-more.
                showNetworkError();
            }
        });
    }

    /**
     * Measures from requestStartTime, which each requestCourseList resets, so it times the request
     * that just answered.
     */
    public void reportRequestTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1778, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PerfLogBuilder.newBuilder().type("requestTime").tag("").page("")
                .duration(System.currentTimeMillis() - requestStartTime)
                .tag("")
                .url("/goods/na/course/subjectcourseindexv4")
                .build().send();
    }

    /**
     * Sends at most once per value of renderStartTime. Example: created at t=1000 ms and first
     * rendered at t=1800 ms gives 800 ms; the field then becomes 0 and later renders send nothing.
     */
    public void reportRenderTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1779, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Zero means the report was already sent or the view was destroyed.
        if (renderStartTime != 0) {
            PerfLogBuilder.newBuilder().type("renderTime").tag("").page("")
                    .duration(System.currentTimeMillis() - renderStartTime)
                    .tag("")
                    .build().send();
            renderStartTime = 0;
        }
    }


    /**
     * Releases view-bound work while keeping courseRootView for reuse by onCreateView.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1780, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        // Cancelling stops a late response from touching views after they are destroyed.
        if (pendingCourseRequest != null) {
            pendingCourseRequest.cancel();
        }
        renderStartTime = 0;
        // Closes the pull list.
        listPullView.close();
        spuItemMap.clear();

        if (pendingAdCallback != null) {
            pendingAdCallback.cancel();
            pendingAdCallback = null;
        }
        // LiveResourceManager's shared instance is released each time this view is destroyed.
        LiveResourceManager.getInstance().release();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1781, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Matches the register call in onCreate; after this the @Subscribe handlers stop receiving
        // events.
        EventBusUtil.EventBusClient.unregister(this);
    }

    /**
     * Scrolls only the native list; the H5 page scrolls up through the slideToTop event.
     */
    @Override
    public void scrollToTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1782, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (listPullView != null && listPullView.getListView() != null) {
            listPullView.getListView().setSelection(0);
        }
    }

    /**
     * Ends the pull list's loading state with the same three-flag refresh call renderSubjectIndex
     * uses, with the second flag set and no more pages, then shows a network-error toast.
     */
    public void showNetworkError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1783, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (listPullView != null) {
            // The first flag is true only when the adapter has nothing to show, so existing cards
            // stay visible after a failed load-more.
            if (courseAdapter == null || courseAdapter.getCount() == 0) {
                listPullView.refresh(true, true, false);
            } else {
                listPullView.refresh(false, true, false);
            }
        }

        DialogBuilder.showToast(LiveApp.getApplication().getText(R.string.common_network_error));
    }

    /**
     * ListPullView's flag is used directly as loadMore: true fetches the next page, false reloads
     * from offset 0.
     */
    @Override
    public void onUpdate(boolean refresh) {
        if (PatchProxy.proxy(new Object[]{refresh ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 1784, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        loadMore = refresh;
        requestCourseList();
    }

    /**
     * Applies one response: header data, H5 jump page or native layout, tags and header cards on a
     * first page, then the course cards. It returns early without storing anything when the
     * fragment has no activity.
     */
    private void renderSubjectIndex(GoodsNaCourseSubjectIndexV4 subjectIndex) {
        if (PatchProxy.proxy(new Object[]{subjectIndex}, this, changeQuickRedirect, false, 1785, new Class[]{GoodsNaCourseSubjectIndexV4.class}, Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        this.subjectIndex = subjectIndex;
        // Static, so the last response of any tab wins.
        adTest = subjectIndex.adTest;

        adView.setData(this.subjectIndex, subjectId);

        // A non-empty jumpUrl switches to the web view even on a native tab; without one the
        // native layout is shown.
        if (!TextUtils.isEmpty(this.subjectIndex.jumpUrl) && webview.getWebView() != null) {
            webview.setVisibility(View.VISIBLE);
            noUrlLayout.setVisibility(View.GONE);
            webview.getWebView().loadUrl(UrlBuilder.build(webview.useNew ? this.subjectIndex.jumpUrl
                    : LiveApp.addCommonParams(this.subjectIndex.jumpUrl)));

        } else {
            webview.setVisibility(View.GONE);
            noUrlLayout.setVisibility(View.VISIBLE);
        }

        // Tags and header cards are rebuilt only for a first page; load-more pages add course
        // cards only.
        if (!loadMore) {
            refreshTagView();

            // In SPU mode courseFrame is hidden, and in banner mode it is shown.
            if (this.subjectIndex.isSpuPage == 1) {
                renderSpuList();
                courseFrame.setVisibility(View.GONE);
            } else {
                renderBanners();
                courseFrame.setVisibility(View.VISIBLE);
            }
        }

        List<CommonClassDataV4> convertedList = new ArrayList<>();
        // In SPU mode the course list comes from specialCourseListForSpu, and its title heads the
        // list when it is non-empty.
        if (subjectIndex.isSpuPage == 1) {
            if (!TextUtils.isEmpty(subjectIndex.specialCourseListForSpu.title)) {
                courseTitle.setVisibility(View.VISIBLE);
                courseTitle.setText(subjectIndex.specialCourseListForSpu.title);
            } else {
                courseTitle.setVisibility(View.GONE);
            }
            convertedList = CommonClassDataV4.convertListFromSpuSubjectIndexV4(this.subjectIndex);
            // An empty SPU list gets one blank item, so the adapter has a row and the isEmpty
            // check below comes out false.
            if (convertedList.size() == 0) {
                convertedList.add(new CommonClassDataV4());
            }
            courseAdapter.setSpuMode(true);
        } else {
            courseTitle.setVisibility(View.GONE);
            convertedList = CommonClassDataV4.convertListFromSubjectIndexV4(this.subjectIndex);
            courseAdapter.setSpuMode(false);
        }

        // The joined sku ids, e.g. "101,102", go into a card statistic, which is skipped when no
        // id text was appended.
        StringBuilder courseCardIds = new StringBuilder();
        for (int j = 0; j < convertedList.size(); j++) {
            if (j != 0) {
                courseCardIds.append(",");
            }
            courseCardIds.append(convertedList.get(j).skuId);
        }
        if (!TextUtil.isEmpty(courseCardIds.toString())) {
            LiveStatistics.send("", "",
                    "", "", "");
        }


        // Load-more appends; a first page replaces the data and scrolls the list back to the top.
        if (loadMore) {
            courseAdapter.addData(convertedList, subjectIndex.skuDetailUrl);
        } else {
            courseAdapter.setData(convertedList, sortType, subjectIndex.skuDetailUrl);
            listPullView.getListView().setSelection(0);
        }
        // The page counts as empty only when both the header card list and the course list are
        // empty; hasMore == 1 keeps load-more enabled.
        boolean isEmpty = this.subjectIndex.cardList.size() == 0 && convertedList.size() == 0;
        if (listPullView != null) {
            listPullView.refresh(isEmpty, false, this.subjectIndex.hasMore == 1);
        }
    }

    /**
     * Exposure is checked only when scrolling stops, so a fast fling does not report cards that
     * merely passed by.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, 1786, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (scrollState == SCROLL_STATE_IDLE) {
            reportExposedSpu();
        }
    }

    /**
     * Tells the sticky nav layout whether the list sits exactly at its top.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 1787, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Runs only while the list's first visible item is at index 0 and the fragment's visible
        // hint is true; otherwise the flag keeps its last value.
        if (firstVisibleItem == 0 && getUserVisibleHint()) {
            View childView = listPullView.getListView().getChildAt(0);
            // True only when the first child's top is exactly 0; any partial scroll, e.g. top -5,
            // gives false.
            if (childView != null && childView.getTop() == 0) {
                StickyNavLayoutCopy.setIsToTop(true);
            } else {
                StickyNavLayoutCopy.setIsToTop(false);
            }
        }
    }

    /**
     * HomeDataLoader callback with an empty body; onCourseListLoaded, onIndexAdLoaded, onLoadError
     * and onLoadComplete below are empty too.
     */
    @Override
    public void onOperateDataLoaded(Indexoperatedata operateData, boolean isLogin) {
    }

    @Override
    public void onCourseListLoaded(Indexcourselist indexcourselist, boolean isLogin) {
    }

    @Override
    public void onIndexAdLoaded(IndexAd ad, boolean isLogin) {
    }

    /**
     * Stores the update info and asks AppUpdateHelper to show the update dialog from the
     * grandparent fragment.
     */
    @Override
    public void onAppUpdateLoaded(Indexappupdate appUpdateData, boolean isLogin) {
        if (PatchProxy.proxy(new Object[]{appUpdateData, isLogin ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 1788, new Class[]{Indexappupdate.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppUpdateStoreInfo.getInstance().storeUpdateInfo(appUpdateData);
        // The grandparent is cast to LiveSelectTabFragment without a type check, so another
        // grandparent type throws ClassCastException.
        if (getParentFragment() != null && getParentFragment() instanceof LiveContainerFragment) {
            AppUpdateHelper.showUpdateDialog((LiveSelectTabFragment) ((LiveContainerFragment) getParentFragment()).getParentFragment(), "", "");
        }

    }

    @Override
    public void onLoadError(ApiResponse failedData) {
    }

    @Override
    public void onLoadComplete() {
    }

    /**
     * Shows the rating dialog once: it needs an activity and the preference value 1, and the value
     * is set to 2 before showing. The left button opens the in-app feedback page; the right button
     * opens the app market for this package.
     */
    public void showEvaluateDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1789, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any preference value other than 1 means the dialog is not due or was already shown.
        if (getActivity() == null || LivePreferenceUtils.getInt(LiveCommonPreference.KEY_LIVE_EVLUEATE_DIALOG) != 1) {
            return;
        }
        // Set before building the dialog, so a crash while showing still keeps it from appearing
        // again.
        LivePreferenceUtils.setInt(LiveCommonPreference.KEY_LIVE_EVLUEATE_DIALOG, 2);
        EvaluateDialog.Builder builder = new EvaluateDialog.Builder(getActivity());
        builder.setMessage("你报名的课程，老师正在辛苦备课， 五星好评鼓励一下吧");
        // Dismisses first, then opens the feedback URL (resolved by StringProvider, with common
        // params added) only while the fragment still has an activity.
        builder.setLeftButton("", new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 1811, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                LiveStatistics.send("", "",
                        "", "", "");
                dialog.dismiss();
                String url = LiveApp.addCommonParams(ServiceProvider.getService(StringProvider.class).resolve("/static/hy/person-center/question-feedback.html?ZybHideTitle=1&hideNativeTitleBar=1&hideNav=1"));
                if (getActivity() != null) {
                    LiveHelper.openUrl(getActivity(), url);
                }
            }
        });

        // Opens the market listing for this app's own package name, then dismisses.
        builder.setRightButton("", new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 1812, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                LiveStatistics.send("", "",
                        "", "", "");
                if (getActivity() != null) {
                    MarketUtil.openAppMarket(getActivity(), getActivity().getPackageName());
                }
                dialog.dismiss();
            }
        });
        evaluateDialog = builder.create();
        evaluateDialog.show();

        LiveStatistics.send("", "",
                "", "", "");
    }

    /**
     * Allows the grade-upgrade pop-up at most once per user, per ad urlType and per calendar year,
     * and records the showing before returning true. It returns false for a null ad, a missing
     * image, a logged-out user or any exception while reading or writing the record.
     */
    private boolean shouldPopUpGradeDialog(IndexAd ad) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ad}, this, changeQuickRedirect, false, 1790, new Class[]{IndexAd.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // ad.popUpAdInfo must be non-null past this point; only the ad itself and pureImg are
        // null-checked.
        if (ad == null) {
            return false;
        }
        if (ad.popUpAdInfo.pureImg == null || TextUtils.isEmpty(ad.popUpAdInfo.pureImg.adImg)) {
            logger.i("shouldPopUpGradeDialog", "无升年级弹窗数据");
            return false;
        }
        logger.i("shouldPopUpGradeDialog", "Ad type:" + ad.popUpAdInfo.pureImg.urlType);

        try {
            // The record maps keys to years stored as doubles; an absent record starts a new map.
            HashMap<String, Double> upGradeRecord = LivePreferenceUtils.getObject(LiveCommonPreference.KEY_LIVE_UPGRADE_TIPS_RECORD, HashMap.class);
            if (upGradeRecord == null) {
                upGradeRecord = new HashMap<>();
            }
            if (ServiceProvider.getService(LoginController.class).isLogin()) {
                // Key format is uid + "Type" + urlType, e.g. uid 42 and urlType 3 give "42Type3".
                String key = LiveApp.getUserInfo().getUid() + "Type" + ad.popUpAdInfo.pureImg.urlType;
                // The stored Double is unboxed and compared numerically with the current year, so
                // a record from an earlier year allows the pop-up again.
                if (upGradeRecord.containsKey(key) && upGradeRecord.get(key) != null && upGradeRecord.get(key) == Calendar.getInstance().get(Calendar.YEAR)) {
                    logger.i("shouldPopUpGradeDialog", upGradeRecord.get(key).toString());
                    return false;
                }

                // Stored before the pop-up appears, so a failed download still counts as this
                // year's showing.
                upGradeRecord.put(key, (double) Calendar.getInstance().get(Calendar.YEAR));
                LivePreferenceUtils.setObject(LiveCommonPreference.KEY_LIVE_UPGRADE_TIPS_RECORD, upGradeRecord);
                return true;
            } else {
                logger.i("shouldPopUpGradeDialog", "未登陆不展示升年级弹窗");
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Returns true as soon as the image download starts; the dialog appears later on the UI
     * thread. A false result lets the caller fall back to other handling.
     */
    public boolean showUpGradeDialog(IndexAd ad) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ad}, this, changeQuickRedirect, false, 1791, new Class[]{IndexAd.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (!shouldPopUpGradeDialog(ad)) {
            return false;
        }

        final IndexAd.Ad.PureImg adInfo = ad.popUpAdInfo.pureImg;
        // The cache file name is the part of adImg from its last "/" plus ".jpg", e.g. "a/b.png"
        // becomes "/b.png.jpg" in the TMP directory. adImg must contain a "/", since without one
        // substring(-1) throws.
        File file = new File(DirectoryManager.getDirectory(DirectoryManager.DirType.TMP), adInfo.adImg.substring(adInfo.adImg.lastIndexOf("/")) + ".jpg");
        // An existing file is deleted so the download writes a fresh copy instead of showing a
        // stale image.
        if (file.exists()) {
            file.delete();
        }
        // The weak reference lets the callback find the fragment without keeping it alive through
        // the download.
        fragmentRef = new WeakReference<>(LiveCourseFragment.this);
        RequestSender.getDownloader().download(file.getPath(), adInfo.adImg, new FileDownloadListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(File file) {
                if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 1813, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onResponse(file);
                // Stops quietly when the fragment was collected or has lost its activity before
                // the download finished.
                final LiveCourseFragment lastFragment = fragmentRef.get();
                if (lastFragment == null || lastFragment.getActivity() == null) {
                    return;
                }
                // The download callback hands off to the UI thread, since creating and showing a
                // view must happen there.
                lastFragment.getActivity().runOnUiThread(() -> showGradeDialog(lastFragment, ad, file));
            }

            // Picks the full-screen root unless LiveApp.useNormalAdLayout() asks for the normal ad
            // root, and stores the view on the fragment so onPause can dismiss it.
            private static void showGradeDialog(LiveCourseFragment fragment, IndexAd ad, File file) {
                if (PatchProxy.proxy(new Object[]{fragment, ad, file}, null, changeQuickRedirect, true, 1814, new Class[]{LiveCourseFragment.class, IndexAd.class, File.class}, Void.TYPE).isSupported) {
                    return;
                }
                Activity activity = fragment.getActivity();
                if (activity == null || activity.isFinishing()) {
                    logger.e("showUpGradeDialog", "页面检查失败");
                } else {
                    // The container id decides where the pop-up is attached; both ids must exist
                    // in the activity layout.
                    int id = R.id.live_container_ad_root_layout_full_screen;
                    if (LiveApp.useNormalAdLayout()) {
                        id = R.id.live_container_ad_root_layout;
                    }
                    // The final true marks this PopUpAdView as the grade-upgrade variant;
                    // showPopUpAd passes false.
                    fragment.popUpAdDialog = new PopUpAdView(activity.findViewById(id), ad, file.getAbsolutePath(), true);
                    fragment.popUpAdDialog.show();
                    logger.i("showUpGradeDialog", "展示升年级弹窗");
                }
            }
        });
        return true;
    }

    /**
     * Downloads the pop-up image under the same file-naming rule as showUpGradeDialog and shows it
     * once ready. Nothing happens when adImg is empty; ad.popUpAdInfo itself must be non-null.
     */
    public void showPopUpAd(final IndexAd ad) {
        if (PatchProxy.proxy(new Object[]{ad}, this, changeQuickRedirect, false, 1792, new Class[]{IndexAd.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only an ad with an image is shown; there is no text-only fallback.
        if (!TextUtils.isEmpty(ad.popUpAdInfo.adImg)) {
            File file = new File(DirectoryManager.getDirectory(DirectoryManager.DirType.TMP), ad.popUpAdInfo.adImg.substring(ad.popUpAdInfo.adImg.lastIndexOf("/")) + ".jpg");
            if (file.exists()) {
                file.delete();
            }
            fragmentRef = new WeakReference<>(LiveCourseFragment.this);
            RequestSender.getDownloader().download(file.getPath(), ad.popUpAdInfo.adImg, new FileDownloadListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(File file) {
                    if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 1815, new Class[]{File.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onResponse(file);
                    final LiveCourseFragment lastFragment = fragmentRef.get();
                    if (lastFragment == null || lastFragment.getActivity() == null) {
                        return;
                    }
                    lastFragment.getActivity().runOnUiThread(() -> showAdView(lastFragment, ad, file));
                }

                private void showAdView(LiveCourseFragment fragment, IndexAd ad, File file) {
                    if (PatchProxy.proxy(new Object[]{fragment, ad, file}, this, changeQuickRedirect, false, 1817, new Class[]{LiveCourseFragment.class, IndexAd.class, File.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Activity activity = fragment.getActivity();
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }

                    // Each rdposturl is requested with a GET once the pop-up is about to show;
                    // rdposturl must be non-null.
                    for (String url : ad.popUpAdInfo.rdposturl) {
                        preloadUrl(url);
                    }
                    // Sends the ad statistic with the ad's own fr/lastfrom, then shows the ad.
                    LiveStatistics.send("", ad.popUpAdInfo.fr, ad.popUpAdInfo.lastfrom, "", "");
                    int id = R.id.live_container_ad_root_layout_full_screen;
                    if (LiveApp.useNormalAdLayout()) {
                        id = R.id.live_container_ad_root_layout;
                    }
                    // false selects the regular ad variant of PopUpAdView.
                    fragment.popUpAdDialog = new PopUpAdView(activity.findViewById(id), ad, file.getAbsolutePath(), false);
                    fragment.popUpAdDialog.show();
                }

                @Override
                public void onError(VolleyError error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1816, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onError(error);
                }
            });
        }
    }

    /**
     * Fires a GET on the shared Volley queue and discards both the body and any error; callers get
     * no signal of success.
     */
    public void preloadUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 1793, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the raw Response.Listener type, so onResponse receives an Object and casts it to
        // String.
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void handleResult(String result) {
            }

            @Override
            public void onResponse(Object object) {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 1818, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleResult((String) object);
            }
        }, new Response.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // The request is added to the shared queue and runs asynchronously.
        RequestSender.getRequestQueue().add(request);
    }

    /**
     * Shows a non-cancelable "added to cart" message dialog whose buttons both notify the server;
     * the right button also opens jumpUrl.
     */
    public void showAddCartToast(String jumpUrl) {
        if (PatchProxy.proxy(new Object[]{jumpUrl}, this, changeQuickRedirect, false, 1794, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The DialogBuilder is created once and reused, and any dialog it is still showing is
        // dismissed before the new one opens.
        if (loadingDialog == null) {
            loadingDialog = new DialogBuilder();
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        LiveStatistics.sendClick("", "");
        // The returned dialog is kept in cartDialog so dismissDialogs can close it.
        cartDialog = loadingDialog.messageDialog(getActivity())
                .title("")
                .message("课程已加入购物车")
                .leftButton("")
                .rightButton("")
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .clickListener(new DialogEvents.DialogClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void OnLeftButtonClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1804, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Fire-and-forget: no listeners, so the result and any error are ignored.
                        RequestSender.request(AppContext.getContext(), DiscoveryPushNotify.Input.buildInput(), null, null);
                    }

                    @Override
                    public void OnRightButtonClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1805, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        RequestSender.request(AppContext.getContext(), DiscoveryPushNotify.Input.buildInput(), null, null);
                        LiveStatistics.sendClick("", "");
                        // Opens jumpUrl after the click statistic is sent.
                        UrlRouter.open(getActivity(), jumpUrl);
                    }

                })
                .show();
    }

    /**
     * Closes the builder's dialog and the cart dialog if they are showing; both null checks allow
     * calls before either dialog exists.
     */
    public void dismissDialogs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1795, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (cartDialog != null && cartDialog.isShowing()) {
            cartDialog.dismiss();
        }
    }

    /**
     * Closes the rating dialog only if one was created and is still showing.
     */
    public void dismissEvaluateDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1796, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (evaluateDialog != null && evaluateDialog.isShowing()) {
            evaluateDialog.dismiss();
        }
    }


    /**
     * Event code 51 is forwarded only on the first tab, the only one with a homeTabHelper.
     */
    @Subscribe(code = 51, threadMode = ThreadMode.MAIN)
    public void OnCateUpdate(EventBusUtil.CardCountDownEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1797, new Class[]{EventBusUtil.CardCountDownEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (homeTabHelper != null) {
            homeTabHelper.onCateUpdate();
        }
    }


    /**
     * Event code 53 carries a tab index; only the tab whose position matches runs the page's
     * backToTop hook.
     */
    @Subscribe(code = 53, threadMode = ThreadMode.MAIN)
    public void slideToTop(EventBusUtil.CardCountDownEvent<Integer> event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1798, new Class[]{EventBusUtil.CardCountDownEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        Integer index = event.getData();
        // Null data or another index is ignored, so a single event scrolls just one tab.
        if (index != null && index == position) {
            if (webview != null && webview.getWebView() != null) {
                webview.getWebView().loadUrl("javascript:if(window&&window.backToTop){window.backToTop()}void(0);");
            }
        }
    }

    /**
     * Event code 58 runs the reminder check and shows the dialog when the check reports a result,
     * whatever the result value is.
     */
    @Subscribe(code = 58, threadMode = ThreadMode.MAIN)
    public void checkReminderToCourseDialog(EventBusUtil.CardCountDownEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1799, new Class[]{EventBusUtil.CardCountDownEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Created lazily and then reused, so repeated events share one dialog instance.
        if (reminderDialog == null) {
            reminderDialog = new ReminderToCourseDialog(this);
        }
        reminderDialog.check(new ReminderCheckCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(Object param) {
                if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 1806, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Shows the dialog every time the check calls back; the param value is not
                // inspected.
                reminderDialog.show();
            }
        });

    }

}
