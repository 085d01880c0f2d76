/*
 * Backs a tab screen that loads an entrance response (banner plus training info) and a paged work
 * list, and publishes the results to observers as LiveData. request(type) is the main entry: it
 * chooses which of requestEntrance and requestWorkList to run, and for a full load it first puts
 * the page into the Loading state. Each network call takes two callbacks: one writes the loaded
 * data, the other writes a failure state, sets the matching data to null and reports stats. The
 * practiceIds string is shared state: it starts empty, is replaced from each non-empty work list
 * response, and is sent with the next work list request. requestUpgradeInfo separately sets a
 * Boolean flag from the result of an app upgrade query.
 */
package com.syronix.yike.expand.tab;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.baidu.homework.activity.live.update.AppRequestUpdateInfo;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.utils.NetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.mvvm.viewmodel.BaseViewModel;
import com.syronix.airclass.mvvm.viewmodel.BaseViewModelExt;
import com.syronix.yike.expand.log.ExpandLogger;
import com.syronix.yike.expand.stat.ExpandStat;
import com.syronix.yike.expand.stat.StatLogger;
import com.syronix.yike.expand.tab.model.BannerInfo;
import com.syronix.yike.expand.tab.model.ExpandTrainInfo;
import com.syronix.yike.expand.tab.model.Expandentrance;
import com.syronix.yike.expand.tab.model.Worklist;
import com.syronix.yike.expand.tab.view.state.LoadState;
import com.syronix.yike.expand.tab.view.state.PageState;

import java.util.List;

public final class ExpandViewModel extends BaseViewModel {
    /**
     * Most methods pass their arguments to PatchProxy.proxy with this field first. When the
     * returned result is supported, the method returns at once, or returns that result, and its
     * own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Has no members beyond its constructors, so it only occupies the static slot.
     */
    public static final ExpandViewModel.Companion companion = new Companion(null);
    /**
     * Each private mutable holder below is paired with a public LiveData field that refers to the
     * same object, so a value written to one is what observers of the other see.
     */
    private final MutableLiveData<List<Worklist.ExpandWorkInfo>> mutableWorkList;
    private final LiveData<List<Worklist.ExpandWorkInfo>> workList;
    private final MutableLiveData<ExpandTrainInfo> mutableTrainInfo;
    private final LiveData<ExpandTrainInfo> trainInfo;
    private final MutableLiveData<BannerInfo> mutableBanner;
    private final LiveData<BannerInfo> banner;
    /**
     * Page-level state, driven by the entrance request. A work list request also sets it, to
     * NoNetwork, when it starts offline.
     */
    private final MutableLiveData<PageState> mutableState;
    private final LiveData<PageState> state;
    /**
     * List-level state for the work list, such as success, refresh success, error or no network.
     */
    private final MutableLiveData<LoadState> mutableLoadState;
    private final LiveData<LoadState> loadState;
    /**
     * Starts as an empty string so that the first Worklist input is built from "". After that it
     * holds the ids from the last non-empty work list response.
     */
    private String practiceIds;
    /**
     * Holds null until requestUpgradeInfo gets a result, then true or false. It is exposed without
     * a read-only view.
     */
    private final MutableLiveData<Boolean> mutableUpgradeAvailable;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The kinds of load that request() can perform. ALL and FAIL_ALL take the same branch.
     */
    public enum RequestType {
        ALL,
        FAIL_ALL,
        REFRESH,
        WORK_LIST;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Creates each holder once and stores it in both its mutable and its read-only field, so later
     * setValue calls reach observers of the getters.
     */
    public ExpandViewModel() {
        androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData();
        this.mutableWorkList = liveData;
        this.workList = (androidx.lifecycle.LiveData)liveData;
        liveData = new androidx.lifecycle.MutableLiveData();
        this.mutableTrainInfo = liveData;
        this.trainInfo = (androidx.lifecycle.LiveData)liveData;
        liveData = new androidx.lifecycle.MutableLiveData();
        this.mutableBanner = liveData;
        this.banner = (androidx.lifecycle.LiveData)liveData;
        liveData = new androidx.lifecycle.MutableLiveData();
        this.mutableState = liveData;
        this.state = (androidx.lifecycle.LiveData)liveData;
        liveData = new androidx.lifecycle.MutableLiveData();
        this.mutableLoadState = liveData;
        this.loadState = (androidx.lifecycle.LiveData)liveData;
        this.practiceIds = "";
        this.mutableUpgradeAvailable = new androidx.lifecycle.MutableLiveData();
    }

    /**
     * These static accessors let the anonymous callbacks inside the request methods write the
     * private holders of the model they captured.
     */
    public static final MutableLiveData<PageState> getMutableState(ExpandViewModel model) {
        return model.mutableState;
    }

    public static final MutableLiveData<BannerInfo> getMutableBanner(ExpandViewModel model) {
        return model.mutableBanner;
    }

    public static final MutableLiveData<ExpandTrainInfo> getMutableTrainInfo(ExpandViewModel model) {
        return model.mutableTrainInfo;
    }

    public static final MutableLiveData<LoadState> getMutableLoadState(ExpandViewModel model) {
        return model.mutableLoadState;
    }

    public static final MutableLiveData<List<Worklist.ExpandWorkInfo>> getMutableWorkList(ExpandViewModel model) {
        return model.mutableWorkList;
    }

    public final LiveData<List<Worklist.ExpandWorkInfo>> getWorkList() {
        return this.workList;
    }

    public final LiveData<ExpandTrainInfo> getTrainInfo() {
        return this.trainInfo;
    }

    public final LiveData<BannerInfo> getBanner() {
        return this.banner;
    }

    public final LiveData<PageState> getState() {
        return this.state;
    }

    public final LiveData<LoadState> getLoadState() {
        return this.loadState;
    }

    public final void setPracticeIds(String practiceIds) {
        // Skips the assignment when the call is handled by the proxy.
        if (PatchProxy.proxy(new Object[]{practiceIds}, this, changeQuickRedirect, false, 27221, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Throws if the argument is null, so practiceIds never becomes null through this setter.
        Intrinsics.checkNotNullParameter(practiceIds, "<set-?>");
        this.practiceIds = practiceIds;
    }

    public final MutableLiveData<Boolean> getMutableUpgradeAvailable() {
        return this.mutableUpgradeAvailable;
    }

    /**
     * Sends the entrance request and routes its outcome into the page state, banner and train
     * info.
     */
    public final void requestEntrance() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27222, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BaseViewModel viewModel = this;
        Expandentrance.Input input = Expandentrance.Input.buildInput();
        Intrinsics.checkNotNullExpressionValue(input, "buildInput()");
        final ExpandViewModel model = this;
        // Success callback. It marks the page Success even when the entrance is null, and then
        // publishes null banner and train info.
        Function1 onLoaded = new Function1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object invoke(Object value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 27235, new Class[]{Object.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                this.onEntranceLoaded((Expandentrance)value);
                return Unit.INSTANCE;
            }

            public final void onEntranceLoaded(Expandentrance entrance) {
                boolean supported = PatchProxy.proxy(new Object[]{entrance}, this, changeQuickRedirect, false, 27234, new Class[]{Expandentrance.class}, Void.TYPE).isSupported;
                if (!supported) {
                    ExpandViewModel.getMutableState(model).setValue(PageState.Success.INSTANCE);
                    ExpandStat.INSTANCE.onEvent("", new String[]{"loadingresult", "1"});
                    StatLogger.report$default(StatLogger.INSTANCE, "", null, null, 6, null);
                    BannerInfo bannerInfo;
                    if (entrance != null) {
                        bannerInfo = entrance.banner;
                    } else {
                        bannerInfo = null;
                    }

                    // isMock is cleared only on a banner that came from the response, before that
                    // banner is published.
                    if (bannerInfo != null) {
                        bannerInfo.isMock = false;
                    }

                    // Banner and train info are set from the same entrance, so hasBanner() and the
                    // train info view change together.
                    ExpandViewModel.getMutableBanner(model).setValue(entrance != null ? entrance.banner : null);
                    ExpandViewModel.getMutableTrainInfo(model).setValue(entrance != null ? entrance.expand : null);
                    StatLogger.reportWithSource$default(StatLogger.INSTANCE, "", ExpandStat.INSTANCE.getSource(), null, null, 12, null);
                }

            }
        };
        // Failure callback. It reports the error code twice through StatLogger, then picks the
        // page state from the live connectivity check at the time of the failure.
        Function1 onError = new Function1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object invoke(Object value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 27237, new Class[]{Object.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                this.onEntranceError((NetError)value);
                return Unit.INSTANCE;
            }

            public final void onEntranceError(NetError error) {
                boolean supported = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 27236, new Class[]{NetError.class}, Void.TYPE).isSupported;
                if (!supported) {
                    // Throws at once on a null error, before any stat is reported or any state is
                    // changed.
                    Intrinsics.checkNotNullParameter(error, "");
                    String errorNo = String.valueOf(error.getErrorCode().getErrorNo());
                    String errorInfo = error.getErrorCode().getErrorInfo();
                    StatLogger statLogger = StatLogger.INSTANCE;
                    String source = ExpandStat.INSTANCE.getSource();
                    Intrinsics.checkNotNullExpressionValue(errorInfo, "errStr");
                    statLogger.reportWithSource("2", source, errorNo, errorInfo);
                    ExpandStat.INSTANCE.onEvent("", new String[]{"loadingresult", "0"});
                    StatLogger loadLogger = StatLogger.INSTANCE;
                    errorNo = String.valueOf(error.getErrorCode().getErrorNo());
                    errorInfo = error.getErrorCode().getErrorInfo();
                    Intrinsics.checkNotNullExpressionValue(errorInfo, "it.errorCode.errorInfo");
                    loadLogger.report("2", errorNo, errorInfo);
                    // Offline at failure time shows NoNetwork, and any other failure shows Error.
                    // Example: a timeout while connected gives PageState.Error.
                    if (!NetUtils.isNetworkConnected()) {
                        ExpandViewModel.getMutableState(model).setValue(PageState.NoNetwork.INSTANCE);
                    } else {
                        ExpandViewModel.getMutableState(model).setValue(PageState.Error.INSTANCE);
                    }

                    // Clearing both values keeps an earlier successful banner from staying visible
                    // under an error page.
                    ExpandViewModel.getMutableBanner(model).setValue(null);
                    ExpandViewModel.getMutableTrainInfo(model).setValue(null);
                }

            }
        };
        // A non-null return value is handled below as a failure of the call itself, separate from
        // the onError callback.
        NetError syncError = BaseViewModelExt.request$default(viewModel, input, onLoaded, onError, false, null, 24, null);
        if (syncError == null) {
            StatLogger.report$default(StatLogger.INSTANCE, "", null, null, 6, null);
        }

        // On that failure the page goes straight to NoNetwork, whatever the actual connectivity
        // is, and banner and train info are cleared just as in onError.
        if (syncError != null) {
            StatLogger statLogger = StatLogger.INSTANCE;
            String errorNo = String.valueOf(syncError.getErrorCode().getErrorNo());
            String errorInfo = syncError.getErrorCode().getErrorInfo();
            Intrinsics.checkNotNullExpressionValue(errorInfo, "it.errorCode.errorInfo");
            statLogger.reportWithSource("2", "", errorNo, errorInfo);
            this.mutableState.setValue(PageState.NoNetwork.INSTANCE);
            this.mutableBanner.setValue(null);
            this.mutableTrainInfo.setValue(null);
        }

    }

    /**
     * True only when the banner holder currently has a non-null value. It becomes false after any
     * entrance failure, and also after a success whose entrance has no banner.
     */
    public final boolean hasBanner() {
        boolean hasValue = true;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27223, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            if (this.mutableBanner.getValue() == null) {
                hasValue = false;
            }

            return hasValue;
        }
    }

    public static void requestWorkList$default(ExpandViewModel model, boolean isRefresh, int mask, Object marker) {
        if (PatchProxy.proxy(new Object[]{model, new Byte(isRefresh ? (byte)1 : (byte)0), mask, marker}, (Object)null, changeQuickRedirect, true, 27225, new Class[]{ExpandViewModel.class, Boolean.TYPE, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // bit 1 of the mask means the caller left isRefresh at its default
        if ((mask & 1) != 0) {
            isRefresh = false;
        }
        // Example: request() calls this with (false, 1, null), so bit 1 is set and a plain,
        // non-refresh load runs.
        model.requestWorkList(isRefresh);
    }

    /**
     * Loads the work list for the current practiceIds. isRefresh only decides which LoadState
     * values are written and whether the old list is kept when the load fails.
     */
    public final void requestWorkList(final boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 27224, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Offline, no request is sent. This path writes the page state and clears banner and train
        // info, but leaves the load state and work list unchanged.
        if (!NetUtils.isNetworkConnected()) {
            this.mutableState.setValue(PageState.NoNetwork.INSTANCE);
            this.mutableBanner.setValue(null);
            this.mutableTrainInfo.setValue(null);
        } else {
            BaseViewModel viewModel = this;
            // Uses the practiceIds value present at call time, so a response that arrives later
            // does not change the input of a request already sent.
            Worklist.Input input = Worklist.Input.buildInput(this.practiceIds);
            Intrinsics.checkNotNullExpressionValue(input, "buildInput(practiceIds)");
            final ExpandViewModel model = this;
            Function1 onLoaded = new Function1() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object invoke(Object value) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 27239, new Class[]{Object.class}, Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    this.onWorkListLoaded((Worklist)value);
                    return Unit.INSTANCE;
                }

                public final void onWorkListLoaded(Worklist worklist) {
                    List workItems = null;
                    boolean supported = PatchProxy.proxy(new Object[]{worklist}, this, changeQuickRedirect, false, 27238, new Class[]{Worklist.class}, Void.TYPE).isSupported;
                    if (!supported) {
                        if (worklist != null) {
                            workItems = worklist.workList;
                        }

                        // workItems is non-null only when worklist is non-null, so reading
                        // worklist.workList here is safe from a null worklist. An empty list is
                        // handled like a missing one.
                        if (workItems != null && worklist.workList.size() > 0) {
                            if (isRefresh) {
                                ExpandViewModel.getMutableLoadState(model).setValue(LoadState.RefreshSuccess.INSTANCE);
                            } else {
                                ExpandViewModel.getMutableLoadState(model).setValue(LoadState.Success.INSTANCE);
                            }

                            ExpandViewModel target = model;
                            // The ids from the response replace practiceIds. A null value fails
                            // the check below and throws before the list is published.
                            String ids = worklist.practiceIds;
                            Intrinsics.checkNotNullExpressionValue(ids, "it.practiceIds");
                            target.setPracticeIds(ids);
                            ExpandViewModel.getMutableWorkList(model).setValue(worklist.workList);
                        } else {
                            // A null or empty list gives a LoadState.Error and clears the
                            // published list, in both refresh and normal mode.
                            ExpandViewModel.getMutableLoadState(model).setValue(new LoadState.Error(""));
                            ExpandViewModel.getMutableWorkList(model).setValue(null);
                        }
                    }

                }
            };
            // Failure callback. It logs the error code and info joined with no separator, then
            // writes NoNetwork or Error to the load state depending on connectivity.
            Function1 onError = new Function1() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object invoke(Object value) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 27241, new Class[]{Object.class}, Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    this.onWorkListError((NetError)value);
                    return Unit.INSTANCE;
                }

                public final void onWorkListError(NetError error) {
                    boolean supported = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 27240, new Class[]{NetError.class}, Void.TYPE).isSupported;
                    if (!supported) {
                        Intrinsics.checkNotNullParameter(error, "");
                        ExpandLogger.INSTANCE.getLogger().e("ExpandViewModel", "requestWorkList error: " + error.getErrorCode().getErrorNo() + error.getErrorCode().getErrorInfo());
                        String errorText;
                        if (isRefresh) {
                            errorText = "";
                        } else {
                            errorText = "";
                        }

                        if (!NetUtils.isNetworkConnected()) {
                            ExpandViewModel.getMutableLoadState(model).setValue(new LoadState.NoNetwork(errorText));
                        } else {
                            ExpandViewModel.getMutableLoadState(model).setValue(new LoadState.Error(errorText));
                        }

                        // A failed refresh keeps the list already shown. A failed normal load
                        // clears it to null.
                        if (!isRefresh) {
                            ExpandViewModel.getMutableWorkList(model).setValue(null);
                        }
                    }

                }
            };
            // Unlike requestEntrance, the returned error is not used here.
            BaseViewModelExt.request$default(viewModel, input, onLoaded, onError, false, null, 24, null);
        }

    }

    public static void request$default(ExpandViewModel model, ExpandViewModel.RequestType type, int mask, Object marker) {
        if (PatchProxy.proxy(new Object[]{model, type, mask, marker}, (Object)null, changeQuickRedirect, true, 27227, new Class[]{ExpandViewModel.class, ExpandViewModel.RequestType.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        ExpandViewModel.RequestType requestType = type;
        // With bit 1 set, the passed type is ignored and ALL is used.
        if ((mask & 1) != 0) {
            requestType = ExpandViewModel.RequestType.ALL;
        }

        model.request(requestType);
    }

    /**
     * Dispatches one load type. REFRESH does not change the page state, so a page that is already
     * showing stays up while both requests run.
     */
    public final void request(ExpandViewModel.RequestType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 27226, new Class[]{ExpandViewModel.RequestType.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null type throws here, before any state is written.
        Intrinsics.checkNotNullParameter(type, "requestType");
        switch (type) {
            case ALL:
            case FAIL_ALL:
                // Loading is set before the requests start, so isLoading() is true until an
                // entrance callback, or the failure check in requestEntrance, replaces it.
                this.mutableState.setValue(PageState.Loading.INSTANCE);
                this.requestEntrance();
                // Both the full load and the load after failure fetch the list in non-refresh
                // mode, so a list failure in that load clears the list.
                requestWorkList$default(this, false, 1, null);
                break;
            case REFRESH:
                this.requestEntrance();
                // Both requests run in refresh mode, so a failed list refresh keeps the current
                // list.
                this.requestWorkList(true);
                break;
            case WORK_LIST:
                // Only the list is fetched, and page state, banner and train info are left
                // unchanged.
                requestWorkList$default(this, false, 1, null);
                break;
            default:
                break;
        }

    }

    /**
     * Gives the next index, or keeps the same one, wrapped into 0..count-1. count must be positive
     * for the modulo.
     */
    public final int nextIndex(int index, boolean keepIndex, int count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{index, keepIndex ? (byte)1 : 0, count}, this, changeQuickRedirect, false, 27228, new Class[]{Integer.TYPE, Boolean.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            // Example: nextIndex(2, false, 3) gives 3, then abs(3) % 3 = 0. nextIndex(2, true, 3)
            // gives 2.
            if (!keepIndex) {
                ++index;
            }

            // abs is taken before the modulo, so a negative index maps by its size. Example: -4
            // with count 3 gives 4 % 3 = 1.
            return Math.abs(index) % count;
        }
    }

    /** The list position of a banner page position, wrapped into 0..count-1. */
    public final int getRealPosition(int position, boolean forward, int count) {
        // forward does not affect the result, and a count of zero or less gives 0 instead of
        // dividing. Example: position -1 with count 4 gives 3, and position 5 with count 4 gives
        // 1.
        return count <= 0 ? 0 : Math.floorMod(position, count);
    }

    /**
     * True only while the page state is exactly the Loading instance. That state is written only
     * by request(ALL) or request(FAIL_ALL).
     */
    public final boolean isLoading() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27229, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            return Intrinsics.areEqual(this.mutableState.getValue(), PageState.Loading.INSTANCE);
        }
    }

    /**
     * Queries upgrade info with the argument "1" and three nulls, and hands the resulting error to
     * onUpgradeInfoResult.
     */
    public final void requestUpgradeInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27230, new Class[0], Void.TYPE).isSupported) {
            ExpandViewModel model = this;
            // The lambda captures this model, so the result is written to the holder of the
            // instance that asked.
            AppRequestUpdateInfo.requestAppUpgradeInfo("1", null, null, null, error -> onUpgradeInfoResult(model, error));
        }

    }

    // no error from the upgrade request means an upgrade is available
    private static final void onUpgradeInfoResult(ExpandViewModel model, NetError error) {
        // Writes to the holder with setValue, which LiveData allows only on the main thread, so
        // this callback is expected to run there.
        if (PatchProxy.proxy(new Object[]{model, error}, (Object)null, changeQuickRedirect, true, 27231, new Class[]{ExpandViewModel.class, NetError.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(model, "");
        // A null error sets the flag to true, and any error sets it to false, replacing any
        // earlier value.
        if (error == null) {
            model.mutableUpgradeAvailable.setValue(true);
        } else {
            model.mutableUpgradeAvailable.setValue(false);
        }
    }
}
