/*
 * Holds the main page's shared UI state as ten MutableLiveData streams and fills three of them
 * from network requests: the course outline, the app upgrade result and the capsule data. A
 * successful outline is first saved to DataStorage, then published, and on non-tablet devices its
 * score and jump URLs are then posted to the event bus through updateTopTitlebarData. The
 * remaining seven streams are only created here and handed out by getters as MutableLiveData, so
 * callers can both write and observe them.
 */
package com.dradenor.yike.home.gtc.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.baidu.homework.activity.live.update.AppRequestUpdateInfo;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.Callback;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.StuinclassCourseOutline;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.eventbus.core.EventBusClient;
import com.baidu.homework.eventbus.core.CardCountDownEvent;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.baidu.homework.selecttab.SelectTabCourseModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.datastorage.DataStorage;
import com.dradenor.yike.home.gtc.bean.CapsuleData;
import com.dradenor.yike.home.gtc.bean.MainGTCClickedCardBean;
import com.dradenor.yike.home.gtc.bean.MainGTCCourseListData;
import com.dradenor.yike.home.gtc.model.MainGTCCallback;
import com.dradenor.yike.home.gtc.model.MainGTCReposity;
import com.dradenor.yike.preference.LiveTeachingSeniorPreference;

public class MainGTCViewModel extends ViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "MainGTCViewModel";

    /**
     * Null after a failed outline request.
     */
    private MutableLiveData<StuinclassCourseOutline> outlineLiveData = new MutableLiveData<>();

    /**
     * True when the upgrade-info callback gets no NetError, false otherwise.
     */
    private MutableLiveData<Boolean> appUpgradeLiveData = new MutableLiveData<>();

    private MutableLiveData<CapsuleData> mCapsuleDataLiveData = new MutableLiveData<>();

    private MutableLiveData<Boolean> mSelectResetLiveData = new MutableLiveData<>();

    private MutableLiveData<MainGTCCourseListData.OutlineInfo> mListOutlineLiveData = new MutableLiveData<>();

    private MutableLiveData<Boolean> mTabGuideLiveData = new MutableLiveData<>();

    private MutableLiveData<String> mOnTheAirTipLiveData = new MutableLiveData<>();

    private MutableLiveData<MainGTCClickedCardBean> mClickedCardLiveData = new MutableLiveData<>();

    private MutableLiveData<Boolean> mListRefreshLiveData = new MutableLiveData<>();

    private MutableLiveData<Boolean> mCapsuleShowLiveData = new MutableLiveData<>();

    /**
     * Passes the caller-built input to the repository unchanged; the outline arrives later through
     * the callback.
     */
    public void requestOutlineData(InputBase base) {
        if (PatchProxy.proxy(new Object[]{base}, this, changeQuickRedirect, false, 35502, new Class[]{InputBase.class}, Void.TYPE).isSupported) {
            return;
        }
        MainGTCReposity.getInstance().requestOutlineData(base, new MainGTCCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(StuinclassCourseOutline stuinclassCourseOutline) {
                if (PatchProxy.proxy(new Object[]{stuinclassCourseOutline}, this, changeQuickRedirect, false, 35506, new Class[]{StuinclassCourseOutline.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The cache info is stored before setValue, so an observer notified synchronously
                // by setValue can already read the new value from DataStorage.
                DataStorage.put(LiveTeachingSeniorPreference.STORAGE_SET_GOTO_COURSE_CACHE_INFO, stuinclassCourseOutline.localCacheInfo);
                MainGTCViewModel.this.outlineLiveData.setValue(stuinclassCourseOutline);
                // Tablets stop here and get no title bar events; other devices go on to
                // updateTopTitlebarData.
                if (DimenUtil.isTablet(AppContext.getContext())) {
                    return;
                }
                // Both outline parts must be non-null and show must be numeric, because
                // updateTopTitlebarData dereferences and parses them.
                MainGTCViewModel.this.updateTopTitlebarData(stuinclassCourseOutline.outlineUseScore, stuinclassCourseOutline.outlineJumpUrl);
            }

            @Override
            public void onFailed(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 35507, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failure publishes null and leaves the previously stored cache info in
                // DataStorage untouched.
                MainGTCViewModel.this.outlineLiveData.setValue(null);
            }

            @Override
            public void onSuccess(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 35508, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onSuccess((StuinclassCourseOutline) result);
            }
        });
    }

    /**
     * Posts the same three events as the list view model's method of this name: a score item shown
     * only when show parses to 1, then the timetable URL under code 48 and the local video URL
     * under code 52.
     */
    public void updateTopTitlebarData(StuinclassCourseOutline.OutlineUseScore outlineUseScore, StuinclassCourseOutline.OutlineJumpUrl outlineJumpUrl) {
        if (PatchProxy.proxy(new Object[]{outlineUseScore, outlineJumpUrl}, this, changeQuickRedirect, false, 35503, new Class[]{StuinclassCourseOutline.OutlineUseScore.class, StuinclassCourseOutline.OutlineJumpUrl.class}, Void.TYPE).isSupported) {
            return;
        }
        EventBusClient.post(new SelectTabCourseModel.ScoreItem("学分", Integer.parseInt(outlineUseScore.show) == 1, outlineUseScore.url, outlineUseScore.icon, outlineUseScore.text));
        EventBusClient.post(new CardCountDownEvent<>(48, outlineJumpUrl.timetableUrl));
        EventBusClient.post(new CardCountDownEvent<>(52, outlineJumpUrl.localVideoUrl));
    }

    public void requestAppUpgradeInfo(String source) {
        if (PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 35504, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only source is passed, and the other three arguments are null; the callback receives
        // just a NetError, so the stream records success or failure and nothing else.
        AppRequestUpdateInfo.requestAppUpgradeInfo(source, null, null, null, new Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void callback(NetError netError) {
                if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 35509, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (netError == null) {
                    MainGTCViewModel.this.appUpgradeLiveData.setValue(true);
                } else {
                    MainGTCViewModel.this.appUpgradeLiveData.setValue(false);
                }
            }

            @Override
            public void callback(Object netError) {
                if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 35510, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Bridges the untyped callback to the NetError overload; a null argument passes
                // the cast and counts as success.
                callback((NetError) netError);
            }
        });
    }

    public void requestCapsuleData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35505, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // buildInput takes no parameters, so every call asks for the same capsule data.
        MainGTCReposity.getInstance().requestCapsuleData(CapsuleData.Input.buildInput(), new MainGTCCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(CapsuleData capsuleData) {
                if (PatchProxy.proxy(new Object[]{capsuleData}, this, changeQuickRedirect, false, 35511, new Class[]{CapsuleData.class}, Void.TYPE).isSupported) {
                    return;
                }
                MainGTCViewModel.this.mCapsuleDataLiveData.setValue(capsuleData);
            }

            @Override
            public void onFailed(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 35512, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Failure publishes null, the same convention as the outline stream.
                MainGTCViewModel.this.mCapsuleDataLiveData.setValue(null);
            }

            @Override
            public void onSuccess(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 35513, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The cast expects CapsuleData; any other type throws ClassCastException.
                onSuccess((CapsuleData) result);
            }
        });
    }

    /**
     * Unlike MainGTCListViewModel, these getters return MutableLiveData, so callers can set values
     * as well as observe them.
     */
    public MutableLiveData<StuinclassCourseOutline> getOutlineLiveData() {
        return this.outlineLiveData;
    }

    public MutableLiveData<Boolean> getAppUpgradeLiveData() {
        return this.appUpgradeLiveData;
    }

    public MutableLiveData<CapsuleData> getCapsuleDataLiveData() {
        return this.mCapsuleDataLiveData;
    }

    public MutableLiveData<Boolean> getSelectResetLiveData() {
        return this.mSelectResetLiveData;
    }

    public MutableLiveData<MainGTCCourseListData.OutlineInfo> getListOutlineLiveData() {
        return this.mListOutlineLiveData;
    }

    public MutableLiveData<Boolean> getTabGuideLiveData() {
        return this.mTabGuideLiveData;
    }

    public MutableLiveData<String> getOnTheAirTipLiveData() {
        return this.mOnTheAirTipLiveData;
    }

    public MutableLiveData<MainGTCClickedCardBean> getClickedCardLiveData() {
        return this.mClickedCardLiveData;
    }

    public MutableLiveData<Boolean> getOnListRefreshLiveData() {
        return this.mListRefreshLiveData;
    }

    public MutableLiveData<Boolean> getCapsuleShowLiveData() {
        return this.mCapsuleShowLiveData;
    }
}
