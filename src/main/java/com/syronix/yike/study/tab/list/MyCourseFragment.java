/*
 * Shows one tab's course list in a RecyclerView inside a SmartRefreshLayout, driven by
 * MyCourseViewModel; paging works through load-more, and pull-to-refresh is turned off.
 * newInstance packs a TabInfo and the filter options into the arguments, onCreate reads them back,
 * and markViewCreated hands them to the view model. Views and the adapter are created lazily on
 * first access, and LiveData observers push the list, the extra pages, the paging state, the
 * selected course and the first-load response into them. Tapping a course records it as selected
 * and opens its jump URL. For the default tab only, the first-load outcome is passed on to the
 * activity-scoped StudyViewModel.
 */
package com.syronix.yike.study.tab.list;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.livecommon.util.ClickUtil;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.syronix.airclass.mvvm.config.UiConfig;
import com.syronix.airclass.mvvm.fragment.BaseFragment;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.stat.EventTracker;
import com.syronix.yike.study.tab.StudyViewModel;
import com.syronix.yike.study.tab.config.layout.DefaultTabFactory;
import com.syronix.yike.study.tab.config.layout.PadTabFactory;
import com.syronix.yike.study.tab.config.layout.TabConfig;
import com.syronix.yike.study.tab.list.adapter.MyCourseAdapter;
import com.syronix.yike.study.tab.list.view.CourseFooter;
import com.syronix.yike.study.tab.listener.CourseActionListener;
import com.syronix.yike.study.tab.model.StudyCourseInfo;
import com.syronix.yike.study.tab.model.SySelectListItem;
import com.syronix.yike.study.tab.model.TabInfo;
import com.syronix.yike.study.tab.util.CourseJumper;
import com.syronix.yike.study.tab.log.TabLogger;
import com.syronix.yike.study.tab.view.decoration.CourseDividerItemDecoration;
import com.syronix.yike.study.tab.view.state.ListState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MyCourseFragment extends BaseFragment<MyCourseViewModel, UiConfig> {
    /**
     * Passed to every PatchProxy.proxy call in this class. Whenever that call reports isSupported,
     * the method returns the proxied result, or simply returns, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion companion = new Companion(null);
    /**
     * Built once in setupViews, and only when the divider drawable resolves. setDivider adds or
     * removes this same instance, so while it stays null no divider is ever shown.
     */
    private CourseDividerItemDecoration courseDivider;
    /**
     * Activity-scoped and shared with the host screen; it is only fetched for the default tab,
     * either in markViewCreated or on the first response in handleResponse.
     */
    private StudyViewModel studyViewModel;
    /**
     * Each of these four lazies runs its provider once, on first use, and keeps the result. The
     * view lookups therefore need the fragment's view to exist by the time the getter is first
     * called.
     */
    private final Lazy refreshLayout$delegate;
    private final Lazy footer$delegate;
    private final Lazy recyclerView$delegate;
    private final Lazy adapter$delegate;
    /**
     * Starts as an empty TabInfo built in the constructor and is replaced in onCreate, so it is
     * never null when markViewCreated or handleResponse read it.
     */
    private TabInfo tabInfo;
    /**
     * Filter options from the arguments. Like tabInfo, it falls back to an empty list when the
     * argument is missing.
     */
    private ArrayList<SySelectListItem> selectList;

    /* Views looked up by id; emptied in clearViewCache(). */
    public Map<Integer, View> findViewCache;

    /**
     * Factory holder, reached through the static companion field.
     */
    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Companion() {
        }

        /* Creates the fragment with the tab info and the filter options as its arguments. */
        public final MyCourseFragment newInstance(TabInfo tabInfo, ArrayList<SySelectListItem> arrayList) {
            // When the proxy handles the call, its fragment is returned and no new instance is
            // built.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{tabInfo, arrayList}, this, changeQuickRedirect, false, 28132, new Class[]{TabInfo.class, ArrayList.class}, MyCourseFragment.class);
            if (result.isSupported) {
                return (MyCourseFragment) result.result;
            }
            Intrinsics.checkNotNullParameter(tabInfo, "tabInfo");
            Intrinsics.checkNotNullParameter(arrayList, "mSySelectList");
            MyCourseFragment myCourseFragment = new MyCourseFragment();
            Bundle bundle = new Bundle();
            // These keys must match the ones onCreate reads, or the fragment falls back to the
            // empty defaults.
            bundle.putParcelable("tab_info", tabInfo);
            bundle.putParcelableArrayList("select_list", arrayList);
            myCourseFragment.setArguments(bundle);
            return myCourseFragment;
        }

        /**
         * The marker argument is ignored; this public constructor only exists so the static field
         * can reach the private one, and it is called with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static bridge that lets the anonymous reload listener in setupViews reach the fragment's
     * view model.
     */
    public static final MyCourseViewModel access$getViewModel(MyCourseFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 28130, new Class[]{MyCourseFragment.class}, MyCourseViewModel.class);
        return result.isSupported ? (MyCourseViewModel) result.result : (MyCourseViewModel) fragment.getViewModel();
    }

    @Override
    public UiConfig createUiConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28129, new Class[0], UiConfig.class);
        // The UI config is the TabConfig chosen in createTabConfig, which is why later code can
        // cast getUiConfig() to TabConfig.
        return result.isSupported ? (UiConfig) result.result : (UiConfig) createTabConfig();
    }

    private final SmartRefreshLayout getRefreshLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28098, new Class[0], SmartRefreshLayout.class);
        if (result.isSupported) {
            return (SmartRefreshLayout) result.result;
        }
        // The first call performs findViewById through RefreshLayoutProvider. The null check that
        // follows throws if the layout has no view with that id.
        Object value = this.refreshLayout$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-refreshLayoutList>(...)");
        return (SmartRefreshLayout) value;
    }

    private final CourseFooter getFooter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28099, new Class[0], CourseFooter.class);
        if (result.isSupported) {
            return (CourseFooter) result.result;
        }
        Object value = this.footer$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-footClassics>(...)");
        return (CourseFooter) value;
    }

    private final RecyclerView getRecyclerView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28100, new Class[0], RecyclerView.class);
        if (result.isSupported) {
            return (RecyclerView) result.result;
        }
        Object value = this.recyclerView$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-rvMyCourse>(...)");
        return (RecyclerView) value;
    }

    /**
     * Unlike the view getters, this one has no null check. The adapter reads isPad from the
     * TabConfig when it is first created.
     */
    private final MyCourseAdapter getAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28101, new Class[0], MyCourseAdapter.class);
        return result.isSupported ? (MyCourseAdapter) result.result : (MyCourseAdapter) this.adapter$delegate.getValue();
    }

    @Override
    public int getFragmentLayoutId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28102, new Class[0], Integer.TYPE);
        // The layout comes from the pad or default tab config, so both layouts must contain
        // refreshLayoutList, footClassics and rvMyCourse.
        return result.isSupported ? ((Integer) result.result).intValue() : ((TabConfig) getUiConfig()).getLayoutId();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 28104, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // With no arguments at all, the fields keep the defaults set in the constructor.
        Bundle arguments = getArguments();
        TabLogger.INSTANCE.getLogger().e("MyCourseFragment", ">>>>>> onCreate " + arguments);
        if (arguments != null) {
            TabInfo parsedTabInfo = (TabInfo) arguments.getParcelable("tab_info");
            // A missing tab_info is replaced by an empty TabInfo, so later calls such as
            // isDefaultTab never see null.
            if (parsedTabInfo == null) {
                parsedTabInfo = new TabInfo(0, null, null, 0L, 15, null);
            } else {
                Intrinsics.checkNotNullExpressionValue(parsedTabInfo, "this.getParcelable(TAB_INFO) ?: TabInfo()");
            }
            this.tabInfo = parsedTabInfo;
            ArrayList<SySelectListItem> parcelableArrayList = arguments.getParcelableArrayList("select_list");
            if (parcelableArrayList == null) {
                parcelableArrayList = new ArrayList<>();
            } else {
                Intrinsics.checkNotNullExpressionValue(parcelableArrayList, "this.getParcelableArrayL\u2026LECT_LIST) ?: ArrayList()");
            }
            this.selectList = parcelableArrayList;
        }
    }

    @Override
    public void initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 28105, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.initView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void setupViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28106, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only load-more is wired up; the list is never refreshed by pulling down.
        getRefreshLayout().setEnableRefresh(false);
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity2()));
        // If the drawable cannot be loaded, courseDivider stays null and the list runs without
        // dividers for the life of the fragment.
        Drawable drawable = ContextCompat.getDrawable(getActivity2(), R.drawable.shape_study_c_gray_line);
        if (drawable != null) {
            this.courseDivider = new CourseDividerItemDecoration((int) getActivity2().getResources().getDimension(R.dimen.study_c_margin), drawable);
            RecyclerView recyclerView = getRecyclerView();
            CourseDividerItemDecoration courseDividerItemDecoration = this.courseDivider;
            // The divider starts attached here. handleListState may later remove it and add it
            // again.
            if (courseDividerItemDecoration != null) {
                recyclerView.addItemDecoration(courseDividerItemDecoration);
            }
        }
        getRecyclerView().setAdapter(getAdapter());
        // The reload callback reaches the fragment through access$getViewModel.
        getAdapter().setListener(new CourseActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReload() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28135, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Runs requestData with its default argument, the same call afterViewCreated makes
                // for the first page.
                MyCourseViewModel.requestData$default(MyCourseFragment.access$getViewModel(MyCourseFragment.this), false, 1, null);
            }
        });
        getFooter().setProgressResource(R.drawable.deer_loading_icon);
        MyCourseFragment fragment = this;
        // Each load-more gesture requests the next page with requestData(true). The result arrives
        // through getMoreCourseList and getState.
        getRefreshLayout().setOnLoadMoreListener(refreshLayout -> handleLoadMore(fragment, refreshLayout));
    }

    private static final void handleLoadMore(MyCourseFragment myCourseFragment, RefreshLayout refreshLayout) {
        if (!PatchProxy.proxy(new Object[]{myCourseFragment, refreshLayout}, (Object) null, changeQuickRedirect, true, 28122, new Class[]{MyCourseFragment.class, RefreshLayout.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(myCourseFragment, "this$0");
            Intrinsics.checkNotNullParameter(refreshLayout, "it");
            // The true flag sets this call apart from the default first-page request made in
            // afterViewCreated and on reload.
            myCourseFragment.getViewModel().requestData(true);
        }
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28107, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MyCourseFragment fragment = this;
        // Item clicks are bound here, not in setupViews. Both run on the same adapter because
        // getAdapter always returns the one lazily created instance.
        getAdapter().setOnItemClickListener((adapter, view, position) -> handleItemClick(fragment, adapter, view, position));
    }

    private static final void handleItemClick(MyCourseFragment myCourseFragment, BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (!PatchProxy.proxy(new Object[]{myCourseFragment, baseQuickAdapter, view, new Integer(i)}, (Object) null, changeQuickRedirect, true, 28123, new Class[]{MyCourseFragment.class, BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(myCourseFragment, "this$0");
            Intrinsics.checkNotNullParameter(baseQuickAdapter, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
            // Taps judged too fast by ClickUtil are dropped, so a double tap opens the course only
            // once.
            if (!ClickUtil.isFastClick()) {
                StudyCourseInfo.SyclCourseListItem syclCourseListItem = myCourseFragment.getAdapter().getItem(i);
                // Only rows whose courseShowType is 0 react to a tap; every other value is
                // ignored.
                if (syclCourseListItem.courseShowType == 0) {
                    EventTracker eventTracker = EventTracker.INSTANCE;
                    String[] params = new String[2];
                    params[0] = "course_Id";
                    // When syclCourseInfo is null, String.valueOf receives a null Long and the
                    // tracked course_Id becomes the text "null". A course with id 42 is tracked as
                    // "42".
                    params[1] = String.valueOf(syclCourseListItem.syclCourseInfo == null ? null : Long.valueOf(syclCourseListItem.syclCourseInfo.courseId));
                    eventTracker.track("GTV_004", params);
                    // The item and its position are stored before leaving the screen.
                    // handleSelectedCourse later uses this index to find the row to replace.
                    myCourseFragment.getViewModel().setSelectedCourse(syclCourseListItem);
                    myCourseFragment.getViewModel().setSelectedIndex(i);
                    // getContext is cast to Activity, and the jump URL goes through
                    // String.valueOf, so a missing course info passes the text "null". The two
                    // trailing arguments take their default values.
                    CourseJumper.jump$default(CourseJumper.INSTANCE, (Activity) myCourseFragment.getContext(), String.valueOf(syclCourseListItem.syclCourseInfo == null ? null : syclCourseListItem.syclCourseInfo.jumpUrl), null, 0L, 12, null);
                }
            }
        }
    }

    @Override
    public void markViewCreated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28108, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.markViewCreated();
        // Relies on onCreate having filled tabInfo and selectList first; otherwise the
        // constructor's empty defaults are sent.
        getViewModel().setTabInfo(this.tabInfo, this.selectList);
        // For the default tab, the shared StudyViewModel is fetched at this point. Other tabs
        // never fetch it.
        if (this.tabInfo.isDefaultTab()) {
            TabLogger.INSTANCE.getLogger().e("MyCourseFragment", "tabInfo.isDefault 设置对应的vm");
            initViewModel();
        }
    }

    private final void initViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28109, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The provider is scoped to the activity, so every fragment in it shares one
        // StudyViewModel instance.
        this.studyViewModel = new ViewModelProvider((ViewModelStoreOwner) getActivity2()).get(StudyViewModel.class);
    }

    @Override
    public void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28110, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LiveData courseList = getViewModel().getCourseList();
        LifecycleOwner owner = this;
        MyCourseFragment fragment = this;
        // All five observers are bound to the fragment itself as the LifecycleOwner, so they stay
        // active until the fragment is destroyed, not only until its view is.
        courseList.observe(owner, (Observer<ArrayList>) list -> handleCourseList(fragment, list));
        getViewModel().getMoreCourseList().observe(owner, list -> handleMoreCourseList(fragment, list));
        getViewModel().getState().observe(owner, listState -> handleListState(fragment, listState));
        getViewModel().getSelectedCourseLive().observe(owner, item -> handleSelectedCourse(fragment, item));
        getViewModel().getResponse().observe(owner, netError -> handleResponse(fragment, netError));
    }

    private static final void handleCourseList(MyCourseFragment myCourseFragment, ArrayList arrayList) {
        if (!PatchProxy.proxy(new Object[]{myCourseFragment, arrayList}, (Object) null, changeQuickRedirect, true, 28124, new Class[]{MyCourseFragment.class, ArrayList.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(myCourseFragment, "this$0");
            if (arrayList != null) {
                // A full list replaces the adapter's data. A null value is ignored and leaves the
                // current rows in place.
                myCourseFragment.getAdapter().setCourses((List) arrayList);
            }
        }
    }

    private static final void handleMoreCourseList(MyCourseFragment myCourseFragment, ArrayList arrayList) {
        if (!PatchProxy.proxy(new Object[]{myCourseFragment, arrayList}, (Object) null, changeQuickRedirect, true, 28125, new Class[]{MyCourseFragment.class, ArrayList.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(myCourseFragment, "this$0");
            if (arrayList != null) {
                // A page from load-more is appended after the existing rows. For example, 20 shown
                // plus 10 loaded gives 30.
                myCourseFragment.getAdapter().addData((Collection) arrayList);
            }
        }
    }

    private static final void handleListState(MyCourseFragment myCourseFragment, ListState listState) {
        if (!PatchProxy.proxy(new Object[]{myCourseFragment, listState}, (Object) null, changeQuickRedirect, true, 28126, new Class[]{MyCourseFragment.class, ListState.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(myCourseFragment, "this$0");
            // NoMoreData clears the refresh layout's no-more-data flag so that load-more can
            // trigger again.
            if (Intrinsics.areEqual(listState, ListState.NoMoreData.INSTANCE)) {
                myCourseFragment.getRefreshLayout().resetNoMoreData();
            } else if (listState instanceof ListState.PageLoaded) {
                myCourseFragment.setDivider(myCourseFragment.courseDivider);
                myCourseFragment.getRefreshLayout().setEnableLoadMore(true);
                myCourseFragment.getRefreshLayout().finishLoadMore(true);
            } else if (listState instanceof ListState.PartialLoaded) {
                myCourseFragment.setDivider(((ListState.PartialLoaded) listState).getShowDivider() ? myCourseFragment.courseDivider : null);
                myCourseFragment.getRefreshLayout().setEnableLoadMore(true);
                myCourseFragment.getRefreshLayout().finishLoadMore(200, true, true);
            } else if (Intrinsics.areEqual(listState, ListState.Idle.INSTANCE)) {
                myCourseFragment.setDivider((CourseDividerItemDecoration) null);
                myCourseFragment.getRefreshLayout().setEnableLoadMore(false);
            } else if (Intrinsics.areEqual(listState, ListState.LoadFailed.INSTANCE)) {
                ToastUtils.showToast(myCourseFragment.getString(R.string.study_c_load_more_fail));
                myCourseFragment.getRefreshLayout().finishLoadMore(false);
            }
        }
    }

    private static final void handleSelectedCourse(MyCourseFragment myCourseFragment, StudyCourseInfo.SyclCourseListItem syclCourseListItem) {
        if (!PatchProxy.proxy(new Object[]{myCourseFragment, syclCourseListItem}, (Object) null, changeQuickRedirect, true, 28127, new Class[]{MyCourseFragment.class, StudyCourseInfo.SyclCourseListItem.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(myCourseFragment, "this$0");
            // The stored index may be stale after the list changed. The bounds check that follows
            // drops any index that no longer fits, such as -1, or 10 when only 10 rows exist.
            int size = myCourseFragment.getAdapter().getData().size();
            int selectedIndex = myCourseFragment.getViewModel().getSelectedIndex();
            if (selectedIndex >= 0 && selectedIndex < size) {
                StudyCourseInfo.SyclCourseListItem.SyclCourseInfo syclCourseInfo = myCourseFragment.getAdapter().getItem(myCourseFragment.getViewModel().getSelectedIndex()).syclCourseInfo;
                Long selectedCourseId = syclCourseInfo == null ? null : Long.valueOf(syclCourseInfo.courseId);
                StudyCourseInfo.SyclCourseListItem.SyclCourseInfo newCourseInfo = syclCourseListItem.syclCourseInfo;
                // The row is replaced only when the course ids match. With index 3 holding course
                // 42 and an update for course 42, row 3 becomes the new item. Two missing course
                // infos also compare equal.
                if (Intrinsics.areEqual(selectedCourseId, newCourseInfo == null ? null : Long.valueOf(newCourseInfo.courseId))) {
                    MyCourseAdapter adapter = myCourseFragment.getAdapter();
                    int index = myCourseFragment.getViewModel().getSelectedIndex();
                    Intrinsics.checkNotNullExpressionValue(syclCourseListItem, "this");
                    adapter.setData(index, syclCourseListItem);
                }
            }
        }
    }

    private static final void handleResponse(MyCourseFragment myCourseFragment, NetError netError) {
        if (!PatchProxy.proxy(new Object[]{myCourseFragment, netError}, (Object) null, changeQuickRedirect, true, 28128, new Class[]{MyCourseFragment.class, NetError.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(myCourseFragment, "this$0");
            // Only the default tab reports its first-load result to the host; other tabs ignore
            // this LiveData.
            if (myCourseFragment.tabInfo.isDefaultTab()) {
                TabLogger.INSTANCE.getLogger().d("MyCourseViewModel", "初次加载 " + netError + " studyViewModel=" + myCourseFragment.studyViewModel);
                // Covers a response that arrives before markViewCreated has fetched the shared
                // view model.
                if (myCourseFragment.studyViewModel == null) {
                    myCourseFragment.initViewModel();
                }
                // An error is forwarded to the shared view model and nothing else happens.
                if (netError != null) {
                    StudyViewModel viewModel = myCourseFragment.studyViewModel;
                    if (viewModel != null) {
                        viewModel.onErrorResponse(netError);
                        return;
                    }
                    return;
                }
                // A null response value makes the shared view model show its loading state.
                StudyViewModel viewModel = myCourseFragment.studyViewModel;
                if (viewModel != null) {
                    viewModel.showLoadingState();
                }
            }
        }
    }

    /**
     * A non-null argument attaches it unless the RecyclerView already has exactly one decoration.
     * A null argument detaches the stored courseDivider, not a passed value.
     */
    private final void setDivider(CourseDividerItemDecoration courseDividerItemDecoration) {
        if (!PatchProxy.proxy(new Object[]{courseDividerItemDecoration}, this, changeQuickRedirect, false, 28111, new Class[]{CourseDividerItemDecoration.class}, Void.TYPE).isSupported) {
            if (courseDividerItemDecoration != null) {
                // With no decorations the divider is added. With one it is left alone. With more
                // than one, another copy is added.
                if (getRecyclerView().getItemDecorationCount() != 1) {
                    getRecyclerView().addItemDecoration(courseDividerItemDecoration);
                }
            } else {
                // Detaches courseDivider when it exists; with no divider built, nothing is
                // removed.
                RecyclerView recyclerView = getRecyclerView();
                CourseDividerItemDecoration divider = this.courseDivider;
                if (divider != null) {
                    recyclerView.removeItemDecoration(divider);
                }
            }
        }
    }

    @Override
    public void afterViewCreated() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28112, new Class[0], Void.TYPE).isSupported) {
            // Requests the first page with the default argument once the view exists; later pages
            // come from handleLoadMore.
            MyCourseViewModel.requestData$default(getViewModel(), false, 1, null);
        }
    }

    public TabConfig createTabConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28114, new Class[0], TabConfig.class);
        // DimenUtil decides pad versus phone once. The chosen factory supplies both the layout id
        // and the isPad flag the adapter is built with.
        return result.isSupported ? (TabConfig) result.result : (TabConfig) (DimenUtil.isPad(getActivity2()) ? new PadTabFactory() : new DefaultTabFactory());
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28115, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            // Runs on every resume, including the first, after super.onResume.
            getViewModel().loadCourseDetail();
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28116, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
        }
    }

    public final void putParam(String key, String value) {
        if (!PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 28117, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(value, "value");
            // Forwards one filter choice to the view model. Neither the key nor the value may be
            // null.
            getViewModel().selectOption(key, value);
        }
    }

    public final void createViewModel() {
        // Only resets the filter once the view has been created; before that the call does
        // nothing.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28118, new Class[0], Void.TYPE).isSupported && isViewCreated()) {
            getViewModel().resetFilter();
        }
    }

    public final View getAdapterView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28119, new Class[0], View.class);
        // Returns null while the fragment is not attached; otherwise it returns whatever first-row
        // view the adapter reports.
        return result.isSupported ? (View) result.result : isAdded() ? getAdapter().getFirstItemView() : null;
    }

    @Override
    public void onDestroyView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28131, new Class[0], Void.TYPE).isSupported) {
            super.onDestroyView();
            // Runs after super.onDestroyView, so the cache is emptied once the view is torn down.
            // The lazies keep their view references.
            clearViewCache();
        }
    }

    @Override
    public void clearViewCache() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28120, new Class[0], Void.TYPE).isSupported) {
            this.findViewCache.clear();
        }
    }

    public MyCourseFragment() {
        this.findViewCache = new LinkedHashMap();

        // Each provider is a zero-argument function that the lazies below call once.
        final class RefreshLayoutProvider extends Lambda implements Function0 {
            public static ChangeQuickRedirect changeQuickRedirect;

            RefreshLayoutProvider() {
                super(0);
            }

            public final SmartRefreshLayout create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28138, new Class[0], SmartRefreshLayout.class);
                return result.isSupported ? (SmartRefreshLayout) result.result : (SmartRefreshLayout) MyCourseFragment.this.findViewById(R.id.refreshLayoutList);
            }

            @Override
            public Object invoke() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28139, new Class[0], Object.class);
                return result.isSupported ? result.result : create();
            }
        }
        // Each provider runs once, on first access. The first three look up views, so none of
        // their getters may be called before the layout is inflated.
        this.refreshLayout$delegate = LazyKt.lazy((Function0) new RefreshLayoutProvider());

        final class FooterProvider extends Lambda implements Function0 {
            public static ChangeQuickRedirect changeQuickRedirect;

            FooterProvider() {
                super(0);
            }

            public final CourseFooter create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28133, new Class[0], CourseFooter.class);
                return result.isSupported ? (CourseFooter) result.result : (CourseFooter) MyCourseFragment.this.findViewById(R.id.footClassics);
            }

            @Override
            public Object invoke() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28134, new Class[0], Object.class);
                return result.isSupported ? result.result : create();
            }
        }
        this.footer$delegate = LazyKt.lazy((Function0) new FooterProvider());

        final class RecyclerViewProvider extends Lambda implements Function0 {
            public static ChangeQuickRedirect changeQuickRedirect;

            RecyclerViewProvider() {
                super(0);
            }

            public final RecyclerView create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28140, new Class[0], RecyclerView.class);
                return result.isSupported ? (RecyclerView) result.result : (RecyclerView) MyCourseFragment.this.findViewById(R.id.rvMyCourse);
            }

            @Override
            public Object invoke() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28141, new Class[0], Object.class);
                return result.isSupported ? result.result : create();
            }
        }
        this.recyclerView$delegate = LazyKt.lazy((Function0) new RecyclerViewProvider());

        final class AdapterProvider extends Lambda implements Function0 {
            public static ChangeQuickRedirect changeQuickRedirect;

            AdapterProvider() {
                super(0);
            }

            public final MyCourseAdapter create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28136, new Class[0], MyCourseAdapter.class);
                // The pad flag is read when the adapter is first accessed, so the UI config must
                // already exist by then.
                return result.isSupported ? (MyCourseAdapter) result.result : new MyCourseAdapter(((TabConfig) MyCourseFragment.this.getUiConfig()).isPad());
            }

            @Override
            public Object invoke() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28137, new Class[0], Object.class);
                return result.isSupported ? result.result : create();
            }
        }
        this.adapter$delegate = LazyKt.lazy((Function0) new AdapterProvider());

        // These defaults cover a fragment created without arguments; onCreate overwrites both when
        // arguments exist.
        this.tabInfo = new TabInfo(0, null, null, 0L, 15, null);
        this.selectList = new ArrayList<>();
    }
}
