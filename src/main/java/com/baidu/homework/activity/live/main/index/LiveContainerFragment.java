/*
 * Hosts the live-course home's subject pager and keeps the chosen grade and school city in step
 * across preferences, the GradeStore service, the account and the parent LiveSelectTabFragment.
 * onCreate reads the stored grade, then initView builds the views and calls loadGradeData, which
 * feeds category data (cached copy first, then network) into applySkuCate; that method normalizes
 * the grade, rebuilds the pager and tab strip and updates the parent's labels. Grade changes
 * arrive from the grade adapter, the web grade dialog (GradeStatusEvent) and GradeChange events;
 * logged-in users go through requestGradeChange before applyGrade, which posts RefreshTask to run
 * applySkuCate again. The city path runs requestLocation, then a device location or fetchUserCity,
 * then saveLocationCity, loadCityList and finally applyCityList. Every method first asks
 * PatchProxy whether the call is handled elsewhere and returns at once when it reports support.
 */
package com.baidu.homework.activity.live.main.index;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.activity.live.helper.LivePreference;
import com.baidu.homework.activity.live.main.BubbleState;
import com.baidu.homework.activity.live.main.LiveSelectTabFragment;
import com.baidu.homework.activity.live.main.SelectTabModel;
import com.baidu.homework.activity.live.main.coursepage.LiveCourseFragment;
import com.baidu.homework.activity.live.main.coursepage.dialog.CourseDialogCallback;
import com.baidu.homework.activity.live.main.event.GradeStatusEvent;
import com.baidu.homework.activity.live.main.gradeDialog.GradeDialogHelper;
import com.baidu.homework.activity.live.main.gradeDialog.SelectGradeHybridDialog;
import com.baidu.homework.activity.live.main.gradeDialog.adapter.LiveSelectXuebuAdapter;
import com.baidu.homework.activity.live.main.subject.SubjectTabPage;
import com.baidu.homework.activity.live.main.tab.PadSelectCourseTabFragment;
import com.baidu.homework.activity.live.main.tab.SelectCourseTabFragment;
import com.baidu.homework.activity.live.main.teachercard.viewholder.YiKeViewHolder;
import com.baidu.homework.activity.live.main.view.index.CustomFixViewPager;
import com.baidu.homework.activity.live.main.view.index.CustomViewPager;
import com.baidu.homework.activity.live.preference.LiveBaseWorkPreference;
import com.baidu.homework.livecommon.log.ErrorLogger;
import com.baidu.homework.activity.live.video.selfvideo.SelfVideoActivity;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.core.json.JsonSerializer;
import com.baidu.homework.common.net.model.v1.CityInfoList;
import com.baidu.homework.common.net.model.v1.GoodsGetskucate;
import com.baidu.homework.common.net.model.v1.GoodsNaCartNum;
import com.baidu.homework.common.net.model.v1.GrayLevel;
import com.baidu.homework.common.net.model.v1.Hotwordrecommend;
import com.baidu.homework.common.net.model.v1.Indexhotwords;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.SaasUserCityInfo;
import com.baidu.homework.common.net.model.v1.UpdateUserCityInfo;
import com.baidu.homework.common.net.model.v1.UserCityInfo;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.AlertDialogBuilder;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.common.utils.DisplayUtils;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.common.utils.ViewUtils;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.eventbus.core.CardCountDownEvent;
import com.baidu.homework.eventbus.core.EventBusClient;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.baseroom.base.log.LogHolder;
import com.baidu.homework.livecommon.cache.MemoryCache;
import com.baidu.homework.livecommon.choose.GradeChooser;
import com.baidu.homework.activity.user.livecommon.stat.LiveStatistics;
import com.baidu.homework.livecommon.event.perf.PerformanceLogger;
import com.baidu.homework.livecommon.logreport.ErrorReporter;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.request.SwitchRequestHelper;
import com.baidu.homework.livecommon.util.FragmentUtil;
import com.baidu.homework.livecommon.util.GsonUtil;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.util.StateViewController;
import com.baidu.homework.livecommon.util.UtilHelper;
import com.baidu.homework.permission.api.IPermissionCheckService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;
import com.syronix.airclass.services.AirClassServices;
import com.syronix.airclass.services.in.location.ILocationService;
import com.syronix.arc.gate.Arc;
import com.syronix.common.logger.Logger2;
import com.syronix.design.dialog.BottomSheetDialogBuilder;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.design.dialog.template.callback.BottomSheetCallBack;
import com.syronix.design.toast.ToastUtil;
import com.syronix.EFs.api.config.ConfigProvider;
import com.syronix.EFs.api.events.EventSink;
import com.syronix.EFs.api.live.Launcher;
import com.syronix.EFs.api.live.LoginController;
import com.syronix.EFs.api.live.GradeStore;
import com.syronix.EFs.api.navigation.LiveNavigator;
import com.syronix.EFs.api.timer.TimerControl;
import com.syronix.EFs.api.toggle.GradeSkipSetting;
import com.syronix.EFs.services.ServiceProvider;
import com.dradenor.router.ServiceFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class LiveContainerFragment extends BaseFragment implements LiveSelectXuebuAdapter.OnGradeSelectListener, CustomViewPager.OnPageChangeListener {
    /**
     * Set to the creation time in onCreate and reset to 0 when the category request fails; being
     * static, it is shared by every instance of this fragment.
     */
    public static long startTime;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Logger2 logger = LogHolder.LIVE_LOGGER;
    /**
     * Latest event stored by changeGradeAndSubject. The main-thread handler reads it about 200 ms
     * later, so each delayed message applies whatever event is newest when it runs, not the one
     * that queued it.
     */
    public GradeChange pendingGradeChange;
    private Button refreshButton;
    private UtilHelper utilHelper;
    LiveMainPagerAdapter pagerAdapter;
    View emptyView;
    /**
     * Category data last accepted by applySkuCate. onGradeSelected, showGradeSelectDialog,
     * saveGradeSetting and saveGradeClickTime read its fields without a null check, so they expect
     * applySkuCate to have run first.
     */
    public GoodsGetskucate skuCate;
    /**
     * Volatile flag that lets only the first of the location callback and the LocationTimeoutTask
     * act: whichever runs first sets it, and the other then returns without doing anything.
     */
    private volatile boolean locationReceived;
    private long requestStartTime;
    private CourseDialogCallback coursePageDialog;
    /**
     * Current grade id. onCreate seeds it from GradeStore, applySkuCate normalizes it, and the
     * "暂不设置" footer sets it to -1.
     */
    int gradeId;
    private LocationTimeoutTask locationTimeoutTask;
    /**
     * A located city whose name differs from currentCity. saveLocationCity sets it, applyCityList
     * compares against it to set cityChanged, showLocationChangedDialog offers it, and
     * onIgnoreLocation clears it.
     */
    private UserCityInfo pendingCity;
    private CustomFixViewPager viewPager;
    private Dialog gradeDialog;
    private boolean refreshOnResume;
    /**
     * Null until a city list is read from preferences or the network; loadCityList requests the
     * list only while this is null, and updateUserCity and requestSaasCity do nothing without it.
     */
    private List<CityInfoList.Province> provinceList;
    LiveUserInfo userInfo;
    private LiveSelectXuebuAdapter xuebuAdapter;
    private UserCityInfo currentCity;
    public View rootView;
    /**
     * Set by applyCityList when pendingCity names a different city than the one applied;
     * applyPendingCity shows the prompt once and clears it.
     */
    public boolean cityChanged;
    StateViewController stateView;
    private boolean fromHomeActivity;
    private DialogFragment gradeHybridDialog;
    PagerSlidingTabStrip tabStrip;
    /**
     * City codes taken from the same city list as provinceList and assigned alongside it;
     * applyCityList and updateUserCity test the current city code for membership.
     */
    private Set<Integer> cityCode54Set;
    /**
     * Set at the start of loadCityList; once true, setCoursePageDialog answers the callback
     * immediately instead of waiting for the list.
     */
    private boolean cityListLoaded;
    private boolean newLiveHome;
    View errorView;
    /**
     * Starts empty so the first comparison with a real grade name in onGradeSelected or the
     * handler never counts as "unchanged".
     */
    String gradeName = "";
    private DialogBuilder dialogManager = new DialogBuilder();
    /**
     * True while the account grade change is in flight; both grade dialogs refuse to open until
     * requestGradeChange's success or error callback clears it.
     */
    private boolean switchingGrade = false;
    /**
     * Main-looper handler shared by the delayed grade message, RefreshTask, the location timeout
     * and delayed GradeStatusEvent handling; onDestroy removes all of its callbacks and messages.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 2029, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(message);
            // message 1 applies the grade/subject change posted by changeGradeAndSubject
            if (message.what == 1 && LiveContainerFragment.this.pendingGradeChange != null) {
                // The target name is found by scanning every grade list in the cached category
                // data; a later match overwrites an earlier one, and no match leaves the name
                // empty.
                int targetGradeId = LiveContainerFragment.this.pendingGradeChange.gradeId;
                // Reads the copy that handleSku saves to preferences, not this.skuCate, so nothing
                // happens until at least one network category result has been stored.
                GoodsGetskucate cachedSku = LivePreferenceUtils.getObject(LiveCommonPreference.KEY_GET_SKU_CATE, GoodsGetskucate.class);
                if (cachedSku == null) {
                    return;
                }
                GoodsGetskucate.CateList cateList = GradeDialogHelper.getCateList(cachedSku);
                if (cateList == null) {
                    return;
                }
                String targetGradeName = "";
                for (GoodsGetskucate.CateList.XuebuListItem xuebu : cateList.xuebuList) {
                    for (GoodsGetskucate.CateList.XuebuListItem.GradeListItem item : xuebu.gradeList) {
                        if (targetGradeId == item.gradeId) {
                            targetGradeName = item.gradeName;
                        }
                    }
                }
                // Example: current grade 3 named "X" and an event for grade 3 whose list name is
                // also "X" stops here, so neither the subject nor the grade changes.
                if (LiveContainerFragment.this.gradeId == targetGradeId && LiveContainerFragment.this.gradeName.equals(targetGradeName)) {
                    return;
                }
                // Example: an event for grade 99 that no list contains leaves the name empty, so
                // the id falls back to the current grade; the subject still changes and the
                // current grade is reapplied with an empty name.
                if (TextUtils.isEmpty(targetGradeName)) {
                    targetGradeId = LiveContainerFragment.this.gradeId;
                }
                // The subject is stored before the grade is applied so that the applySkuCate run
                // triggered by RefreshTask selects that subject's page.
                LiveContainerFragment.this.subjectId = LiveContainerFragment.this.pendingGradeChange.subjectId;
                // Resets the stored hot-search info to an empty object; loadHotWords can then
                // fetch words for the new grade.
                LivePreferenceUtils.set(LiveCommonPreference.KEY_LIVE_SEARCH_HOT_INFO, new Hotwordrecommend());
                // Logged-in users change the grade on the account first, and the local state
                // changes only on success; guests apply it locally at once.
                if (LiveApp.getInstance().isLogin()) {
                    LiveContainerFragment.this.requestGradeChange(targetGradeId, targetGradeName);
                } else {
                    LiveContainerFragment.this.applyGrade(targetGradeId, targetGradeName);
                }
            }
        }
    };
    public boolean showGradeSelect = false;
    private volatile boolean updatingCity = false;
    RefreshTask refreshTask = new RefreshTask(this);
    int subjectId = 0;
    public boolean viewCreated = false;
    private RetryClickListener retryClickListener = new RetryClickListener(this);

    /**
     * Fallback that runs 5 seconds after a location request starts. It holds the fragment only
     * weakly, so a pending run does not keep a destroyed fragment alive.
     */
    public static class LocationTimeoutTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<LiveContainerFragment> fragmentRef;

        public LocationTimeoutTask(LiveContainerFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2072, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            LiveContainerFragment fragment = this.fragmentRef.get();
            // Acts only if no location has arrived; asking the server for the city and then
            // setting the flag makes a late location callback return without doing anything.
            if (fragment != null && !fragment.locationReceived) {
                fragment.fetchUserCity();
                fragment.locationReceived = true;
            }
        }
    }

    /**
     * Re-applies the current skuCate with renewUI true, which rebuilds the pager and tab strip.
     * One instance is reused so onDestroy can remove it by reference.
     */
    public static class RefreshTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<LiveContainerFragment> fragmentRef;

        public RefreshTask(LiveContainerFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2071, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            LiveContainerFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                // Any exception from rebuilding the pager is printed and swallowed, so a failed
                // refresh leaves the previous screen in place.
                try {
                    fragment.applySkuCate(fragment.skuCate, false, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shared click handler for the error, empty and no-network views and the refresh button; every
     * click reloads the category data through loadGradeData.
     */
    public static class RetryClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<LiveContainerFragment> fragmentRef;

        public RetryClickListener(LiveContainerFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2073, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only the refresh button's id records the click statistic; the state views reload
            // without logging.
            if (v.getId() == R.id.btn_refresh) {
                LiveStatistics.logClick("YK_N383_2_2", "");
            }
            LiveContainerFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                fragment.loadGradeData();
            }
        }
    }

    /**
     * Event payload for changeGradeAndSubject, carrying the grade to switch to and the subject
     * page to select afterwards; the empty view's button sends grade 255 with subject -1.
     */
    public static class GradeChange {
        public int gradeId;
        public int subjectId;

        public GradeChange(int gradeId, int subjectId) {
            this.gradeId = gradeId;
            this.subjectId = subjectId;
        }
    }

    /**
     * Callback from LiveSelectXuebuAdapter when a row in the native grade dialog is tapped.
     */
    @Override
    public void onGradeSelected(int gradeId, String gradeName) {
        if (PatchProxy.proxy(new Object[]{new Integer(gradeId), gradeName}, this, changeQuickRedirect, false, 1960, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog is dismissed before the equality check, so tapping the grade that is already
        // chosen still closes it without any other effect.
        this.dialogManager.dismiss();
        if (this.gradeId == gradeId && this.gradeName.equals(gradeName)) {
            return;
        }
        // The grade parameter is "old_new"; for example, moving from grade 3 to 5 logs "3_5". It
        // is built before updateGrade because a guest's grade changes synchronously inside it.
        if (this.newLiveHome) {
            LiveStatistics.log("YK_N388_1_2", "ori_sy_popup_sell_", "in_sy_popup_sell_", "", "N1", new String[]{LiveStatistics.PARAM_GRADE, this.gradeId + "_" + gradeId});
        } else {
            logEvent("YK_N364_1_2");
            LiveStatistics.log("N1_2_2", "ori_sy_popup_sell_", "in_sy_popup_sell_", "", "N1", new String[]{LiveStatistics.PARAM_GRADE, this.gradeId + "_" + gradeId});
        }
        updateGrade(gradeId, gradeName);
        // The toast reads "设置成功" unless the category data asks for a bubble, in which case it
        // reads "已选择9月后年级".
        String toast = "设置成功";
        if (this.skuCate.bubbleInfo != null && this.skuCate.bubbleInfo.isNeedBubble) {
            toast = "已选择9月后年级";
        }
        ToastUtil.show(toast);
        // Passing true records the click in the bubble-tip map when a bubble is needed; see
        // saveGradeClickTime.
        saveGradeClickTime(true);
    }

    /**
     * Common entry for a grade change chosen by the user or found by normalization in
     * applySkuCate.
     */
    public void updateGrade(int gradeId, String gradeName) {
        if (PatchProxy.proxy(new Object[]{new Integer(gradeId), gradeName}, this, changeQuickRedirect, false, 1961, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        LiveSelectTabFragment.logger.e("newSelectTab", "updateGradeInfo,gradeId=" + gradeId + ",gradeName=" + gradeName);
        LivePreferenceUtils.set(LiveCommonPreference.KEY_LIVE_SEARCH_HOT_INFO, new Hotwordrecommend());
        // Logged in, the change goes through the account and is applied asynchronously; as a
        // guest, it is applied immediately.
        if (LiveApp.getInstance().isLogin()) {
            requestGradeChange(gradeId, gradeName);
        } else {
            applyGrade(gradeId, gradeName);
        }
        // Hot words and the gray level are requested with the new id straight away, even though a
        // logged-in account change may still fail.
        loadHotWords(gradeId);
        requestGrayLevel(String.valueOf(gradeId));
    }

    /**
     * Fetches gray-level settings for a grade, stores them, and tells other subscribers through
     * the event bus.
     */
    private void requestGrayLevel(String gradeIdText) {
        if (PatchProxy.proxy(new Object[]{gradeIdText}, this, changeQuickRedirect, false, 1962, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        RequestSender.send(getActivity(), GrayLevel.Input.buildInput(gradeIdText), new RequestSender.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2045, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onGrayLevel((GrayLevel) response);
            }

            public void onGrayLevel(GrayLevel response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2044, new Class[]{GrayLevel.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Both the whole response and its user-centre h5url are saved; the response must
                // carry a userCenter object, which is read without a null check.
                LivePreferenceUtils.set(LiveCommonPreference.KEY_GRAYPLEVEL, response);
                LivePreferenceUtils.set(LiveCommonPreference.KEY_GRAYPLEVEL_USERCENTER_URL, response.userCenter.h5url);
                // Event 55 and event id 59 let other screens reload from the values just saved;
                // the order matters because the preferences must be written before listeners read
                // them.
                EventBusClient.post(new CardCountDownEvent<>(55));
                EventBusClient.postEvent(59);
            }
        }, null);
    }

    /**
     * Changes the grade on the account and applies it locally only on success, showing the loading
     * view meanwhile.
     */
    private void requestGradeChange(final int gradeId, final String gradeName) {
        if (PatchProxy.proxy(new Object[]{new Integer(gradeId), gradeName}, this, changeQuickRedirect, false, 1963, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Blocks both grade dialogs until one of the callbacks below clears the flag.
        this.switchingGrade = true;
        this.stateView.showView(SwitchListViewUtil.ViewType.LOADING_VIEW);
        // The gradeId and gradeName captured here are used by the success callback, so a later
        // change cannot alter what this request applies.
        LiveApp.getInstance().changeGrade(getActivity(), gradeId, new Launcher.ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2061, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // On success, the app-wide grade is updated before applyGrade so that code reading
                // LiveApp during the refresh sees the new id; the timer is then restarted.
                LiveContainerFragment.this.switchingGrade = false;
                LiveApp.getInstance().setGradeId(gradeId);
                LiveContainerFragment.this.applyGrade(gradeId, gradeName);
                ServiceProvider.getService(TimerControl.class).start();
            }

            @Override
            public void onError() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2062, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // On failure, the main view returns and a toast reports the error; the fragment's
                // grade fields are left unchanged.
                LiveContainerFragment.this.switchingGrade = false;
                LiveContainerFragment.this.stateView.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
                DialogBuilder.showToast(LiveContainerFragment.this.getActivity(), LiveContainerFragment.this.getString(R.string.live_home_modify_grade_fail), false);
            }
        });
    }

    /**
     * Applies a grade locally and posts the pager refresh. gradeName is kept while grade setting
     * is skipped so the skip label stays on screen.
     */
    private void applyGrade(int gradeId, String gradeName) {
        if (PatchProxy.proxy(new Object[]{new Integer(gradeId), gradeName}, this, changeQuickRedirect, false, 1964, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.gradeId = gradeId;
        if (!ServiceProvider.getService(GradeSkipSetting.class).isSkipped()) {
            this.gradeName = gradeName;
        }
        ServiceProvider.getService(GradeStore.class).setGradeId(this.gradeId);
        // The parent is cast without a type check, so this fragment must sit under a
        // LiveSelectTabFragment (or have no parent fragment, which yields null).
        LiveSelectTabFragment fragment2 = (LiveSelectTabFragment) getParentFragment();
        GoodsGetskucate goodsGetskucate = this.skuCate;
        if (goodsGetskucate != null) {
            // The search URL is the category's searchUrl with the grade id appended; for example,
            // "abc" and grade 5 give "abc5".
            if (!TextUtils.isEmpty(goodsGetskucate.searchUrl) && fragment2 != null) {
                fragment2.setSearchUrlValue(this.skuCate.searchUrl + gradeId);
            }
            if (fragment2 != null) {
                fragment2.updateCartDot(this.skuCate.shoppingCartUrl);
            }
        }
        // Stores the id as text under "graID" so other screens can read the current grade from
        // memory.
        MemoryCache.getInstance().put("graID", "" + this.gradeId);
        // Posting defers the pager rebuild until the current callback finishes; RefreshTask reads
        // skuCate when it runs, not when it is posted.
        this.handler.post(this.refreshTask);
        // Both the timer interval and the last grade-change time are stored in whole seconds; for
        // example, 1,700,000,000,123 ms becomes 1,700,000,000.
        ServiceProvider.getService(TimerControl.class).setInterval(System.currentTimeMillis() / 1000L);
        PreferenceUtils.set(LivePreference.KEY_LIVE_LAST_CHANGE_GRADE_TIME, System.currentTimeMillis() / 1000L);
    }

    /**
     * Native grade picker, reached from showSelectGradleHybridDialog when the new grade selection
     * is off.
     */
    @Deprecated
    public void showGradeSelectDialog(BubbleState bubbleState) {
        // Opens only when no account change is running, applySkuCate has created the adapter, and
        // the shared dialog manager shows nothing else.
        if (!this.switchingGrade && this.xuebuAdapter != null && !this.dialogManager.isShowing()) {
            View contentView;
            // Tablets in the main app get a pad layout shown as a centered dialog; every other
            // device gets a bottom sheet.
            if (ScreenUtil.isTablet(AppContext.get()) && LiveApp.isMainApp()) {
                contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pad_live_container_grade_select_dialog_view, null);
            } else {
                contentView = LayoutInflater.from(getActivity()).inflate(R.layout.live_container_grade_select_dialog_view, null);
            }
            CustomRecyclerView gradeRecycler = (CustomRecyclerView) contentView.findViewById(R.id.recycle_grade);
            TextView subTitleView = (TextView) contentView.findViewById(R.id.dialog_sub_title);
            TextView titleView = (TextView) contentView.findViewById(R.id.tv_title);
            GoodsGetskucate goodsGetskucate = this.skuCate;
            // The server title wins; without it, the title depends on whether the bubble is
            // currently shown.
            if (goodsGetskucate != null && !TextUtils.isEmpty(goodsGetskucate.cateTitle)) {
                titleView.setText(this.skuCate.cateTitle);
            } else {
                titleView.setText(bubbleState != null && bubbleState.shown ? "请选择9月开学后年级" : "设置年级");
            }
            ((ImageView) contentView.findViewById(R.id.live_grade_dialog_close)).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2065, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    LiveContainerFragment.this.dialogManager.dismiss();
                    LiveContainerFragment.this.logEvent("YK_N364_2_2");
                    Arc.writeLogWithType("hall", 2, "HomeMain_设置年级", "年级弹框手动关闭", "", "", "");
                }
            });
            // A vertical, non-reversed list of school stages and grades.
            gradeRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            // -1 matches no grade, so nothing is highlighted while grade setting is skipped;
            // otherwise the current grade is marked.
            this.xuebuAdapter.setSelectedGrade(ServiceProvider.getService(GradeSkipSetting.class).isSkipped() ? -1 : this.gradeId, true);
            gradeRecycler.setAdapter(this.xuebuAdapter);
            // The gravity is set on the same params
            // object, so it still applies at layout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Footer "暂不设置" row added under the grade list.
            final TextView noSettingView = new TextView(getContext());
            noSettingView.setText("暂不设置");
            noSettingView.setGravity(Gravity.CENTER_HORIZONTAL);
            noSettingView.setTextColor(Color.parseColor("#9DA0A3"));
            noSettingView.setPadding(0, ScreenUtil.dp2px(16.0f), 0, ScreenUtil.dp2px(0.0f));
            noSettingView.setLayoutParams(params);
            params.gravity = Gravity.CENTER;
            gradeRecycler.addFooterView(noSettingView);
            noSettingView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2066, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The "not now" choice marks the grade skipped, sets the grade to -1, launches
                    // with -1, shows the fixed label and closes every grade dialog.
                    StatisticsLogger.onEvent("E5B_001");
                    ServiceProvider.getService(GradeSkipSetting.class).setSkipped(true);
                    LiveContainerFragment.this.gradeId = -1;
                    ServiceProvider.getService(Launcher.class).launch(LiveContainerFragment.this.getActivity(), LiveContainerFragment.this.gradeId, null);
                    LiveContainerFragment.this.gradeName = "设置年级";
                    LiveContainerFragment.this.selectParentTab();
                    LiveContainerFragment.this.dismissDialogs();
                }
            });
            // The subtitle view stays hidden unless the category list carries a non-blank
            // subtitle; skuCate and its cateList must be present here.
            if (!StringUtils.isBlank(this.skuCate.cateList.subTitle)) {
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(this.skuCate.cateList.subTitle);
            }
            StatisticsLogger.onEvent("LIVE_GRADE_DIALOG_SHOWED");
            BottomSheetDialogBuilder builder = this.dialogManager.bottomSheetDialog(getActivity());
            // On tablets, the modifier fixes the dialog content width at 360 dp after the dialog
            // view is built.
            if (ScreenUtil.isTablet(AppContext.get()) && LiveApp.isMainApp()) {
                this.gradeDialog = this.dialogManager.viewDialog(getActivity()).view(contentView).modifier(new AlertDialogBuilder() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void customModify(AlertController alertController, View view) {
                        if (PatchProxy.proxy(new Object[]{alertController, view}, this, changeQuickRedirect, false, 2067, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ViewGroup.LayoutParams lps = view.getLayoutParams();
                        lps.width = ScreenUtil.dp2px(360.0f);
                        view.setLayoutParams(lps);
                    }
                }).show();
            } else {
                // The bottom sheet has no padding and a close button that only dismisses, without
                // logging a statistic.
                this.gradeDialog = builder.padding(0, 0, 0, 0).view(contentView).closeable(true).callback(new BottomSheetCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCloseClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2068, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        LiveContainerFragment.this.dialogManager.dismiss();
                    }
                }).show();
            }
            // Cancelling by back press or outside tap logs the same close event as the close icon;
            // the dialog reference is kept so dismissDialogs can close it later.
            Dialog dialog = this.gradeDialog;
            if (dialog != null) {
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCancel(DialogInterface dialog2) {
                        if (PatchProxy.proxy(new Object[]{dialog2}, this, changeQuickRedirect, false, 2069, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        LiveContainerFragment.this.logEvent("YK_N364_2_2");
                    }
                });
            }
            // Show statistics are written only after the dialog has been built and shown.
            logEvent("YK_N364_0_1");
            logEvent("YK_N364_2_1");
            Arc.writeLogWithType("hall", 2, "HomeMain_设置年级", "年级弹框展示", "", "", "");
        }
    }

    /**
     * Subscriber for BubbleState posts, including the one from saveGradeSetting; it picks the web
     * dialog or the native one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSelectGradleHybridDialog(BubbleState bubbleState) {
        if (PatchProxy.proxy(new Object[]{bubbleState}, this, changeQuickRedirect, false, 1965, new Class[]{BubbleState.class}, Void.TYPE).isSupported) {
            return;
        }
        if (GradeDialogHelper.isNewGradeSelect()) {
            if (!this.switchingGrade) {
                GoodsGetskucate goodsGetskucate = this.skuCate;
                // The web dialog needs a pop-up URI from the category data and no other dialog
                // showing; when those are missing, nothing opens and nothing is logged.
                if (goodsGetskucate != null && !TextUtils.isEmpty(goodsGetskucate.gradePopUpUri) && !this.dialogManager.isShowing()) {
                    StatisticsLogger.onEvent("LIVE_GRADE_DIALOG_SHOWED");
                    this.gradeHybridDialog = SelectGradeHybridDialog.newInstance(LiveApp.buildUrl(this.skuCate.gradePopUpUri));
                    FragmentManager fragmentManager = getFragmentManager();
                    if (fragmentManager != null) {
                        // commitAllowingStateLoss lets the dialog be added even after the activity
                        // has saved its state, instead of throwing; without a fragment manager,
                        // only the statistics are written.
                        fragmentManager.beginTransaction().add(this.gradeHybridDialog, SelectGradeHybridDialog.class.getSimpleName()).commitAllowingStateLoss();
                    }
                    logEvent("YK_N364_0_1");
                    logEvent("YK_N364_2_1");
                    Arc.writeLogWithType("hall", 2, "HomeMain_设置年级", "年级弹框展示", "", "", "");
                }
            }
        } else {
            showGradeSelectDialog(bubbleState);
        }
    }

    /**
     * Logs a statistic with the login state as "1" or "0".
     */
    public void logEvent(String eventId) {
        if (PatchProxy.proxy(new Object[]{eventId}, this, changeQuickRedirect, false, 1966, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        LiveStatistics.log(eventId, "", "", "", "N1", new String[]{"login", LiveApp.getInstance().isLogin() ? "1" : "0"});
    }

    /**
     * Re-binds the existing adapter to the current skuCate and grade; it does nothing until
     * applySkuCate has created the adapter. It is called on resume and after login.
     */
    public void refreshXuebuAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1967, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LiveSelectXuebuAdapter liveSelectXuebuAdapter = this.xuebuAdapter;
        if (liveSelectXuebuAdapter != null) {
            liveSelectXuebuAdapter.setOnGradeSelectListener(this);
            this.xuebuAdapter.setData(this.skuCate);
            // The false argument differs from the dialog path's true; what that flag controls
            // lives in the adapter.
            this.xuebuAdapter.setSelectedGrade(ServiceProvider.getService(GradeSkipSetting.class).isSkipped() ? -1 : this.gradeId, false);
        }
    }

    /**
     * Closes whichever of the web dialog, the dialog manager and the stored native dialog is
     * showing; each is checked separately, so any mix of them can be open.
     */
    public void dismissDialogs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1968, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DialogFragment dialogFragment = this.gradeHybridDialog;
        if (dialogFragment != null && dialogFragment.isVisible()) {
            this.gradeHybridDialog.dismiss();
        }
        DialogBuilder dialogBuilder = this.dialogManager;
        if (dialogBuilder != null && dialogBuilder.isShowing()) {
            this.dialogManager.dismiss();
        }
        Dialog dialog = this.gradeDialog;
        if (dialog != null && dialog.isShowing()) {
            this.gradeDialog.dismiss();
        }
    }

    /**
     * Tab-strip page callback that records the selected subject so a later rebuild returns to the
     * same page.
     */
    @Override
    public void onPageSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1969, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() != null) {
            // Page 0 is not logged as a subject click, but its subject id is still stored below.
            if (position != 0) {
                if (this.newLiveHome) {
                    LiveStatistics.log("YK_N388_4_2", "", "", "", LiveCourseFragment.eventSource, new String[]{LiveStatistics.PARAM_SUBJECT, "" + this.pagerAdapter.getSubjectId(position), LiveStatistics.PARAM_VERSION, "new"});
                } else {
                    LiveStatistics.log("N1_6_2", "", "", "", LiveCourseFragment.eventSource, new String[]{LiveStatistics.PARAM_SUBJECT, "" + this.pagerAdapter.getSubjectId(position), LiveStatistics.PARAM_VERSION, "new"});
                }
            }
            this.subjectId = this.pagerAdapter.getSubjectId(position);
            Arc.writeLogWithType("hall", 2, "HomeMain_科目选择", "选中：" + this.pagerAdapter.getPageTitle(position) + " mSubjectId = " + this.subjectId, "", "", "");
        }
    }

    /**
     * Registers the course page's callback; it receives -1 once the city list has been handled.
     */
    public void setCoursePageDialog(CourseDialogCallback dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 1970, new Class[]{CourseDialogCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        this.coursePageDialog = dialog;
        // With the new grade selection off, or once loadCityList has run, the answer is sent
        // immediately; otherwise loadCityList sends it later.
        if (!GradeDialogHelper.isNewGradeSelect() || this.cityListLoaded) {
            dialog.onResult(-1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 1971, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // The value is always false, so a fragment recreated from this state skips EventBus
        // registration in initView; registration happens only when there is no saved state or the
        // key is missing (the read defaults to true).
        outState.putBoolean("STATE_SAVE_IS_HIDDEN", false);
    }

    /**
     * Reuses the inflated root view across view re-creation, so initView and its requests run only
     * the first time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1972, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View view = this.rootView;
        if (view != null && !isDetached() && this.viewCreated) {
            // A view can have only one parent, so the old root is detached before being returned
            // to the new container.
            if (this.rootView.getParent() != null) {
                ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
            }
            return this.rootView;
        }
        // Inflated with no parent, so layout params from the container are not applied to the
        // root.
        this.rootView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        initView(inflater, container, savedInstanceState);
        this.viewCreated = true;
        return this.rootView;
    }

    /**
     * Builds the state views, tab strip and pager, then starts the category and city loading.
     */
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1973, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Registers for events unless restoring from state that carries the false flag written by
        // onSaveInstanceState.
        if (savedInstanceState == null || savedInstanceState.getBoolean("STATE_SAVE_IS_HIDDEN", true)) {
            EventBusClient.register(this);
        }
        // Counts app launches by incrementing the stored value once per view creation; a missing
        // key is read as 0 and becomes 1.
        int launchTime = LivePreferenceUtils.getInt(LiveBaseWorkPreference.KEY_APP_LAUNCH_TIME);
        LivePreferenceUtils.set(LiveBaseWorkPreference.KEY_APP_LAUNCH_TIME, launchTime + 1);
        this.emptyView = View.inflate(getActivity(), R.layout.live_container_new_empty_view, null);
        this.emptyView.findViewById(R.id.btn_check_download).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2070, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The empty view's button asks for grade 255 with subject -1 through the same
                // delayed path as other GradeChange events.
                LiveContainerFragment.this.changeGradeAndSubject(new GradeChange(255, -1));
            }
        });
        this.errorView = View.inflate(getActivity(), R.layout.live_container_new_error_view, null);
        RelativeLayout test = (RelativeLayout) this.errorView.findViewById(R.id.rlCenterView);
        // Bottom padding equal to the bottom bar height keeps the error content above it.
        test.setPadding(0, 0, 0, DisplayUtils.getBottomBarHeight(getContext()));
        this.refreshButton = (Button) this.errorView.findViewById(R.id.btn_refresh);
        this.tabStrip = (PagerSlidingTabStrip) findView(R.id.live_container_main_tabstrip);
        // On tablets in the main app, under a PadSelectCourseTabFragment, the tab strip is moved
        // out of this layout into the parent's middle area.
        if (ScreenUtil.isTablet(AppContext.get()) && LiveApp.isMainApp() && (getParentFragment() instanceof PadSelectCourseTabFragment)) {
            ViewUtils.removeFromParent(this.tabStrip);
            this.tabStrip = (PagerSlidingTabStrip) LayoutInflater.from(getActivity()).inflate(R.layout.pad_item_live_container_title, null).findViewById(R.id.live_container_main_tabstrip);
            ((PadSelectCourseTabFragment) getParentFragment()).addMiddleView(this.tabStrip);
        }
        this.viewPager = (CustomFixViewPager) findView(R.id.live_container_main_seviewpager);
        this.tabStrip.setOnPageChangeListener(this);
        this.pagerAdapter = new LiveMainPagerAdapter(getChildFragmentManager());
        // The state controller swaps the pager for loading, error, empty and no-network views; all
        // of these share the retry listener.
        this.stateView = new StateViewController(getActivity(), this.viewPager, this.errorView, this.refreshButton, this.retryClickListener, LiveApp.isMainApp());
        this.stateView.setViewOnClickListener(SwitchListViewUtil.ViewType.EMPTY_VIEW, this.retryClickListener);
        this.stateView.setViewOnClickListener(SwitchListViewUtil.ViewType.ERROR_VIEW, this.retryClickListener);
        this.stateView.setViewOnClickListener(SwitchListViewUtil.ViewType.NO_NETWORK_VIEW, this.retryClickListener);
        // Arguments are read before loadGradeData because fromHomeActivity decides where the
        // category data comes from.
        readArguments();
        loadGradeData();
        // City lookup runs only with the new grade selection; logged-in users first fetch the city
        // from the server, and success and failure both continue to requestLocation.
        if (GradeDialogHelper.isNewGradeSelect()) {
            if (LiveApp.getInstance().isLogin()) {
                addRequest(SwitchRequestHelper.request(getActivity(), SaasUserCityInfo.Input.buildInput(), new RequestSender.ResponseListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(Object response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2031, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onSaasCity((SaasUserCityInfo) response);
                    }

                    public void onSaasCity(SaasUserCityInfo info) {
                        int cityCode;
                        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 2030, new Class[]{SaasUserCityInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A city from the server is saved as the school city before
                        // requestLocation reads it back; an empty code is stored as 0.
                        if (info != null) {
                            if (!TextUtils.isEmpty(info.cityCode)) {
                                cityCode = Integer.parseInt(info.cityCode);
                            } else {
                                cityCode = 0;
                            }
                            LiveContainerFragment.this.saveSchoolCity(info.city, cityCode);
                        }
                        LiveContainerFragment.this.requestLocation();
                    }
                }, new RequestSender.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 2032, new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        LiveContainerFragment.this.requestLocation();
                    }
                }));
            } else {
                requestLocation();
            }
        }
        // The user info is read last and is not refreshed again by this method.
        this.userInfo = LiveApp.getInstance().getUserInfo();
    }

    /**
     * Each flag changes only when its key is present, so missing arguments keep the default false
     * for both.
     */
    public void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1974, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        if (args.containsKey("new_live_home")) {
            this.newLiveHome = args.getBoolean("new_live_home", false);
        }
        if (args.containsKey("click_from_home_activity")) {
            this.fromHomeActivity = args.getBoolean("click_from_home_activity", false);
        }
    }

    /**
     * Looks up a view inside the root view and returns null before the root has been inflated.
     */
    public View findView(int resId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 1975, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(resId);
    }

    /**
     * Event type 4 marks the user as a buying user in preferences.
     */
    @Subscribe(eventType = 4, threadMode = ThreadMode.MAIN)
    public void OnRefreshRightBtnEvent(CardCountDownEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1976, new Class[]{CardCountDownEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        LivePreferenceUtils.set(LiveBaseWorkPreference.KEY_LIVE_BUYING_USER, true);
    }

    /**
     * Event type 45 reloads the category data, showing the loading view first.
     */
    @Subscribe(eventType = 45, threadMode = ThreadMode.MAIN)
    public void OnCateUpdate(CardCountDownEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1977, new Class[]{CardCountDownEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        loadGradeData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1978, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Recorded before super.onCreate so the start time covers the whole creation.
        startTime = System.currentTimeMillis();
        if (this.utilHelper == null) {
            this.utilHelper = new UtilHelper();
        }
        super.onCreate(savedInstanceState);
        // The grade comes from GradeStore and is mirrored under "graID" in the memory cache.
        this.gradeId = ServiceProvider.getService(GradeStore.class).getGradeId();
        MemoryCache.getInstance().put("graID", "" + this.gradeId);
        boolean bHasShowGrade = LivePreferenceUtils.getBoolean(LiveCommonPreference.KEY_LIVE_SHOW_MAIN_PAGE_SELECT_GRADE);
        // The grade prompt is wanted only when neither the login page nor the main page has shown
        // it.
        if (!LivePreferenceUtils.getBoolean(LiveCommonPreference.KEY_LIVE_SHOW_LOGIN_PAGE_SELECT_GRADE) && !bHasShowGrade) {
            this.showGradeSelect = true;
        } else {
            this.showGradeSelect = false;
        }
        // On the first entry only: a positive user grade other than 255 wins and is written back
        // to GradeStore; otherwise the GradeStore value is kept. The flag is then cleared.
        if (LivePreferenceUtils.getBoolean(LiveCommonPreference.KEY_LIVE_IS_FIRST_ENTER)) {
            LiveUserInfo userInfo = LiveApp.getInstance().getUserInfo();
            if (userInfo == null || userInfo.gradeId == 0) {
                if (ServiceProvider.getService(GradeStore.class).getGradeId() != 255 || LiveApp.hasDefaultGrade()) {
                    this.gradeId = ServiceProvider.getService(GradeStore.class).getGradeId();
                }
            } else if (userInfo.gradeId != 255 && userInfo.gradeId > 0) {
                this.gradeId = userInfo.gradeId;
                ServiceProvider.getService(GradeStore.class).setGradeId(this.gradeId);
            }
            LivePreferenceUtils.set(LiveCommonPreference.KEY_LIVE_IS_FIRST_ENTER, false);
        }
    }

    /**
     * Layout inflated as the root view in onCreateView.
     */
    public int getLayoutId() {
        return R.layout.live_container_main_fragment;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1979, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Stops when FragmentUtil reports the fragment invalid, so a detached fragment does not
        // start requests.
        if (FragmentUtil.isInvalid(this)) {
            return;
        }
        refreshData();
    }

    /**
     * Shared by onResume and onHiddenChanged(false) to bring grade, city, cart and hot words up to
     * date.
     */
    private void refreshData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1980, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The grade check runs first because it may change gradeId and reload the data before the
        // adapter selection and hot words use it.
        checkCityChange();
        refreshCityInfo();
        refreshXuebuAdapter();
        postStartEvents();
        loadCartNum();
        // A refresh requested by the login event runs 250 ms later, once, and the flag is then
        // cleared.
        if (this.refreshOnResume) {
            this.handler.postDelayed(this.refreshTask, 250L);
            this.refreshOnResume = false;
        }
        // The page view is logged on every resume and every time the fragment is shown again.
        logPageShow();
        MemoryCache.getInstance().put("graID", "" + this.gradeId);
        loadHotWords(this.gradeId);
    }

    private void logPageShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1981, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LiveStatistics.log("N1_0_1", "", "", "", "N1", new String[0]);
    }

    /**
     * Event type 19 follows a login: the pager refresh is deferred to the next resume and the
     * grade prompt is turned off.
     */
    @Subscribe(eventType = 19, threadMode = ThreadMode.MAIN)
    public void loginAfterRefresh(CardCountDownEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1982, new Class[]{CardCountDownEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        this.refreshOnResume = true;
        this.showGradeSelect = false;
        checkCityChange();
        refreshXuebuAdapter();
    }

    /**
     * With the new grade selection, brings the city up to date: from the server when logged in,
     * otherwise from the stored school city.
     */
    private void refreshCityInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1983, new Class[0], Void.TYPE).isSupported || !GradeDialogHelper.isNewGradeSelect()) {
            return;
        }
        if (LiveApp.getInstance().isLogin()) {
            requestSaasCity();
            return;
        }
        // Example: a stored id of 110 while currentCity holds code 0 rebuilds the city from
        // preferences and re-applies it, but only once the category data and province list exist.
        int cityId = PreferenceUtils.getInt(LivePreference.KEY_USER_SCHOOL_CITY_ID);
        if (this.currentCity != null && cityId != this.currentCity.userCityInfoV1.cityCode && this.skuCate != null && this.provinceList != null) {
            this.currentCity = buildUserCityInfo(PreferenceUtils.getString(LivePreference.KEY_USER_SCHOOL_CITY), cityId, "");
            applyCityList(this.currentCity, this.provinceList);
        }
    }

    /**
     * Refetches the logged-in user's city; the response is ignored, not even saved, unless both
     * the category data and the province list are loaded.
     */
    private void requestSaasCity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1984, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        addRequest(SwitchRequestHelper.request(getActivity(), SaasUserCityInfo.Input.buildInput(), new RequestSender.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2034, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onSaasCity((SaasUserCityInfo) response);
            }

            public void onSaasCity(SaasUserCityInfo info) {
                int cityCode;
                // An empty city code becomes 0 so applyCityList fills it from the list by name.
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 2033, new Class[]{SaasUserCityInfo.class}, Void.TYPE).isSupported || info == null) {
                    return;
                }
                if (!TextUtils.isEmpty(info.cityCode)) {
                    cityCode = Integer.parseInt(info.cityCode);
                } else {
                    cityCode = 0;
                }
                if (LiveContainerFragment.this.skuCate != null && LiveContainerFragment.this.provinceList != null) {
                    LiveContainerFragment liveContainerFragment = LiveContainerFragment.this;
                    liveContainerFragment.currentCity = liveContainerFragment.buildUserCityInfo(info.city, cityCode, "");
                    LiveContainerFragment.this.saveSchoolCity(info.city, cityCode);
                    LiveContainerFragment liveContainerFragment2 = LiveContainerFragment.this;
                    liveContainerFragment2.applyCityList(liveContainerFragment2.currentCity, LiveContainerFragment.this.provinceList);
                }
            }
        }, null));
    }

    /**
     * Builds a city record with only name, code and province set; a code of 0 or an empty province
     * is later filled in by applyCityList.
     */
    private UserCityInfo buildUserCityInfo(String city, int cityCode, String province) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{city, new Integer(cityCode), province}, this, changeQuickRedirect, false, 1985, new Class[]{String.class, Integer.TYPE, String.class}, UserCityInfo.class);
        if (proxy.isSupported) {
            return (UserCityInfo) proxy.result;
        }
        UserCityInfo info = new UserCityInfo();
        info.userCityInfoV1 = new UserCityInfo.UserCityInfoV1();
        info.userCityInfoV1.cityName = city;
        info.userCityInfoV1.cityCode = cityCode;
        info.userCityInfoV1.province = province;
        return info;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1986, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        LiveSelectTabFragment.logger.e("newSelectTab", "onHiddenChanged=" + hidden);
        // Showing the fragment again runs the same refresh as onResume; hiding it does nothing
        // here.
        if (!hidden) {
            refreshData();
        }
    }

    /**
     * Syncs the grade with the account. It is skipped for the com.dradenor.parent package. A remote
     * grade of 255 is replaced by the default grade, and a differing id reloads the category data.
     */
    private void checkCityChange() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1987, new Class[0], Void.TYPE).isSupported || LiveApp.getApplication().getPackageName().equals("com.dradenor.parent")) {
            return;
        }
        // When logged in, the account's grade name always replaces the local one.
        if (LiveApp.getInstance().isLogin()) {
            int remoteGradeId = LiveApp.getGradeId();
            String remoteGradeName = LiveApp.getInstance().getGradeName();
            if (!remoteGradeName.equals(this.gradeName)) {
                this.gradeName = remoteGradeName;
            }
            // Example: an account grade of 255 with local grade 3 sets both values to the default
            // id, so the comparison below finds them equal and no reload happens.
            if (remoteGradeId == 255) {
                this.gradeId = GradeChooser.getDefaultGradeId();
                remoteGradeId = GradeChooser.getDefaultGradeId();
            }
            // While grade setting is skipped, only the parent's label is cleared and no reload
            // happens even if the ids differ.
            if (ServiceProvider.getService(GradeSkipSetting.class).isSkipped()) {
                selectParentTab();
            } else if (remoteGradeId != this.gradeId) {
                this.gradeId = remoteGradeId;
                loadGradeData();
            }
        } else if (ServiceProvider.getService(GradeSkipSetting.class).isSkipped()) {
            selectParentTab();
        }
    }

    /**
     * Sets the parent's grade label to an empty string with the current id; it does nothing
     * without a parent fragment.
     */
    private void selectParentTab() {
        LiveSelectTabFragment parentFragment;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1988, new Class[0], Void.TYPE).isSupported || (parentFragment = (LiveSelectTabFragment) getParentFragment()) == null) {
            return;
        }
        parentFragment.setGradeText("", this.gradeId);
    }

    /**
     * Event type 22 forwards a tap on the tab to the current page, when that page is a
     * SubjectTabPage that has already been created.
     */
    @Subscribe(eventType = 22, threadMode = ThreadMode.MAIN)
    public void clickYikeTab(CardCountDownEvent event) {
        Fragment fragment;
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1989, new Class[]{CardCountDownEvent.class}, Void.TYPE).isSupported || (fragment = this.pagerAdapter.getCachedFragment(this.viewPager.getCurrentItem())) == null || !(fragment instanceof SubjectTabPage)) {
            return;
        }
        ((SubjectTabPage) fragment).onTabClick();
    }

    /**
     * Posts event ids 6 and 7 on every refresh for other subscribers.
     */
    private void postStartEvents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1990, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EventBusClient.postEvent(6);
        EventBusClient.postEvent(7);
    }

    /**
     * Starts the city chain: shows the stored school city, then picks a path that ends in
     * loadCityList.
     */
    private void requestLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1991, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The stored school city becomes currentCity and is shown in the parent before any lookup,
        // so later results compare against it.
        String cityName = PreferenceUtils.getString(LivePreference.KEY_USER_SCHOOL_CITY);
        int cityCode = PreferenceUtils.getInt(LivePreference.KEY_USER_SCHOOL_CITY_ID);
        updateParentCity(cityName);
        this.currentCity = buildUserCityInfo(cityName, cityCode, "");
        // With no stored city at all (empty name and code 0), or outside the main app, the list
        // loads directly with no location step.
        if (TextUtils.isEmpty(cityName) && cityCode == 0) {
            loadCityList();
        } else if (!LiveApp.isMainApp()) {
            loadCityList();
        } else {
            // If the permission service is unavailable, nothing further runs on this path.
            IPermissionCheckService permissionCheckService = ServiceFactory.getService(IPermissionCheckService.class);
            if (permissionCheckService != null) {
                // Only coarse location permission is checked; without it, the stored city goes to
                // saveLocationCity, which sees the same name and simply loads the list.
                if (permissionCheckService.hasPermissions("android.permission.ACCESS_COARSE_LOCATION")) {
                    this.locationReceived = false;
                    this.locationTimeoutTask = new LocationTimeoutTask(this);
                    // fall back to the server city if no location arrives within 5 seconds
                    this.handler.postDelayed(this.locationTimeoutTask, 5000L);
                    AirClassServices.getInstance().getService(ILocationService.class).requestLocation(null, this, new ILocationService.LocationCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onLocation(Object o) {
                            // Whichever of this callback and the timeout task runs first wins;
                            // this one also removes the pending timeout.
                            if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 2035, new Class[]{Object.class}, Void.TYPE).isSupported || LiveContainerFragment.this.locationReceived) {
                                return;
                            }
                            LiveContainerFragment.this.locationReceived = true;
                            LiveContainerFragment.this.handler.removeCallbacks(LiveContainerFragment.this.locationTimeoutTask);
                            // The config's url is used as the city name and its title as the
                            // province, with code 0 to be filled from the list; with no usable
                            // config, the server city is fetched instead.
                            ConfigProvider.Config config = ServiceProvider.getService(ConfigProvider.class).buildConfig(o);
                            if (config != null && !TextUtils.isEmpty(config.url)) {
                                UserCityInfo info = LiveContainerFragment.this.buildUserCityInfo(config.url, 0, config.title);
                                LiveContainerFragment.this.saveLocationCity(info);
                            } else {
                                LiveContainerFragment.this.fetchUserCity();
                            }
                        }

                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void confirm() {
                        }
                    });
                } else {
                    // Without permission, the stored city is passed through unchanged.
                    saveLocationCity(this.currentCity);
                }
            }
        }
    }

    /**
     * Asks the server for the user's city; an empty result or an error goes straight to
     * loadCityList.
     */
    private void fetchUserCity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1992, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        addRequest(SwitchRequestHelper.request(getActivity(), UserCityInfo.Input.buildInput(), new RequestSender.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2037, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onUserCity((UserCityInfo) response);
            }

            public void onUserCity(UserCityInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 2036, new Class[]{UserCityInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (info == null) {
                    LiveContainerFragment.this.loadCityList();
                    return;
                }
                LiveContainerFragment.this.saveLocationCity(info);
            }
        }, new RequestSender.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(ApiResponse error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 2038, new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                LiveContainerFragment.this.loadCityList();
            }
        }));
    }

    /**
     * Records a located city that differs from the current one and then always loads the list;
     * currentCity must already be set, as requestLocation does.
     */
    private void saveLocationCity(UserCityInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 1993, new Class[]{UserCityInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Example: current "A" and located "B" store "B" as pendingCity; located "A" or an empty
        // name leaves pendingCity unchanged.
        if (!TextUtils.isEmpty(info.userCityInfoV1.cityName) && !info.userCityInfoV1.cityName.equals(this.currentCity.userCityInfoV1.cityName)) {
            this.pendingCity = info;
            LivePreferenceUtils.set(LiveCommonPreference.KEY_LIVE_LOCATION_INFO, info.userCityInfoV1.cityName);
        }
        loadCityList();
    }

    /**
     * Gets the province list and applies the current city to it, then answers the course page
     * callback with -1.
     */
    private void loadCityList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1994, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Set before loading, so setCoursePageDialog answers at once from now on even while the
        // request is in flight.
        this.cityListLoaded = true;
        if (this.provinceList == null) {
            InputBase input = CityInfoList.Input.buildInput();
            // needCache lets the request layer keep its own cached copy of the response.
            input.setNeedCache(true);
            CityInfoList cityInfoList = LivePreferenceUtils.getObject(LiveCommonPreference.KEY_CITY_LIST_INFO, CityInfoList.class);
            // With a list saved in preferences, the saved copy is used right away and the network
            // result only replaces the saved copy, taking effect the next time no list is held in
            // memory.
            if (cityInfoList != null) {
                MemoryCache.getInstance().put("key_select_grade_city_json", GsonUtil.getGson().toJson(cityInfoList));
                this.provinceList = cityInfoList.getProvinces();
                this.cityCode54Set = cityInfoList.getCityCode54Set();
                applyCityList(this.currentCity, this.provinceList);
                CourseDialogCallback dialog = this.coursePageDialog;
                if (dialog != null) {
                    dialog.onResult(-1);
                }
                addRequest(SwitchRequestHelper.request(getActivity(), input, new RequestSender.ResponseListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(Object response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2040, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onCityList((CityInfoList) response);
                    }

                    public void onCityList(CityInfoList cityInfoList2) {
                        if (PatchProxy.proxy(new Object[]{cityInfoList2}, this, changeQuickRedirect, false, 2039, new Class[]{CityInfoList.class}, Void.TYPE).isSupported || cityInfoList2 == null) {
                            return;
                        }
                        // The fresh list is only saved; it is not applied now.
                        LivePreferenceUtils.set(LiveCommonPreference.KEY_CITY_LIST_INFO, cityInfoList2);
                    }
                }, new RequestSender.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(ApiResponse error) {
                    }
                }));
            } else {
                // With no saved list, the screen waits for the network: the result fills both the
                // province list and the code set, applies the city, saves the list and answers the
                // callback.
                addRequest(SwitchRequestHelper.request(getActivity(), input, new RequestSender.ResponseListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(Object response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2042, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onCityList((CityInfoList) response);
                    }

                    public void onCityList(CityInfoList cityInfoList2) {
                        if (PatchProxy.proxy(new Object[]{cityInfoList2}, this, changeQuickRedirect, false, 2041, new Class[]{CityInfoList.class}, Void.TYPE).isSupported || cityInfoList2 == null) {
                            return;
                        }
                        MemoryCache.getInstance().put("key_select_grade_city_json", GsonUtil.getGson().toJson(cityInfoList2));
                        LiveContainerFragment.this.provinceList = cityInfoList2.getProvinces();
                        LiveContainerFragment.this.cityCode54Set = cityInfoList2.getCityCode54Set();
                        LiveContainerFragment liveContainerFragment = LiveContainerFragment.this;
                        liveContainerFragment.applyCityList(liveContainerFragment.currentCity, LiveContainerFragment.this.provinceList);
                        LivePreferenceUtils.set(LiveCommonPreference.KEY_CITY_LIST_INFO, cityInfoList2);
                        if (LiveContainerFragment.this.coursePageDialog != null) {
                            LiveContainerFragment.this.coursePageDialog.onResult(-1);
                        }
                    }
                }, new RequestSender.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        // On failure, the callback still gets -1 so the course page is not left
                        // waiting; provinceList stays null and the next call tries again.
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 2043, new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (LiveContainerFragment.this.coursePageDialog != null) {
                            LiveContainerFragment.this.coursePageDialog.onResult(-1);
                        }
                    }
                }));
            }
        } else {
            // With the list already in memory, the city is re-applied and the callback answered
            // without a request.
            applyCityList(this.currentCity, this.provinceList);
            CourseDialogCallback dialog = this.coursePageDialog;
            if (dialog != null) {
                dialog.onResult(-1);
            }
        }
    }

    /**
     * Fills in a city's code and province from the list, stores the related preference flags, and
     * re-applies the category data without rebuilding the pager.
     */
    private void applyCityList(UserCityInfo city, List<CityInfoList.Province> provinceList) {
        if (PatchProxy.proxy(new Object[]{city, provinceList}, this, changeQuickRedirect, false, 1995, new Class[]{UserCityInfo.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns at once while another call is between setting and clearing updatingCity.
        if (this.updatingCity) {
            return;
        }
        if (city == null) {
            return;
        }
        // currentCity is replaced even when no list is available yet, so a later call with the
        // list applies this city.
        this.currentCity = city;
        if (provinceList == null) {
            return;
        }
        // An empty city name writes false for the support flag and "63-edu-system", then
        // re-applies the category data.
        if (TextUtils.isEmpty(city.userCityInfoV1.cityName)) {
            LivePreferenceUtils.set(LiveCommonPreference.KEY_LIVE_USER_SUPPORT_54_EDU_SYSTEM, false);
            PreferenceUtils.set(LivePreference.KEY_USER_EDUCATIONAL_SYSTEM, "63-edu-system");
            GoodsGetskucate goodsGetskucate = this.skuCate;
            if (goodsGetskucate != null) {
                applySkuCate(goodsGetskucate, false, false);
            }
            return;
        }
        this.updatingCity = true;
        boolean res = true;
        UserCityInfo userCityInfo = this.pendingCity;
        // cityChanged is true only when a pending city exists under a different name than the city
        // being applied.
        if (userCityInfo == null || userCityInfo.userCityInfoV1.cityName.equals(this.currentCity.userCityInfoV1.cityName)) {
            res = false;
        }
        this.cityChanged = res;
        // A pending city with code 0 gets its code by matching names in the list.
        if (res && this.pendingCity.userCityInfoV1.cityCode == 0) {
            for (CityInfoList.Province province : provinceList) {
                for (CityInfoList.City eachCity : province.cities) {
                    if (this.pendingCity.userCityInfoV1.cityName.equals(eachCity.n)) {
                        this.pendingCity.userCityInfoV1.cityCode = eachCity.cityCode;
                        // break leaves only the city loop, so a same-named city in a later
                        // province overwrites the code found earlier.
                        break;
                    }
                }
            }
        }
        // The first city whose name matches ends the method; missing code and province are filled
        // from that entry, but values already present are kept.
        for (CityInfoList.Province province : provinceList) {
            for (CityInfoList.City c : province.cities) {
                if (city.userCityInfoV1.cityName.equals(c.n)) {
                    if (city.userCityInfoV1.cityCode == 0) {
                        city.userCityInfoV1.cityCode = c.cityCode;
                    }
                    if (TextUtils.isEmpty(city.userCityInfoV1.province)) {
                        city.userCityInfoV1.province = province.n;
                    }
                    // Example: city code 310 present in the set writes true and leaves the system
                    // setting alone; absent, it writes false and also writes "63-edu-system".
                    // Without a set, neither is written.
                    Set<Integer> set = this.cityCode54Set;
                    if (set != null) {
                        boolean support = set.contains(city.userCityInfoV1.cityCode);
                        LivePreferenceUtils.set(LiveCommonPreference.KEY_LIVE_USER_SUPPORT_54_EDU_SYSTEM, support);
                        if (!support) {
                            PreferenceUtils.set(LivePreference.KEY_USER_EDUCATIONAL_SYSTEM, "63-edu-system");
                        }
                    }
                    GoodsGetskucate goodsGetskucate2 = this.skuCate;
                    if (goodsGetskucate2 != null) {
                        applySkuCate(goodsGetskucate2, false, false);
                    }
                    this.updatingCity = false;
                    return;
                }
            }
        }
        // When no city in the list matches, nothing is written and only the guard is released.
        this.updatingCity = false;
    }

    /**
     * Loads the category data for the pager from one of two sources chosen by the fromHomeActivity
     * argument.
     */
    void loadGradeData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1996, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Coming from the home activity, the saved new-home category data is used with no request;
        // the network request below runs only when nothing was saved.
        if (this.fromHomeActivity) {
            GoodsGetskucate sku = LivePreferenceUtils.getObject(LiveCommonPreference.KEY_GET_NEW_SKU_CATE, GoodsGetskucate.class);
            if (sku != null) {
                Arc.writeLogWithType("hall", 2, "HomeMain_LiveContainer", "新首页 执行 loadData, 使用保存的数据", "", "", "");
                applySkuCate(sku, false, true);
            } else {
                Arc.writeLogWithType("hall", 2, "HomeMain_LiveContainer", "新首页 执行 loadData, 请求接口, 兜底策略,正常不会走此逻辑", "", "", "");
                this.stateView.showView(SwitchListViewUtil.ViewType.LOADING_VIEW);
                GoodsGetskucate.Input input = GoodsGetskucate.Input.buildInput(1, 0, 2);
                addRequest(SwitchRequestHelper.request(getActivity(), input, new RequestSender.ResponseListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(Object response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2047, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onNewSku((GoodsGetskucate) response);
                    }

                    public void onNewSku(GoodsGetskucate sku) {
                        if (PatchProxy.proxy(new Object[]{sku}, this, changeQuickRedirect, false, 2046, new Class[]{GoodsGetskucate.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        LiveContainerFragment.this.applySkuCate(sku, false, true);
                    }
                }, new RequestSender.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 2048, new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        LiveContainerFragment.this.showNoNetwork();
                    }
                }));
            }
            return;
        }
        // The normal path shows the loading view, then receives a cached response first and the
        // network response after it.
        InputBase input2 = GoodsGetskucate.Input.buildInput(1, 0);
        this.stateView.showView(SwitchListViewUtil.ViewType.LOADING_VIEW);
        // Start time for the error report; requestStartTime is a separate clock used by
        // logRequestTime.
        final long loadStart = TimeUtils.now().getTime();
        input2.setNeedCache(true);
        this.requestStartTime = System.currentTimeMillis();
        addRequest(SwitchRequestHelper.request(getActivity(), input2, new RequestSender.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Per-request digest of the cached response, left empty when no cached copy arrived.
            String cachedJson = "";

            @Override
            public void onCacheResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2051, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleCache((GoodsGetskucate) response);
            }

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2052, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleSku((GoodsGetskucate) response);
            }

            public void handleCache(GoodsGetskucate sku) {
                if (PatchProxy.proxy(new Object[]{sku}, this, changeQuickRedirect, false, 2049, new Class[]{GoodsGetskucate.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The cached copy is applied as a cache result, so it replaces skuCate only when
                // none is set yet.
                this.cachedJson = StringUtils.digest(JsonSerializer.getInstance().toJson(sku, GoodsGetskucate.class));
                LiveContainerFragment.this.applySkuCate(sku, true, true);
            }

            // the network result is applied only when it differs from the cached one
            public void handleSku(GoodsGetskucate sku) {
                if (PatchProxy.proxy(new Object[]{sku}, this, changeQuickRedirect, false, 2050, new Class[]{GoodsGetskucate.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Example: identical cached and network payloads give equal digests, so the
                // network result is dropped and neither the timing, the click record nor the
                // stored copies are updated.
                if (TextUtils.isEmpty(this.cachedJson) || !this.cachedJson.equals(StringUtils.digest(JsonSerializer.getInstance().toJson(sku, GoodsGetskucate.class)))) {
                    LiveContainerFragment.this.logRequestTime();
                    LiveContainerFragment.this.applySkuCate(sku, false, true);
                    LiveContainerFragment.this.saveGradeClickTime(false);
                    LivePreferenceUtils.set(LiveCommonPreference.KEY_LIVE_SELL_USE_WEB_CASE, sku.webSwitch);
                    LivePreferenceUtils.set(LiveCommonPreference.KEY_GET_SKU_CATE, sku);
                }
            }
        }, new RequestSender.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(ApiResponse error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 2053, new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed request clears the static start time, reports the request and error
                // with the start time, and shows the no-network view.
                LiveContainerFragment.startTime = 0L;
                ErrorReporter.report(input2.toString(), error, loadStart);
                LiveContainerFragment.this.showNoNetwork();
            }
        }));
    }

    /**
     * Sends the time from requestStartTime, set in loadGradeData, to now as the category request
     * time.
     */
    public void logRequestTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1997, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PerformanceLogger.create().event("requestTime").page("N1").duration(System.currentTimeMillis() - this.requestStartTime).source("N1").url("/goods/na/course/getskucate").build().send();
    }

    private void loadHotWords(int gradeId) {
        if (PatchProxy.proxy(new Object[]{new Integer(gradeId)}, this, changeQuickRedirect, false, 1998, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LiveSelectTabFragment.logger.e("newSelectTab", "onResume");
        // The new home always loads hot words; otherwise they load only in the main app when the
        // category data has abTest 2.
        if (!this.newLiveHome) {
            if (!LiveApp.isMainApp()) {
                return;
            }
            GoodsGetskucate goodsGetskucate = this.skuCate;
            if (goodsGetskucate == null || goodsGetskucate.abTest != 2) {
                return;
            }
        }
        Indexhotwords.Input input = Indexhotwords.Input.buildInput("" + gradeId);
        // The response updates the search hint on whichever supported parent type hosts this
        // fragment; other parents get nothing.
        RequestSender.send(getContext(), input, new RequestSender.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2055, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onHotWords((Indexhotwords) response);
            }

            public void onHotWords(Indexhotwords indexhotwords) {
                if (PatchProxy.proxy(new Object[]{indexhotwords}, this, changeQuickRedirect, false, 2054, new Class[]{Indexhotwords.class}, Void.TYPE).isSupported) {
                    return;
                }
                LiveSelectTabFragment.logger.e("newSelectTab", new StringBuilder().append("initHotData onResponse")
                        .append(indexhotwords.hotwordList == null ? "数据为空" : "数据size:" + indexhotwords.hotwordList.size()).toString());
                if (LiveContainerFragment.this.getParentFragment() instanceof SelectCourseTabFragment) {
                    ((SelectCourseTabFragment) LiveContainerFragment.this.getParentFragment()).updateSearchHint(indexhotwords);
                } else if (LiveContainerFragment.this.getParentFragment() instanceof PadSelectCourseTabFragment) {
                    ((PadSelectCourseTabFragment) LiveContainerFragment.this.getParentFragment()).updateSearchHint(indexhotwords);
                }
            }
        }, new RequestSender.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(ApiResponse error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 2056, new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Failures are only logged with the request URL, error code and message.
                ErrorLogger.log(RequestSender.getRequestUrl(input.toString()) + "\n " + error.getErrorCode() + "  " + error.getMessage());
            }
        });
    }

    /**
     * Central step that turns category data into the pager, tab strip, grade label, search URL and
     * grade adapter; renewUI forces a pager rebuild.
     */
    void applySkuCate(GoodsGetskucate sku, boolean isCache, boolean renewUI) {
        // Returns without effect for null data or when the fragment is not added.
        if (PatchProxy.proxy(new Object[]{sku, new Byte(isCache ? (byte) 1 : (byte) 0), new Byte(renewUI ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1999, new Class[]{GoodsGetskucate.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported || sku == null || !isAdded()) {
            return;
        }
        // a cached result never replaces data that is already shown
        this.skuCate = (isCache && this.skuCate != null) ? this.skuCate : sku;
        // The JSON is stored only once per key, by the first non-cached result; onDestroy removes
        // the key so the next instance stores it again.
        if (!isCache && !MemoryCache.getInstance().containsKey("key_select_grade_sku_cate_json")) {
            MemoryCache.getInstance().put("key_select_grade_sku_cate_json", GsonUtil.getGson().toJson(this.skuCate));
        }
        // Only non-cached data updates the cart dot and shows the parent's top view; the parent is
        // then used as both a SelectCourseTabFragment and a LiveSelectTabFragment.
        if (!isCache && (getParentFragment() instanceof SelectCourseTabFragment)) {
            ((SelectCourseTabFragment) getParentFragment()).setCartDotVisibility(this.skuCate.abTest);
            ((LiveSelectTabFragment) getParentFragment()).setTopViewVisible(true);
        }
        this.stateView.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
        // The grade list comes from the sku argument, while the adapter, search URL and cart use
        // this.skuCate; they differ only when cached data arrives after other data was accepted.
        GoodsGetskucate.CateList cateList = GradeDialogHelper.getCateList(sku);
        int oldGradeId = this.gradeId;
        // The normalization rule lives in GradeDialogHelper; if the id changes, the new grade is
        // pushed through updateGrade below.
        this.gradeId = GradeDialogHelper.normalizeGradeId(oldGradeId);
        GoodsGetskucate.CateList.XuebuListItem.GradeListItem gradeItem = GradeDialogHelper.findGradeItem(this.gradeId, cateList);
        // A grade missing from the list becomes a "其他" item carrying the current id.
        if (gradeItem == null) {
            gradeItem = new GoodsGetskucate.CateList.XuebuListItem.GradeListItem();
            gradeItem.gradeName = "其他";
            gradeItem.gradeId = this.gradeId;
        }
        if (oldGradeId != this.gradeId && gradeItem != null) {
            updateGrade(gradeItem.gradeId, gradeItem.gradeName);
        }
        // The pager is rebuilt only when asked or when the grade changed; the tab strip follows
        // the new pager.
        if (renewUI || oldGradeId != this.gradeId) {
            this.pagerAdapter.setGradeData(this.gradeId, gradeItem, this.newLiveHome, this.fromHomeActivity);
            this.viewPager.setAdapter(this.pagerAdapter);
            this.viewPager.setOffscreenPageLimit(0);
            this.tabStrip.setViewPager(this.viewPager);
            // The tab strip is hidden when the grade has no
            // subjects.
            this.tabStrip.setVisibility((gradeItem == null || gradeItem.subjectList == null || gradeItem.subjectList.size() < 1) ? View.GONE : View.VISIBLE);
        }
        // A new adapter is created on every call, so the native grade dialog always lists the
        // latest data.
        this.xuebuAdapter = new LiveSelectXuebuAdapter(getActivity());
        this.xuebuAdapter.setOnGradeSelectListener(this);
        this.xuebuAdapter.setData(this.skuCate);
        LiveSelectTabFragment fragment = (LiveSelectTabFragment) getParentFragment();
        if (gradeItem != null && gradeItem.subjectList.size() != 0) {
            // A stored subject id is matched by position in the grade's subject list; with no
            // match, the pager keeps its current page.
            if (this.subjectId != 0) {
                for (int i = 0; i < gradeItem.subjectList.size(); i++) {
                    if (this.subjectId == gradeItem.subjectList.get(i).subjectId) {
                        this.viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
            // A "不限" grade only updates the label; any other grade also takes its id from the list
            // item.
            if ("不限".equals(gradeItem.gradeName)) {
                if (fragment != null) {
                    fragment.setGradeText(gradeItem.gradeName, this.gradeId);
                }
            } else {
                // gradeName is not overwritten while grade setting is skipped, so the fixed "set
                // grade" label from the skip path stays on screen.
                if (!ServiceProvider.getService(GradeSkipSetting.class).isSkipped()) {
                    this.gradeName = gradeItem.gradeName;
                }
                this.gradeId = gradeItem.gradeId;
                if (fragment != null) {
                    fragment.setGradeText(gradeItem.gradeName, this.gradeId);
                }
            }
            // Refreshes the "graID" cache only when the id actually changed in this call.
            if (this.gradeId != gradeItem.gradeId) {
                this.gradeId = gradeItem.gradeId;
                MemoryCache.getInstance().put("graID", "" + this.gradeId);
            }
            if (!TextUtils.isEmpty(this.skuCate.searchUrl)) {
                ((LiveSelectTabFragment) getParentFragment()).setSearchUrlValue(this.skuCate.searchUrl + this.gradeId);
            }
            ((LiveSelectTabFragment) getParentFragment()).updateCartDot(this.skuCate.shoppingCartUrl);
            // The navigator receives the cart URL and is asked to open the live entry every time
            // data with subjects is applied.
            ServiceProvider.getService(LiveNavigator.class).openUrlIn(this.skuCate.shoppingCartUrl, getActivity());
            ServiceProvider.getService(LiveNavigator.class).openLive(getActivity());
            UserCityInfo info = this.currentCity;
            if (info != null) {
                updateParentCity(info.userCityInfoV1.cityName);
            }
            if (fragment != null) {
                fragment.setBubbleInfo(sku.bubbleInfo);
            }
            return;
        }
        // A grade with no subjects gets the label "学前班" for id 61 and "其他" otherwise, and a white
        // empty view replaces the pager.
        if (fragment != null) {
            int newGrade = this.gradeId;
            if (newGrade == 61) {
                fragment.setGradeText("学前班", newGrade);
            } else {
                fragment.setGradeText("其他", newGrade);
            }
        }
        View emptyView2 = LayoutInflater.from(getContext()).inflate(R.layout.live_common_layout_listview_empty, null);
        emptyView2.setBackgroundColor(getResources().getColor(android.R.color.white));
        this.stateView.showView(SwitchListViewUtil.ViewType.EMPTY_VIEW, emptyView2);
    }

    /**
     * Posts a BubbleState, which this fragment's own subscriber may turn into the grade dialog,
     * and marks the main-page prompt as shown.
     */
    public void saveGradeSetting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2000, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dismissed is false and shown follows the category data's bubble flag, defaulting to
        // false without bubble info.
        BubbleState bubbleState = new BubbleState();
        bubbleState.dismissed = false;
        if (this.skuCate.bubbleInfo != null) {
            bubbleState.shown = this.skuCate.bubbleInfo.isNeedBubble;
        }
        EventBusClient.post(bubbleState);
        // With this flag set, onCreate no longer turns showGradeSelect on.
        LivePreferenceUtils.set(LiveCommonPreference.KEY_LIVE_SHOW_MAIN_PAGE_SELECT_GRADE, true);
        this.showGradeSelect = false;
    }

    /**
     * Shows the city name in the parent with the new grade selection and hides it otherwise; it
     * does nothing without a parent fragment.
     */
    void updateParentCity(String city) {
        LiveSelectTabFragment fragment;
        if (PatchProxy.proxy(new Object[]{city}, this, changeQuickRedirect, false, 2001, new Class[]{String.class}, Void.TYPE).isSupported || (fragment = (LiveSelectTabFragment) getParentFragment()) == null) {
            return;
        }
        if (GradeDialogHelper.isNewGradeSelect()) {
            fragment.showCityText(city);
        } else {
            fragment.hideCityText();
        }
    }

    /**
     * Closes only the dialog manager's dialog; the web dialog and the stored native dialog are
     * left open.
     */
    public void dismissGradeDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2002, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DialogBuilder dialogBuilder = this.dialogManager;
        if (dialogBuilder != null && dialogBuilder.isShowing()) {
            this.dialogManager.dismiss();
        }
    }

    /**
     * Shows the location prompt at most once per change, because the flag is cleared even when no
     * dialog is shown.
     */
    public void applyPendingCity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2003, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.cityChanged) {
            showLocationChangedDialog(this.pendingCity, this.currentCity);
        }
        this.cityChanged = false;
    }

    private void showLocationChangedDialog(UserCityInfo cityInfo, UserCityInfo currentCity2) {
        if (PatchProxy.proxy(new Object[]{cityInfo, currentCity2}, this, changeQuickRedirect, false, 2004, new Class[]{UserCityInfo.class, UserCityInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The message names the located city first and the current city second; the dialog cannot
        // be cancelled, so one of its two buttons must close it.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_location_changed, null);
        ((TextView) contentView.findViewById(R.id.content)).setText("当前定位到您在" + cityInfo.userCityInfoV1.cityName + "，\n是否继续浏览" + currentCity2.userCityInfoV1.cityName);
        contentView.findViewById(R.id.ignore).setOnClickListener(clicked -> onIgnoreLocation(clicked));
        contentView.findViewById(R.id.change).setOnClickListener(clicked -> onChangeLocation(cityInfo, clicked));
        this.dialogManager.viewDialog(getActivity()).view(contentView).cancelable(false).canceledOnTouchOutside(false).show();
    }

    /**
     * Clearing pendingCity keeps the next applyCityList from reporting a change.
     */
    private void onIgnoreLocation(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2017, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.pendingCity = null;
        this.dialogManager.dismiss();
    }

    /**
     * Switches to the located city, then closes the dialog.
     */
    private void onChangeLocation(UserCityInfo cityInfo, View view) {
        if (PatchProxy.proxy(new Object[]{cityInfo, view}, this, changeQuickRedirect, false, 2016, new Class[]{UserCityInfo.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        updateUserCity(cityInfo);
        this.dialogManager.dismiss();
    }

    /**
     * Saves and applies a chosen city; it does nothing until the province list and category data
     * are loaded.
     */
    private void updateUserCity(final UserCityInfo cityInfo) {
        if (PatchProxy.proxy(new Object[]{cityInfo}, this, changeQuickRedirect, false, 2005, new Class[]{UserCityInfo.class}, Void.TYPE).isSupported || this.provinceList == null || this.skuCate == null) {
            return;
        }
        // A city code outside the set writes "63-edu-system"; the set is filled together with
        // provinceList, so it is present here.
        if (!this.cityCode54Set.contains(cityInfo.userCityInfoV1.cityCode)) {
            PreferenceUtils.set(LivePreference.KEY_USER_EDUCATIONAL_SYSTEM, "63-edu-system");
        }
        // Logged in, the city is saved and applied only after the server answers with res "1";
        // failures are ignored, leaving the old city.
        if (LiveApp.getInstance().isLogin()) {
            UpdateUserCityInfo.Input input = UpdateUserCityInfo.Input.buildInput(cityInfo.userCityInfoV1.cityCode, cityInfo.userCityInfoV1.cityName, cityInfo.userCityInfoV1.province);
            addRequest(SwitchRequestHelper.request(getActivity(), input, new RequestSender.ResponseListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Object response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2058, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    onUpdated((UpdateUserCityInfo) response);
                }

                public void onUpdated(UpdateUserCityInfo updated) {
                    if (PatchProxy.proxy(new Object[]{updated}, this, changeQuickRedirect, false, 2057, new Class[]{UpdateUserCityInfo.class}, Void.TYPE).isSupported || updated == null || !updated.res.equals("1")) {
                        return;
                    }
                    LiveContainerFragment.this.saveSchoolCity(cityInfo.userCityInfoV1.cityName, cityInfo.userCityInfoV1.cityCode);
                    LiveContainerFragment liveContainerFragment = LiveContainerFragment.this;
                    liveContainerFragment.applyCityList(cityInfo, liveContainerFragment.provinceList);
                }
            }, new RequestSender.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(ApiResponse error) {
                }
            }));
            return;
        }
        // Guests save and apply the city locally at once.
        saveSchoolCity(cityInfo.userCityInfoV1.cityName, cityInfo.userCityInfoV1.cityCode);
        applyCityList(cityInfo, this.provinceList);
    }

    /**
     * Writes the two preferences read back by requestLocation and refreshCityInfo.
     */
    private void saveSchoolCity(String cityName, int cityCode) {
        if (PatchProxy.proxy(new Object[]{cityName, new Integer(cityCode)}, this, changeQuickRedirect, false, 2006, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PreferenceUtils.set(LivePreference.KEY_USER_SCHOOL_CITY, cityName);
        PreferenceUtils.set(LivePreference.KEY_USER_SCHOOL_CITY_ID, cityCode);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2007, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        // Only the helper is released; rootView is kept so onCreateView can reuse it.
        UtilHelper helper = this.utilHelper;
        if (helper != null) {
            helper.release();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2008, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Removing the cached JSON lets the next instance's first network result store it again.
        MemoryCache.getInstance().remove("key_select_grade_sku_cate_json");
        // Clears the refresh task, the location timeout, pending grade messages and delayed grade
        // events, then leaves the event bus.
        this.handler.removeCallbacks(this.refreshTask);
        this.handler.removeCallbacksAndMessages(null);
        EventBusClient.unregister(this);
    }

    private void loadCartNum() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2009, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Logged-in users get the cart count from the server; guests get 0 posted at once. Request
        // failures post nothing.
        if (LiveApp.getInstance().isLogin()) {
            GoodsNaCartNum.Input input = GoodsNaCartNum.Input.buildInput();
            // This request is not passed to addRequest, unlike the other requests here.
            SwitchRequestHelper.request(getActivity(), input, new RequestSender.ResponseListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Object response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2060, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    onCartNum((GoodsNaCartNum) response);
                }

                public void onCartNum(GoodsNaCartNum cartNum) {
                    if (PatchProxy.proxy(new Object[]{cartNum}, this, changeQuickRedirect, false, 2059, new Class[]{GoodsNaCartNum.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    EventBusClient.post(new SelectTabModel.TextCount("购物车", cartNum.cartNum));
                }
            }, new RequestSender.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(ApiResponse error) {
                }
            });
        } else {
            EventBusClient.post(new SelectTabModel.TextCount("购物车", 0));
        }
    }

    /**
     * Opens the self video screen with the course, title, video and cover taken from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playVideo(YiKeViewHolder.PlayVideoEvent videoEvent) {
        if (PatchProxy.proxy(new Object[]{videoEvent}, this, changeQuickRedirect, false, 2010, new Class[]{YiKeViewHolder.PlayVideoEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        startActivity(SelfVideoActivity.createIntent(getContext(), "in_sy_experience_sell_", "ori_sy_bankecard_sell_", "TYPE_MAIN_VIDEO_BLOCK", videoEvent.courseId, videoEvent.title, videoEvent.videoUrl, videoEvent.coverUrl));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeGradeAndSubject(GradeChange event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 2011, new Class[]{GradeChange.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stores the event and applies it 200 ms later through handler message 1.
        this.pendingGradeChange = event;
        this.handler.sendEmptyMessageDelayed(1, 200L);
    }

    /**
     * Grade and city status sent back from the grade web dialog. A skipGrade of 1 marks the
     * grade skipped; otherwise any positive gradeId clears that.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSelectGrade(GradeStatusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 2012, new Class[]{GradeStatusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The whole event is logged as JSON before any field is used.
        LiveContainerFragment.logger.e("feStatusChage", GsonUtil.getGson().toJson(event));
        // A skip launches with the current grade id; a positive grade clears the skip; a zero or
        // negative grade leaves the skip setting unchanged.
        if (event.skipGrade == 1) {
            ServiceProvider.getService(GradeSkipSetting.class).setSkipped(true);
            ServiceProvider.getService(Launcher.class).launch(getActivity(), this.gradeId, null);
        } else if (event.gradeId > 0) {
            ServiceProvider.getService(GradeSkipSetting.class).setSkipped(false);
        }
        // Clearing the city blanks the event's city fields, so the branch below saves an empty
        // city with code 0.
        if (event.clearCity == 1) {
            event.cityName = "";
            event.province = "";
            event.cityCode = 0;
            ServiceProvider.getService(EventSink.class).logEvent(0, "");
        }
        if (event.support54 != null) {
            LivePreferenceUtils.set(LiveCommonPreference.KEY_LIVE_USER_SUPPORT_54_EDU_SYSTEM, event.support54.booleanValue());
        }
        // An eduSystem of -1 leaves the setting alone; 1 writes "63-edu-system" and any other
        // value, for example 0, writes "54-edu-system".
        if (event.eduSystem != -1) {
            PreferenceUtils.set(LivePreference.KEY_USER_EDUCATIONAL_SYSTEM, event.eduSystem == 1 ? "63-edu-system" : "54-edu-system");
        }
        // Written on every event; only the value 1 counts as true.
        PreferenceUtils.set(LivePreference.KEY_USER_MIX_EDUCATIONAL_SYSTEM, event.mixEduSystem == 1);
        // The city is saved when none is held, when a non-zero code differs from the current one,
        // or when clearing was requested.
        if (this.currentCity == null || (event.cityCode != 0 && event.cityCode != this.currentCity.userCityInfoV1.cityCode) || event.clearCity == 1) {
            if (LiveApp.getInstance().isLogin()) {
                // Logged in, the school city is saved before the server answers, but currentCity
                // and the label change only on res "1".
                saveSchoolCity(event.cityName, event.cityCode);
                UpdateUserCityInfo.Input input = UpdateUserCityInfo.Input.buildInput(event.cityCode, event.cityName, event.province);
                addRequest(SwitchRequestHelper.request(getActivity(), input, new RequestSender.ResponseListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(Object response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2064, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onUpdated((UpdateUserCityInfo) response);
                    }

                    public void onUpdated(UpdateUserCityInfo updated) {
                        if (PatchProxy.proxy(new Object[]{updated}, this, changeQuickRedirect, false, 2063, new Class[]{UpdateUserCityInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (updated != null && updated.res.equals("1")) {
                            LiveContainerFragment.this.updateParentCity(event.cityName);
                            LiveContainerFragment.this.currentCity = LiveContainerFragment.this.buildUserCityInfo(event.cityName, event.cityCode, event.province);
                            // A confirmed city update without a grade restarts the timer.
                            if (event.gradeId == 0) {
                                ServiceProvider.getService(TimerControl.class).start();
                            }
                        }
                    }
                }, new RequestSender.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(ApiResponse error) {
                    }
                }));
            } else {
                // Guests update the city, its label and the saved school city immediately.
                this.currentCity = buildUserCityInfo(event.cityName, event.cityCode, event.province);
                updateParentCity(event.cityName);
                saveSchoolCity(event.cityName, event.cityCode);
            }
        }
        // A skip sets the fixed label; otherwise a non-zero grade is applied after 200 ms through
        // updateGrade.
        if (event.skipGrade == 1) {
            this.gradeName = "设置年级";
            selectParentTab();
        } else if (event.gradeId != 0) {
            this.handler.postDelayed(() -> handleGradeEvent(event), 200L);
        }
        // Dialogs close only when the event asks for it.
        if (event.dismissDialog == 1) {
            dismissDialogs();
        }
        // Called with true after every event, whether or not the grade changed.
        saveGradeClickTime(true);
    }

    /**
     * Runs on the handler 200 ms after updateSelectGrade, applying the event's grade id and name.
     */
    private void handleGradeEvent(GradeStatusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 2015, new Class[]{GradeStatusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        updateGrade(event.gradeId, event.gradeName);
    }

    /**
     * Keeps a per-live-session note of a grade click, used for bubble tips, but only while a user
     * is logged in. The key is the start time followed by "GradeClick", so start time 1700
     * gives "1700GradeClick".
     */
    private void saveGradeClickTime(boolean fromUserSelect) {
        if (PatchProxy.proxy(new Object[]{new Byte(fromUserSelect ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2013, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (ServiceProvider.getService(LoginController.class).isLogin()) {
            logger.i("saveGradeClickTime", "fromUser:" + fromUserSelect);
            // One key per login session start time, stored in a map in preferences; a missing map
            // reads as null.
            String key = ServiceProvider.getService(LoginController.class).getStartTime() + "GradeClick";
            HashMap timesmap = LivePreferenceUtils.getObject(LiveCommonPreference.KEY_LIVE_BUBBLE_TIPS, HashMap.class);
            // While the category data asks for a bubble, only user selections write the value 1.0;
            // data loads leave the map unchanged.
            if (this.skuCate.bubbleInfo != null && this.skuCate.bubbleInfo.isNeedBubble) {
                if (fromUserSelect) {
                    if (timesmap == null) {
                        timesmap = new HashMap<>();
                    }
                    timesmap.put(key, 1.0);
                    LivePreferenceUtils.set(LiveCommonPreference.KEY_LIVE_BUBBLE_TIPS, timesmap);
                    logger.i("saveGradeClickTime", "保存年级切换记录");
                }
            } else if (timesmap != null) {
                // Without a bubble, the session's key is removed whenever a map exists, whatever
                // the call source.
                timesmap.remove(key);
                LivePreferenceUtils.set(LiveCommonPreference.KEY_LIVE_BUBBLE_TIPS, timesmap);
                logger.i("saveGradeClickTime", "清除年级切换记录");
            }
        }
    }

    /**
     * Shows the no-network view with the shared refresh button and hides the parent's top view
     * when the parent is a SelectCourseTabFragment.
     */
    public void showNoNetwork() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2014, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.stateView.showErrorView(SwitchListViewUtil.ViewType.NO_NETWORK_VIEW, this.errorView, this.refreshButton);
        if (getParentFragment() instanceof SelectCourseTabFragment) {
            ((LiveSelectTabFragment) getParentFragment()).setTopViewVisible(false);
        }
    }

    /**
     * Scroll callbacks are required by the page listener interface; only onPageSelected acts.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
