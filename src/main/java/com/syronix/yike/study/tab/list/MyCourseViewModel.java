/*
 * Keeps the state of a paged, filterable course list and exposes it as read-only LiveData.
 * requestData builds a request from the shared Input, which holds the offset flag, the page size
 * "20" and the filter extras. The list callbacks then publish the first page to courseList, later
 * pages to moreCourseList, the paging state to state and first-page errors to response. Filter
 * changes go through TabSelectionStore into that same Input. setTabInfo has to run before
 * requestData, resetFilter or updatePackNum, because each of these dereferences tabInfo. The
 * offset flag from each page is stored back in Input and cleared on every fresh load.
 */
package com.syronix.yike.study.tab.list;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.mvvm.viewmodel.BaseViewModel;
import com.syronix.airclass.mvvm.viewmodel.ErrorFactory;
import com.syronix.yike.study.report.ErrorReporter;
import com.syronix.yike.study.tab.filter.TabSelectionStore;
import com.syronix.yike.study.tab.log.TabLogger;
import com.syronix.yike.study.tab.model.StudyCourseInfo;
import com.syronix.yike.study.tab.model.SyCourseDetail;
import com.syronix.yike.study.tab.model.SySelectListItem;
import com.syronix.yike.study.tab.model.TabInfo;
import com.syronix.yike.study.tab.view.state.ListState;

import java.util.ArrayList;

public final class MyCourseViewModel extends BaseViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion(null);
    /**
     * Set from outside through setSelectedCourse; loadCourseDetail takes the course id for the
     * detail request from it.
     */
    private StudyCourseInfo.SyclCourseListItem selectedCourse;
    /**
     * -1 means nothing is selected, and loadCourseDetail does nothing while it stays -1.
     */
    private int selectedIndex = -1;
    private TabInfo tabInfo;
    private String tabValues = "";
    /**
     * Each private MutableLiveData is written only from this class and its callbacks. The paired
     * LiveData field is the same object, handed out through the getter so that observers cannot
     * set values.
     */
    private final MutableLiveData<ArrayList<StudyCourseInfo.SyclCourseListItem>> courseListLive = new MutableLiveData();
    private final LiveData<ArrayList<StudyCourseInfo.SyclCourseListItem>> courseList = courseListLive;
    private final MutableLiveData<StudyCourseInfo.SyclCourseListItem> selectedCourseLive = new MutableLiveData();
    private final LiveData<StudyCourseInfo.SyclCourseListItem> selectedCourseItem = selectedCourseLive;
    private final MutableLiveData<ArrayList<StudyCourseInfo.SyclCourseListItem>> moreCourseListLive = new MutableLiveData();
    private final LiveData<ArrayList<StudyCourseInfo.SyclCourseListItem>> moreCourseList = moreCourseListLive;
    private final MutableLiveData<NetError> responseLive = new MutableLiveData();
    private final LiveData<NetError> response = responseLive;
    private final MutableLiveData<ListState> stateLive = new MutableLiveData();
    private final LiveData<ListState> state = stateLive;
    /**
     * One Input is reused and mutated by every request, filter call and successful page. It
     * carries the offset flag and the filter extras from one call to the next.
     */
    private StudyCourseInfo.Input input = new StudyCourseInfo.Input("20");

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /** Handles a successful course list response. */
    public static final class CourseListCallback extends Lambda implements Function1 {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Decides whether a page goes to moreCourseList (load-more) or replaces courseList (fresh
         * load), and which state flags are set.
         */
        final boolean isLoadMore;
        final MyCourseViewModel viewModel;

        CourseListCallback(boolean isLoadMore, MyCourseViewModel viewModel) {
            super(1);
            this.isLoadMore = isLoadMore;
            this.viewModel = viewModel;
        }

        public final void handleCourseList(StudyCourseInfo info) {
            if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 28157, new Class[]{StudyCourseInfo.class}, Void.TYPE).isSupported) {
                return;
            }
            ErrorReporter.report$default(ErrorReporter.INSTANCE, "", null, null, 6, null);
            // A fresh load clears any earlier error in response; a load-more keeps whatever error
            // is shown.
            if (!this.isLoadMore) {
                MyCourseViewModel.access$getResponseLive$p(this.viewModel).setValue(null);
            }
            // A null response, a null list and an empty list all fall through to the branches
            // below.
            if ((info != null ? info.syclCourseList : null) != null && info.syclCourseList.size() > 0) {
                ArrayList<StudyCourseInfo.SyclCourseListItem> syclCourseList = info.syclCourseList;
                if (syclCourseList != null) {
                    MyCourseViewModel model = this.viewModel;
                    boolean loadMore = this.isLoadMore;
                    // Storing the returned offset flag lets the next requestData(true) continue
                    // after this page instead of restarting.
                    model.getInput().lastOffsetFlag = info.offsetFlag;
                    // Only hasMore equal to 1 gives PageLoaded. For example, hasMore 0 on a first
                    // page gives PartialLoaded(true, false).
                    boolean hasMore = info.hasMore == 1;
                    MyCourseViewModel.access$getStateLive$p(model).setValue(hasMore
                            ? (ListState) new ListState.PageLoaded(loadMore)
                            : (ListState) new ListState.PartialLoaded(true, loadMore));
                    if (loadMore) {
                        MyCourseViewModel.access$getMoreCourseListLive$p(model).setValue(syclCourseList);
                    } else {
                        MyCourseViewModel.access$getCourseListLive$p(model).setValue(syclCourseList);
                    }
                }
            } else if (this.isLoadMore) {
                MyCourseViewModel.access$getStateLive$p(this.viewModel).setValue(new ListState.PartialLoaded(true, true));
                MyCourseViewModel.access$getMoreCourseListLive$p(this.viewModel).setValue(null);
            } else {
                // An empty first page replaces the whole list with one placeholder item built with
                // type 3, and sets PartialLoaded(false, false).
                MyCourseViewModel.access$getStateLive$p(this.viewModel).setValue(new ListState.PartialLoaded(false, false));
                MyCourseViewModel.access$getCourseListLive$p(this.viewModel).setValue(MyCourseViewModel.access$wrapCourseItem(this.viewModel, new StudyCourseInfo.SyclCourseListItem(3)));
            }
        }

        @Override
        public Object invoke(Object info) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 28158, new Class[]{Object.class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            handleCourseList((StudyCourseInfo) info);
            return Unit.INSTANCE;
        }
    }

    /** Handles a failed course list request. */
    public static final class CourseListErrorCallback extends Lambda implements Function1 {
        public static ChangeQuickRedirect changeQuickRedirect;
        final boolean isLoadMore;
        final MyCourseViewModel viewModel;

        CourseListErrorCallback(boolean isLoadMore, MyCourseViewModel viewModel) {
            super(1);
            this.isLoadMore = isLoadMore;
            this.viewModel = viewModel;
        }

        public final void handleCourseListError(NetError netError) {
            if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 28159, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                return;
            }
            ErrorReporter.INSTANCE.report("2", String.valueOf(netError.getErrorCode().getErrorNo()), netError.getErrorCode().getErrorInfo());
            // A failed load-more only sets LoadFailed; the rows already loaded and response stay
            // untouched.
            if (this.isLoadMore) {
                MyCourseViewModel.access$getStateLive$p(this.viewModel).setValue(ListState.LoadFailed.INSTANCE);
                return;
            }
            // A failed first load sets Idle, publishes the error, and replaces the list with one
            // placeholder item. The item type is 2 when the error number is -3 and 1 for every
            // other number.
            MyCourseViewModel.access$getStateLive$p(this.viewModel).setValue(ListState.Idle.INSTANCE);
            MyCourseViewModel.access$getResponseLive$p(this.viewModel).setValue(netError);
            ErrorCode errorCode = netError.getErrorCode();
            if (errorCode != null && errorCode.getErrorNo() == -3) {
                MyCourseViewModel.access$getCourseListLive$p(this.viewModel).setValue(MyCourseViewModel.access$wrapCourseItem(this.viewModel, new StudyCourseInfo.SyclCourseListItem(2)));
            } else {
                MyCourseViewModel.access$getCourseListLive$p(this.viewModel).setValue(MyCourseViewModel.access$wrapCourseItem(this.viewModel, new StudyCourseInfo.SyclCourseListItem(1)));
            }
        }

        @Override
        public Object invoke(Object netError) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 28160, new Class[]{Object.class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            handleCourseListError((NetError) netError);
            return Unit.INSTANCE;
        }
    }

    /** Handles a successful course detail response. */
    public static final class CourseDetailCallback extends Lambda implements Function1 {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Captures no state, so one shared instance serves every detail request.
         */
        public static final CourseDetailCallback INSTANCE = new CourseDetailCallback();

        CourseDetailCallback() {
            super(1);
        }

        public final void handleCourseDetail(SyCourseDetail detail) {
            if (PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 28153, new Class[]{SyCourseDetail.class}, Void.TYPE).isSupported) {
                return;
            }
            if ((detail != null ? detail.syclCourseList : null) != null && detail.syclCourseList.size() > 0) {
                StudyCourseInfo.SyclCourseListItem item = detail.syclCourseList.get(0);
            }
        }

        @Override
        public Object invoke(Object detail) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 28154, new Class[]{Object.class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            handleCourseDetail((SyCourseDetail) detail);
            return Unit.INSTANCE;
        }
    }

    /** Handles a failed course detail request; the error is ignored. */
    public static final class CourseDetailErrorCallback extends Lambda implements Function1 {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Captures no state, so one shared instance is passed for every failed detail request.
         */
        public static final CourseDetailErrorCallback INSTANCE = new CourseDetailErrorCallback();

        CourseDetailErrorCallback() {
            super(1);
        }

        public final void handleDetailError(NetError netError) {
            if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 28155, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                return;
            }
        }

        @Override
        public Object invoke(Object netError) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 28156, new Class[]{Object.class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            handleDetailError((NetError) netError);
            return Unit.INSTANCE;
        }
    }

    /**
     * The static access methods let the nested callbacks reach private LiveData fields and
     * wrapCourseItem through a plain model reference.
     */
    public static final MutableLiveData access$getResponseLive$p(MyCourseViewModel model) {
        return model.responseLive;
    }

    /**
     * This bridge runs its own patch check, then delegates to the private wrapCourseItem.
     */
    public static final ArrayList access$wrapCourseItem(MyCourseViewModel model, StudyCourseInfo.SyclCourseListItem item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model, item}, null, changeQuickRedirect, true, 28152, new Class[]{MyCourseViewModel.class, StudyCourseInfo.SyclCourseListItem.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        return model.wrapCourseItem(item);
    }

    public static final MutableLiveData access$getStateLive$p(MyCourseViewModel model) {
        return model.stateLive;
    }

    public static final MutableLiveData access$getMoreCourseListLive$p(MyCourseViewModel model) {
        return model.moreCourseListLive;
    }

    public static final MutableLiveData access$getCourseListLive$p(MyCourseViewModel model) {
        return model.courseListLive;
    }

    /**
     * Setting -1 turns loadCourseDetail into a no-op; any other value lets the detail request run
     * once a course is selected.
     */
    public final void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Only this setter writes selectedCourse; loadCourseDetail skips the request while it is null
     * or has no course info.
     */
    public final void setSelectedCourse(StudyCourseInfo.SyclCourseListItem syclCourseListItem) {
        this.selectedCourse = syclCourseListItem;
    }

    public final LiveData<ArrayList<StudyCourseInfo.SyclCourseListItem>> getCourseList() {
        return this.courseList;
    }

    public final LiveData<StudyCourseInfo.SyclCourseListItem> getSelectedCourseLive() {
        return this.selectedCourseItem;
    }

    public final LiveData<ArrayList<StudyCourseInfo.SyclCourseListItem>> getMoreCourseList() {
        return this.moreCourseList;
    }

    public final LiveData<NetError> getResponse() {
        return this.response;
    }

    public final LiveData<ListState> getState() {
        return this.state;
    }

    public final StudyCourseInfo.Input getInput() {
        return this.input;
    }

    /**
     * Bridge for a default argument. When bit 0 of mask is set, isLoadMore is replaced by false,
     * so mask 1 with true still starts a fresh load. The marker is never read.
     */
    public static void requestData$default(MyCourseViewModel viewModel, boolean isLoadMore, int mask, Object marker) {
        if (PatchProxy.proxy(new Object[]{viewModel, new Byte(isLoadMore ? (byte) 1 : (byte) 0), new Integer(mask), marker}, null, changeQuickRedirect, true, 28144, new Class[]{MyCourseViewModel.class, Boolean.TYPE, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if ((mask & 1) != 0) {
            isLoadMore = false;
        }
        viewModel.requestData(isLoadMore);
    }

    /**
     * Sends one course list request. A fresh load (false) restarts paging; a load-more (true)
     * continues from the stored offset flag. The outcome arrives asynchronously through the two
     * callbacks.
     */
    public final void requestData(boolean isLoadMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28143, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TabLogger.Companion.getInstance().d("MyCourseViewModel", "requestData " + isLoadMore);
        // A fresh load clears the offset flag and sets NoMoreData before sending, so the first
        // page is requested from the start.
        if (!isLoadMore) {
            this.input.lastOffsetFlag = "";
            this.stateLive.setValue(ListState.NoMoreData.INSTANCE);
        }
        // With an empty offset flag, which covers every fresh load and a load-more before any page
        // has stored one, the pack number comes from tabInfo. Otherwise the pack number is set to
        // an empty string.
        if (TextUtils.isEmpty(this.input.lastOffsetFlag)) {
            updatePackNum();
        } else {
            TabSelectionStore.INSTANCE.setPackNum(this.input, "");
        }
        // A new Input is built from the stored offset flag, page size "20" and the shared
        // extraMap, so filters written into this.input reach the request.
        StudyCourseInfo.Input buildInput = StudyCourseInfo.Input.buildInput(this.input.lastOffsetFlag, "20", this.input.extraMap);
        BaseViewModel baseViewModel = this;
        // Both callbacks capture isLoadMore, so the reply is routed to the matching LiveData. A
        // null return from the request helper is reported through ErrorReporter.
        if (ErrorFactory.request$default(baseViewModel, (InputBase) buildInput, (Function1) new CourseListCallback(isLoadMore, this), (Function1) new CourseListErrorCallback(isLoadMore, this), false, null, 24, null) == null) {
            ErrorReporter.report$default(ErrorReporter.INSTANCE, "", null, null, 6, null);
        }
    }

    /**
     * Wraps one item in a new single-element list, which lets a placeholder row be published where
     * a full page is expected.
     */
    private final ArrayList<StudyCourseInfo.SyclCourseListItem> wrapCourseItem(StudyCourseInfo.SyclCourseListItem syclCourseListItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{syclCourseListItem}, this, changeQuickRedirect, false, 28145, new Class[]{StudyCourseInfo.SyclCourseListItem.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<StudyCourseInfo.SyclCourseListItem> arrayList = new ArrayList<>();
        arrayList.add(syclCourseListItem);
        return arrayList;
    }

    /**
     * Order matters here. tabInfo is stored first, because both setSelection and updatePackNum
     * read it. Filter defaults from the list are applied before the tab's own values, which are
     * set under the tab type key. A null tabInfo fails at the getValues call. No request is sent.
     */
    public final void setTabInfo(TabInfo tabInfo, ArrayList<SySelectListItem> arrayList) {
        if (PatchProxy.proxy(new Object[]{tabInfo, arrayList}, this, changeQuickRedirect, false, 28146, new Class[]{TabInfo.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        this.tabInfo = tabInfo;
        this.tabValues = tabInfo.getValues();
        TabSelectionStore.INSTANCE.initFilterValues(this.input, arrayList);
        TabSelectionStore tabSelectionStore = TabSelectionStore.INSTANCE;
        tabSelectionStore.setSelection(this.tabInfo.getTabTypeKey(), this.input, this.tabValues);
        updatePackNum();
    }

    /**
     * Writes the tab's pack number into the shared Input as a string, for example 2 becomes "2". A
     * null tabInfo would throw here.
     */
    private final void updatePackNum() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28147, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TabSelectionStore tabSelectionStore = TabSelectionStore.INSTANCE;
        StudyCourseInfo.Input input = this.input;
        TabInfo tabInfo = this.tabInfo;
        tabSelectionStore.setPackNum(input, String.valueOf(tabInfo.getPackNum()));
    }

    /**
     * Only adds a log line after the base cleanup; no request is cancelled in this class.
     */
    @Override
    public void onCleared() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28148, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCleared();
        TabLogger.Companion.getInstance().d("MyCourseViewModel", "onCleared");
    }

    /**
     * Records the chosen value in the shared Input under its key, then starts a fresh load, which
     * also resets paging.
     */
    public final void selectOption(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 28149, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        TabSelectionStore.INSTANCE.setSelection(key, this.input, value);
        requestData(false);
    }

    /**
     * Resets the filters of the current tab type in the shared Input and reloads from the first
     * page.
     */
    public final void resetFilter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28150, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TabSelectionStore tabSelectionStore = TabSelectionStore.INSTANCE;
        TabInfo tabInfo = this.tabInfo;
        tabSelectionStore.resetFilter(tabInfo.getTabTypeKey(), this.input);
        requestData(false);
    }

    /**
     * Requests detail for the selected course only when an index is set and the selected item has
     * course info. The course id is sent as a string, and both shared singleton callbacks are
     * used.
     */
    public final void loadCourseDetail() {
        StudyCourseInfo.SyclCourseListItem.SyclCourseInfo syclCourseInfo;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28151, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.selectedIndex != -1) {
            StudyCourseInfo.SyclCourseListItem syclCourseListItem = this.selectedCourse;
            if (!(syclCourseListItem == null || (syclCourseInfo = syclCourseListItem.syclCourseInfo) == null)) {
                long courseId = syclCourseInfo.courseId;
                BaseViewModel baseViewModel = this;
                SyCourseDetail.Input buildInput = SyCourseDetail.Input.buildInput(String.valueOf(courseId));
                ErrorFactory.request$default(baseViewModel, (InputBase) buildInput, (Function1) CourseDetailCallback.INSTANCE, (Function1) CourseDetailErrorCallback.INSTANCE, false, null, 24, null);
            }
        }
    }
}
