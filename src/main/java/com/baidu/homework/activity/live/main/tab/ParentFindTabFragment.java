/*
 * Hosts a tabbed pager of web pages whose tab list comes from a GrayLevel configuration.
 * loadGrayLevel reads the GrayLevel cached in preferences, or shows a loading state and requests
 * it, storing the reply. showMainView then fills FindPagerAdappter with either the server tab list
 * or a single page and binds the pager to the tab strip. Request errors go to checkNetworkState,
 * which builds a StateViewController on first use; its retry listener calls loadGrayLevel again.
 * Event-bus handlers, registered in onCreate and unregistered in onDestroy, scroll the current
 * page to top, reload after a grade change and select a tab by index.
 */
package com.baidu.homework.activity.live.main.tab;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.activity.live.main.event.MenuIndexEvent;
import com.baidu.homework.activity.live.main.index.PagerSlidingTabStrip;
import com.baidu.homework.activity.live.main.view.index.CustomFixViewPager;
import com.baidu.homework.activity.live.main.view.index.CustomViewPager;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.GrayLevel;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.ui.list.core.ListStateHelper;
import com.baidu.homework.common.utils.DisplayUtils;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.ViewUtils;
import com.baidu.homework.eventbus.EventBusUtil;
import com.baidu.homework.eventbus.EventBusUtil.CardCountDownEvent;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.baidu.homework.livecommon.util.StateViewController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;
import com.syronix.arc.gate.Arc;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ParentFindTabFragment
        extends BaseFragment {
    /**
     * Every method in this class first passes its arguments to PatchProxy.proxy with this holder;
     * when the result reports isSupported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Set once initViews has run on a freshly inflated root. onCreateView reuses rootView only
     * while this is true, and refreshIfPending reloads the GrayLevel while it is false.
     */
    private boolean viewCreated;
    /**
     * Set by updateGrade and consumed by refreshIfPending, which then scrolls the pager back to
     * page 0 after a short delay.
     */
    private boolean pendingReset;
    private PagerSlidingTabStrip tabStrip;
    private CustomFixViewPager viewPager;
    private FindPagerAdappter pagerAdapter;
    /**
     * Becomes the suffix of the log tag when a tab click is written through Arc.
     */
    private final String tag = "ParentFindTabFragment";
    private android.view.View rootView;
    private StateViewController stateView;
    private RetryClickListener retryListener;
    private Button retryButton;
    private android.view.View errorView;
    /**
     * Last value seen in onHiddenChanged; onResume skips refreshIfPending while it is true.
     */
    private boolean hidden;

    /**
     * Static bridge for RetryClickListener, which holds the fragment only weakly, to run
     * loadGrayLevel again.
     */
    public static final void retryLoad(ParentFindTabFragment parentFindTabFragment) {
        if (PatchProxy.proxy(new Object[]{parentFindTabFragment}, null, changeQuickRedirect, true, 2190, new Class[]{ParentFindTabFragment.class}, Void.TYPE).isSupported) {
            return;
        }
        parentFindTabFragment.loadGrayLevel();
    }

    /**
     * Reached from the request's error listener; checkNetworkState then chooses between the
     * no-network view and the error view.
     */
    public static final void showLoadError(ParentFindTabFragment parentFindTabFragment) {
        if (PatchProxy.proxy(new Object[]{parentFindTabFragment}, null, changeQuickRedirect, true, 2189, new Class[]{ParentFindTabFragment.class}, Void.TYPE).isSupported) {
            return;
        }
        parentFindTabFragment.checkNetworkState();
    }

    /**
     * Reached from the request's success listener, and only while the fragment is still added, so
     * that the pager is built from the fetched GrayLevel.
     */
    public static final void applyGrayLevel(ParentFindTabFragment parentFindTabFragment, GrayLevel grayLevel) {
        if (PatchProxy.proxy(new Object[]{parentFindTabFragment, grayLevel}, null, changeQuickRedirect, true, 2188, new Class[]{ParentFindTabFragment.class, GrayLevel.class}, Void.TYPE).isSupported) {
            return;
        }
        parentFindTabFragment.showMainView(grayLevel);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 2171, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // Pairs with the unregister in onDestroy, so the @Subscribe handlers receive events across
        // view recreation but not after the fragment is destroyed.
        EventBusUtil.EventBusClient.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, viewGroup, bundle}, this, changeQuickRedirect, false, 2172, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // A new root is inflated on the first call, when the fragment is detached, or when
        // initViews has not completed; in every other case the earlier root is kept, along with
        // its pager and adapter.
        if (this.rootView == null || isDetached() || !this.viewCreated) {
            this.rootView = inflater.inflate(R.layout.live_container_main_fragment, viewGroup, false);
            initViews(this.rootView);
            this.viewCreated = true;
        } else {
            // Reuse the cached root view after detaching it from its previous parent
            ViewParent parent = this.rootView.getParent();
            ViewGroup viewGroup2 = null;
            if (parent instanceof ViewGroup) {
                viewGroup2 = (ViewGroup) parent;
            }
            // A View can have only one parent, so the cached root must leave its old container
            // before the new container adds it.
            if (viewGroup2 != null) {
                viewGroup2.removeView(this.rootView);
            }
        }
        return this.rootView;
    }

    private final void initViews(android.view.View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2173, new Class[]{android.view.View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.rootView.setBackgroundColor(getResources().getColor(R.color.white));
        // Pads the top of the root by the status bar height, so the tab strip starts below the
        // status bar.
        ViewUtils.applyTopPadding(view, DisplayUtils.getStatusBarHeight(AppContext.getApplication()));
        CustomFixViewPager fix;
        PagerSlidingTabStrip strip = null;
        if (this.rootView != null) {
            View findViewById = this.rootView.findViewById(R.id.live_container_main_seviewpager);
            fix = (CustomFixViewPager) findViewById;
        } else {
            fix = null;
        }
        this.viewPager = fix;
        if (this.rootView != null) {
            android.view.View findViewById2 = this.rootView.findViewById(R.id.live_container_main_tabstrip);
            strip = (PagerSlidingTabStrip) findViewById2;
        }
        this.tabStrip = strip;
        // The tab strip is required here: if it is missing, this check throws before any listener
        // is attached.
        Intrinsics.checkNotNull(strip);
        strip.setOnPageChangeListener(new PageChangeListener());
        PagerSlidingTabStrip pagerSlidingTabStrip = this.tabStrip;
        if (pagerSlidingTabStrip != null) {
            ParentFindTabFragment fragment = this;
            pagerSlidingTabStrip.setOnTabClickListener(index -> onTabClicked(fragment, index));
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // The adapter uses the child fragment manager, so the page fragments belong to this
        // fragment. It holds no pages until showMainView supplies a tab list.
        FindPagerAdappter findPagerAdappter = new FindPagerAdappter(childFragmentManager);
        this.pagerAdapter = findPagerAdappter;
        // With a cached GrayLevel the pager is filled before onCreateView returns. Otherwise the
        // request starts, and because stateView is still null at this point, no loading view is
        // shown.
        loadGrayLevel();
    }

    /**
     * Logs a statistics event when the clicked tab's title equals one of two fixed names, then
     * writes a log line that contains the title. Each lookup goes through the pager's current
     * adapter. A missing pager, adapter or title becomes the empty string, which matches neither
     * name and is logged as an empty title.
     */
    private static final void onTabClicked(ParentFindTabFragment parentFindTabFragment, int index) {
        if (PatchProxy.proxy(new Object[]{parentFindTabFragment, new Integer(index)}, null, changeQuickRedirect, true, 2186, new Class[]{ParentFindTabFragment.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(parentFindTabFragment, "this$0");
        CustomFixViewPager customFixViewPager = parentFindTabFragment.viewPager;
        PagerAdapter adapter;
        CharSequence pageTitle;
        if (customFixViewPager == null || (adapter = customFixViewPager.getAdapter()) == null || (pageTitle = adapter.getPageTitle(index)) == null) {
            pageTitle = "";
        }
        if (Intrinsics.areEqual("老师动态", pageTitle)) {
            StatisticsLogger.logEvent("YK_N346_22_2");
        } else {
            CustomFixViewPager customFixViewPager2 = parentFindTabFragment.viewPager;
            PagerAdapter adapter2;
            CharSequence pageTitle2;
            if (customFixViewPager2 == null || (adapter2 = customFixViewPager2.getAdapter()) == null || (pageTitle2 = adapter2.getPageTitle(index)) == null) {
                pageTitle2 = "";
            }
            if (Intrinsics.areEqual("活动广场", pageTitle2)) {
                StatisticsLogger.logEvent("YK_N346_23_2");
            }
        }
        // For example, the tag field gives the log tag "FeSelectCourse_ParentFindTabFragment".
        String logTag = "FeSelectCourse_" + parentFindTabFragment.tag;
        StringBuilder sb = new StringBuilder();
        sb.append("发现页当前子tab点击 name :");
        CustomFixViewPager customFixViewPager3 = parentFindTabFragment.viewPager;
        PagerAdapter adapter3;
        CharSequence pageTitle3;
        if (customFixViewPager3 == null || (adapter3 = customFixViewPager3.getAdapter()) == null || (pageTitle3 = adapter3.getPageTitle(index)) == null) {
            pageTitle3 = "";
        }
        sb.append(pageTitle3);
        Arc.writeLogWithType("hall", 2, logTag, sb.toString(), "", "", "");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2174, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Only showing the fragment triggers the refresh; hiding it just records the flag.
        if (!hidden) {
            refreshIfPending();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2175, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // A resume while the fragment is hidden does nothing; the refresh then waits for
        // onHiddenChanged(false).
        if (!this.hidden) {
            refreshIfPending();
        }
    }

    /**
     * Runs whenever the fragment becomes visible. It covers two cases: a view that never finished
     * setup, and a reset requested by updateGrade.
     */
    private final void refreshIfPending() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2176, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When initViews has not run, loadGrayLevel still runs. showMainView null-checks every
        // view it touches, so nothing is drawn in that case.
        if (!this.viewCreated) {
            loadGrayLevel();
        }
        // After a grade change, jump back to the first tab once visible again
        if (this.pendingReset) {
            // The flag is cleared before posting, so a second resume or show does not queue
            // another reset.
            this.pendingReset = false;
            CustomFixViewPager customFixViewPager = this.viewPager;
            if (customFixViewPager != null) {
                ParentFindTabFragment fragment = this;
                // The reset runs 160 ms later through the pager's message queue rather than at
                // once.
                customFixViewPager.postDelayed(() -> resetToFirstPage(fragment), 160);
            }
        }
    }

    /**
     * Selects page 0. It does nothing if the pager view was never found.
     */
    private static final void resetToFirstPage(ParentFindTabFragment parentFindTabFragment) {
        if (PatchProxy.proxy(new Object[]{parentFindTabFragment}, null, changeQuickRedirect, true, 2187, new Class[]{ParentFindTabFragment.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(parentFindTabFragment, "this$0");
        CustomFixViewPager customFixViewPager = parentFindTabFragment.viewPager;
        if (customFixViewPager != null) {
            customFixViewPager.setCurrentItem(0);
        }
    }

    /**
     * When offline, shows the no-network view. When online, shows the error view only if the
     * cached GrayLevel has no discovery tabs. The error layout and the controller are built on the
     * first call and reused afterwards. Without a host activity the method returns and shows
     * nothing.
     */
    private final void checkNetworkState() {
        // Counts the cached tabs. It stays 0 when any link from GrayLevel to tabList is null, so a
        // missing cache is treated the same as an empty tab list.
        int i = 0;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2177, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.errorView == null) {
            if (getActivity() != null) {
                this.errorView = android.view.View.inflate(getActivity(), R.layout.live_container_new_error_view, null);
                this.retryButton = (android.widget.Button) this.errorView.findViewById(R.id.btn_refresh);
                this.retryListener = new RetryClickListener(this);
                // The controller switches between the pager and the error layout. One retry
                // listener serves the refresh button as well as both the error view and the
                // no-network view.
                this.stateView = new StateViewController((Activity) getActivity(), (android.view.View) this.viewPager, this.errorView, this.retryButton, (android.view.View.OnClickListener) this.retryListener, LiveApp.getStateViewStyle());
                StateViewController stateViewController = this.stateView;
                if (stateViewController != null) {
                    stateViewController.setViewOnClickListener(ListStateHelper.ViewType.ERROR_VIEW, (View.OnClickListener) this.retryListener);
                }
                stateViewController = this.stateView;
                if (stateViewController != null) {
                    stateViewController.setViewOnClickListener(ListStateHelper.ViewType.NO_NETWORK_VIEW, (View.OnClickListener) this.retryListener);
                }
            } else {
                return;
            }
        }
        StateViewController stateViewController2;
        if (!NetworkUtils.isNetworkConnected()) {
            stateViewController2 = this.stateView;
            if (stateViewController2 != null) {
                stateViewController2.showView(ListStateHelper.ViewType.NO_NETWORK_VIEW);
            }
        } else {
            GrayLevel grayLevel = (GrayLevel) LivePreferenceUtils.getObject(LiveCommonPreference.KEY_GRAYPLEVEL, GrayLevel.class);
            if (grayLevel != null) {
                GrayLevel.DiscoveryInfo discoveryInfo = grayLevel.discoveryInfo;
                if (discoveryInfo != null) {
                    List<GrayLevel.SubDiscover> tabList = discoveryInfo.tabList;
                    if (tabList != null) {
                        i = tabList.size();
                    }
                }
            }
            // With at least one cached tab, no state view is chosen here, so the current view
            // stays on screen.
            if (i == 0) {
                stateViewController2 = this.stateView;
                if (stateViewController2 != null) {
                    stateViewController2.showView(ListStateHelper.ViewType.ERROR_VIEW);
                }
            }
        }
    }

    /**
     * When a GrayLevel is cached under KEY_GRAYPLEVEL, it is applied directly and no request is
     * sent. Otherwise the loading view is shown, if the controller exists yet, and the request is
     * sent with GrayLevel.Input.buildInput. The reply arrives through one of the two anonymous
     * listeners.
     */
    private final void loadGrayLevel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2178, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GrayLevel grayLevel = (GrayLevel) LivePreferenceUtils.getObject(LiveCommonPreference.KEY_GRAYPLEVEL, GrayLevel.class);
        if (grayLevel != null) {
            showMainView(grayLevel);
            return;
        }
        StateViewController stateViewController = this.stateView;
        if (stateViewController != null) {
            stateViewController.showView(ListStateHelper.ViewType.LOADING_VIEW);
        }
        RequestSender.send(AppContext.getApplication(), GrayLevel.Input.buildInput(), new RequestSender.SuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 2201, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onGrayLevelLoaded((GrayLevel) o);
            }

            public void onGrayLevelLoaded(GrayLevel level) {
                if (PatchProxy.proxy(new Object[]{level}, this, changeQuickRedirect, false, 2200, new Class[]{GrayLevel.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkNotNullParameter(level, "grayLevel");
                // The reply is stored before it is applied, so later loadGrayLevel and
                // checkNetworkState calls read it from preferences instead of requesting it again.
                LivePreferenceUtils.put(LiveCommonPreference.KEY_GRAYPLEVEL, level);
                LivePreferenceUtils.put(LiveCommonPreference.KEY_GRAYPLEVEL_USERCENTER_URL, level.userCenter.h5url);
                // A reply that arrives after the fragment is removed still updates the stored
                // preferences, but it builds no pager.
                if (ParentFindTabFragment.this.isAdded()) {
                    ParentFindTabFragment.applyGrayLevel(ParentFindTabFragment.this, level);
                }
            }
        }, new RequestSender.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(ApiResponse error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 2202, new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                ParentFindTabFragment.showLoadError(ParentFindTabFragment.this);
            }
        });
    }

    /**
     * Switches the state controller to the pager, then rebuilds the adapter's pages. When
     * isDiscoveryShowTab is 1, the server tab list is used and the strip is shown. Any other value
     * yields a single page built from discoveryPage.discoveryPageUrl, with the strip hidden. For
     * example, isDiscoveryShowTab = 0 gives getCount() = 1 and no visible tabs.
     */
    private final void showMainView(GrayLevel grayLevel) {
        if (PatchProxy.proxy(new Object[]{grayLevel}, this, changeQuickRedirect, false, 2179, new Class[]{GrayLevel.class}, Void.TYPE).isSupported) {
            return;
        }
        StateViewController stateViewController = this.stateView;
        if (stateViewController != null) {
            stateViewController.showView(ListStateHelper.ViewType.MAIN_VIEW);
        }
        if (grayLevel.isDiscoveryShowTab == 1) {
            FindPagerAdappter findPagerAdappter = this.pagerAdapter;
            if (findPagerAdappter != null) {
                List<GrayLevel.SubDiscover> tabList = grayLevel.discoveryInfo.tabList;
                Intrinsics.checkNotNullExpressionValue(tabList, "grayLevel.discoveryInfo.tabList");
                findPagerAdappter.setTabList(tabList);
            }
            PagerSlidingTabStrip pagerSlidingTabStrip = this.tabStrip;
            if (pagerSlidingTabStrip != null) {
                pagerSlidingTabStrip.setVisibility(View.VISIBLE);
            }
        } else {
            FindPagerAdappter findPagerAdappter2 = this.pagerAdapter;
            if (findPagerAdappter2 != null) {
                GrayLevel.SubDiscover subDiscover = new GrayLevel.SubDiscover();
                subDiscover.name = "活动";
                subDiscover.pageUrl = grayLevel.discoveryPage.discoveryPageUrl;
                findPagerAdappter2.setTabList(CollectionsKt.listOf(new GrayLevel.SubDiscover[]{subDiscover}));
            }
            PagerSlidingTabStrip pagerSlidingTabStrip2 = this.tabStrip;
            if (pagerSlidingTabStrip2 != null) {
                pagerSlidingTabStrip2.setVisibility(View.GONE);
            }
        }
        // The adapter is set again after setTabList, so the pager rebuilds from the new list. The
        // strip is rebound afterwards, so its tabs follow the new titles.
        CustomFixViewPager customFixViewPager = this.viewPager;
        if (customFixViewPager != null) {
            customFixViewPager.setAdapter((PagerAdapter) this.pagerAdapter);
        }
        PagerSlidingTabStrip pagerSlidingTabStrip3 = this.tabStrip;
        if (pagerSlidingTabStrip3 != null) {
            pagerSlidingTabStrip3.setViewPager((CustomViewPager) this.viewPager);
        }
    }

    /**
     * Runs backToTop in the web page of the current primary FindTabFragment, if the page defines
     * that function. Nothing happens before setPrimaryItem has recorded a FindTabFragment, or
     * while that page's webView is null.
     */
    @Subscribe(eventType = 54, threadMode = ThreadMode.MAIN)
    public final void slideToTop(CardCountDownEvent<Integer> cardCountDownEvent) {
        if (PatchProxy.proxy(new Object[]{cardCountDownEvent}, this, changeQuickRedirect, false, 2180, new Class[]{CardCountDownEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(cardCountDownEvent, "simpleEvent");
        FindPagerAdappter findPagerAdappter = this.pagerAdapter;
        if (findPagerAdappter != null) {
            FindTabFragment currentFragment = findPagerAdappter.getCurrentFragment();
            if (!(currentFragment == null || currentFragment.webView == null)) {
                currentFragment.webView.loadUrl("javascript:if(window&&window.backToTop){window.backToTop()}void(0);");
            }
        }
    }

    /**
     * Reloads the tab configuration and then marks a pending reset. The jump to page 0 does not
     * happen in this handler; it waits for refreshIfPending on the next visible resume or show.
     */
    @Subscribe(eventType = 55, threadMode = ThreadMode.MAIN)
    public final void updateGrade(CardCountDownEvent<?> cardCountDownEvent) {
        if (PatchProxy.proxy(new Object[]{cardCountDownEvent}, this, changeQuickRedirect, false, 2181, new Class[]{CardCountDownEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(cardCountDownEvent, "simpleEvent");
        loadGrayLevel();
        this.pendingReset = true;
    }

    /**
     * Passes the event's index straight to the pager; no range check is done here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void selectedIndex(MenuIndexEvent menuIndexEvent) {
        if (PatchProxy.proxy(new Object[]{menuIndexEvent}, this, changeQuickRedirect, false, 2182, new Class[]{MenuIndexEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(menuIndexEvent, "menuIndex");
        CustomFixViewPager customFixViewPager = this.viewPager;
        if (customFixViewPager != null) {
            customFixViewPager.setCurrentItem(menuIndexEvent.index);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2183, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        EventBusUtil.EventBusClient.unregister(this);
    }

    public void clearViewCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2184, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.viewCache.clear();
    }

    /**
     * Empties viewCache together with the view hierarchy, so that map does not keep entries for a
     * destroyed layout.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2191, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Supplies one FindTabFragment per SubDiscover entry. subDiscovers holds the titles and URLs.
     * fragmentCache keeps the fragment created for each position. currentFragment tracks the page
     * the pager reports as primary, which lets slideToTop reach its web view.
     */
    public static final class FindPagerAdappter
            extends FragmentPagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * setTabList replaces the contents of this list, so the adapter keeps its own entries
         * rather than the caller's list.
         */
        private List<GrayLevel.SubDiscover> subDiscovers = new ArrayList();
        private SparseArray<Fragment> fragmentCache;
        private FindTabFragment currentFragment;
        /**
         * Kept so instantiateItem can run its swap transaction.
         */
        private final FragmentManager fragmentManager;

        public FindPagerAdappter(FragmentManager fragmentManager) {
            super(fragmentManager);
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            this.fragmentManager = fragmentManager;
            this.fragmentCache = new SparseArray();
        }

        /**
         * Copies the new entries and drops every cached fragment, so getItem builds fresh pages
         * with the new URLs. notifyDataSetChanged then tells the pager that the count and pages
         * changed.
         */
        public final void setTabList(List<GrayLevel.SubDiscover> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 2192, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkNotNullParameter(list, "value");
            this.subDiscovers.clear();
            this.subDiscovers.addAll(list);
            this.fragmentCache.clear();
            notifyDataSetChanged();
        }

        public final FindTabFragment getCurrentFragment() {
            return this.currentFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2193, new Class[]{Integer.TYPE}, CharSequence.class);
            if (proxy.isSupported) {
                return (CharSequence) proxy.result;
            }
            // The position must lie within subDiscovers; the list lookup throws otherwise.
            return this.subDiscovers.get(position).name;
        }

        /**
         * Returns the cached fragment for the position, or creates one from that entry's pageUrl
         * and name and caches it. Repeated calls for the same position return the same instance
         * until setTabList clears the cache.
         */
        @Override
        public Fragment getItem(int position) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2194, new Class[]{Integer.TYPE}, Fragment.class);
            if (proxy.isSupported) {
                return (Fragment) proxy.result;
            }
            if (this.fragmentCache.get(position) != null) {
                Object cached = this.fragmentCache.get(position);
                Intrinsics.checkNotNullExpressionValue(cached, "{\n                mFragm\u2026t(position)\n            }");
                return (Fragment) cached;
            }
            FindTabFragment fragment = FindTabFragment.newInstance(this.subDiscovers.get(position).pageUrl, this.subDiscovers.get(position).name);
            this.fragmentCache.put(position, fragment);
            Intrinsics.checkNotNullExpressionValue(fragment, "{\n                val fr\u2026   fragment\n            }");
            return fragment;
        }

        @Override
        public int getCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2195, new Class[0], Integer.TYPE);
            return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.subDiscovers.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup viewGroup, int i, Object o) {
            if (PatchProxy.proxy(new Object[]{viewGroup, new Integer(i), o}, this, changeQuickRedirect, false, 2196, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkNotNullParameter(viewGroup, "container");
            Intrinsics.checkNotNullParameter(o, "object");
            this.currentFragment = o instanceof FindTabFragment ? (FindTabFragment) o : null;
            super.setPrimaryItem(viewGroup, i, o);
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 2197, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
            Intrinsics.checkNotNullParameter(viewGroup, "container");
            FindTabFragment fragment = (FindTabFragment) super.instantiateItem(viewGroup, i);
            String tag = fragment.getTag();
            // A restored fragment differs from the cached one: swap it out under the same tag
            if (fragment != getItem(i)) {
                FragmentTransaction beginTransaction = this.fragmentManager.beginTransaction();
                Intrinsics.checkNotNullExpressionValue(beginTransaction, "fragmentManager.beginTransaction()");
                fragment.release();
                beginTransaction.remove((Fragment) fragment);
                fragment = (FindTabFragment) getItem(i);
                beginTransaction.add(viewGroup.getId(), (Fragment) fragment, tag);
                beginTransaction.attach((Fragment) fragment);
                // commitAllowingStateLoss lets the swap proceed even after the host has saved its
                // state; the change may then be missing if that saved state is later restored.
                beginTransaction.commitAllowingStateLoss();
            }
            return fragment;
        }
    }

    /**
     * Holds the fragment only through a WeakReference, so the controller's click listener does not
     * keep it reachable; once the fragment is collected, clicks do nothing. Every click retries
     * the load. Only clicks on the refresh button also report a statistics event.
     */
    public static final class RetryClickListener
            implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<ParentFindTabFragment> fragmentRef;

        public RetryClickListener(ParentFindTabFragment parentFindTabFragment) {
            Intrinsics.checkNotNullParameter(parentFindTabFragment, "fragment");
            this.fragmentRef = new WeakReference<>(parentFindTabFragment);
        }

        @Override
        public void onClick(android.view.View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2198, new Class[]{android.view.View.class}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkNotNullParameter(view, "v");
            if (view.getId() == R.id.btn_refresh) {
                com.baidu.homework.livecommon.event.LiveEventReporter.report("YK_N383_2_2", "");
            }
            ParentFindTabFragment parentFindTabFragment = (ParentFindTabFragment) this.fragmentRef.get();
            if (parentFindTabFragment != null) {
                ParentFindTabFragment.retryLoad(parentFindTabFragment);
            }
        }
    }

    /**
     * Logs a statistics event when the page at index 1 is selected; selecting any other page logs
     * nothing.
     */
    public static final class PageChangeListener
            extends CustomViewPager.SimpleOnPageChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        PageChangeListener() {
        }

        @Override
        public void onPageSelected(int i) {
            if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 2199, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (1 == i) {
                StatisticsLogger.logEvent("YK_N346_21_4");
            }
        }
    }
}
