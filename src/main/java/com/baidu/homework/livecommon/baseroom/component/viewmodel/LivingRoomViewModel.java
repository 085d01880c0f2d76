/*
 * Holds the live-room page state that components share, as LiveData fields on one AndroidViewModel
 * per activity. getInstance goes through ViewModelProviders, so all components of the same
 * FragmentActivity read and write the same objects. The static helpers isRoomActive, isStatusMatch
 * and isFastMode get the model from a Context and read it once. Boolean flags use the nested
 * BooleanMutableLiveData so that an unset flag reads as false; the other fields start unset and
 * read null until something is posted.
 */
package com.baidu.homework.livecommon.baseroom.component.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.util.ActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Description:直播页面共享的ViewModel
 */
public class LivingRoomViewModel extends AndroidViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Taken from the app's clock when the model is built, which happens once per activity scope.
     */
    private long createTime = LiveApp.getInstance().getCurrentTime();

    /**
     * Inside this class, BooleanMutableLiveData names the nested class declared below, not the one
     * of the same name in this package.
     */
    public MutableLiveData<Boolean> isFullScreen = new BooleanMutableLiveData();
    public MutableLiveData<Boolean> isMuted = new BooleanMutableLiveData();
    public MutableLiveData<Boolean> isInClass = new BooleanMutableLiveData();
    /** The fast mode that the control bar switches: the same data as isInClass, which the bar writes. */
    public MutableLiveData<Boolean> fastModeState = isInClass;
    /** The answer to the camera permission asked for during the room (true: granted). */
    public MutableLiveData<Boolean> cameraPermissionResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> isVideoVisible = new BooleanMutableLiveData();
    /** True while the student answers an interaction. */
    public MutableLiveData<Boolean> isInteracting = new BooleanMutableLiveData();

    public enum DisplayMode {
        normal, half, full;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * A plain MutableLiveData, so it reads null until a mode is set; the same holds for duration,
     * currentPage and the status fields.
     */
    public MutableLiveData<DisplayMode> displayMode = new MutableLiveData<>();

    public MutableLiveData<Long> duration = new MutableLiveData<>();

    @Deprecated
    public MutableLiveData<Long> lastTimestamp = new MutableLiveData<>();

    public MutableLiveData<Boolean> isPaused = new BooleanMutableLiveData();

    public MutableLiveData<Integer> currentPage = new MutableLiveData<>();

    /**
     * Declared with the raw RoomStatus type, so readers cast teacherValue and studentValue
     * themselves.
     */
    public MutableLiveData<RoomStatus> teacherStatus = new MutableLiveData<>();

    public MutableLiveData<RoomStatus> currentStatus = new MutableLiveData<>();

    public MutableLiveData<RoomStatus> studentStatus = new MutableLiveData<>();

    public MutableLiveData<RoomStatus> signalStatus = new MutableLiveData<>();

    public MutableLiveData<Boolean> isMicOn = new BooleanMutableLiveData();

    public LivingRoomViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Generic holder for who is active and a value per role; the field types are chosen by the
     * code that creates it.
     */
    public static class RoomStatus<STATUS_TEACHER, STATUS_STUDENT> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public boolean isActive = false;
        public String userId;
        public STATUS_TEACHER teacherValue;
        public STATUS_STUDENT studentValue;

        /**
         * Returns a new status with isActive false and every other field null; the type parameters
         * are inferred at the call site.
         */
        public static <STATUS_TEACHER, STATUS_STUDENT> RoomStatus<STATUS_TEACHER, STATUS_STUDENT> create() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12141, new Class[0], RoomStatus.class);
            if (patchProxyResult.isSupported) {
                return (RoomStatus) patchProxyResult.result;
            }
            return new RoomStatus();
        }
    }

    public static boolean isRoomActive(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12134, new Class[]{Context.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // ActivityUtils.getActivity turns the context into its activity, which must be a
        // FragmentActivity for the cast to pass. isInClass uses the nested BooleanMutableLiveData,
        // so getValue never gives null here.
        MutableLiveData<Boolean> isInClass = getInstance((FragmentActivity) ActivityUtils.getActivity(context)).isInClass;
        if (isInClass != null) {
            return isInClass.getValue().booleanValue();
        }
        return false;
    }

    public static boolean isStatusMatch(Context context, String userId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, userId}, null, changeQuickRedirect, true, 12135, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Unlike isRoomActive, the context is cast directly, so it must itself be a
        // FragmentActivity.
        RoomStatus value = getInstance((FragmentActivity) context).currentStatus.getValue();
        // All four conditions must hold: for userId "42" and an active currentStatus with userId
        // "42" the result is true; an empty userId, no status, an inactive status or another id
        // gives false.
        return !TextUtils.isEmpty(userId) && value != null && value.isActive && userId.equals(value.userId);
    }


    /** Whether the room of this page is in fast mode. */
    public static boolean isFastMode(Context context) {
        // fastModeState is the same object as isInClass, so this reads the same value that
        // isRoomActive reads.
        return getInstance((FragmentActivity) ActivityUtils.getActivity(context)).fastModeState.getValue();
    }

    public static LivingRoomViewModel getInstance(FragmentActivity activity) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 12136, new Class[]{FragmentActivity.class}, LivingRoomViewModel.class);
        if (patchProxyResult.isSupported) {
            return (LivingRoomViewModel) patchProxyResult.result;
        }
        // ViewModelProviders keeps one instance per activity, so repeated calls for the same
        // activity return the same model while the activity's store is alive.
        return ViewModelProviders.of(activity).get(LivingRoomViewModel.class);
    }

    public static class BooleanMutableLiveData extends MutableLiveData {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The private constructor lets only the enclosing model create these flags.
         */
        private BooleanMutableLiveData() {
        }

        @Nullable
        @Override
        public Object getValue() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12138, new Class[0], Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
            return getBooleanValue();
        }

        public Boolean getBooleanValue() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12137, new Class[0], Boolean.class);
            if (patchProxyResult.isSupported) {
                return (Boolean) patchProxyResult.result;
            }
            Boolean value = (Boolean) super.getValue();
            if (value == null || !value) {
                return false;
            }
            return true;
        }
    }
}
