/*
 * Hands out one activity-scoped view model per FragmentActivity, whose registerFunctionData
 * LiveData lets the parts of that activity share BleRegisterNotify values. Callers use the static
 * get, which forwards to the Companion. It returns null instead of a view model when the activity
 * is null or its fragment manager is already destroyed.
 */
package com.dradenor.ble.bean;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class BleViewModel extends AndroidViewModel {
    public static final Companion Companion = new Companion(null);
    /**
     * Created once per view model, so every observer of the same activity's instance sees the same
     * posted values.
     */
    private final MutableLiveData<BleRegisterNotify> registerFunctionData = new MutableLiveData<>();

    public final MutableLiveData<BleRegisterNotify> getRegisterFunctionData() {
        return registerFunctionData;
    }

    public BleViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    @Metadata
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final BleViewModel get(FragmentActivity activity) {
            if (activity == null) {
                return null;
            }
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "activity.supportFragmentManager");
            // Returns null rather than asking the provider for a view model from an activity whose
            // fragment manager is already destroyed.
            if (fragmentManager.isDestroyed()) {
                return null;
            }
            // The provider is keyed on the activity, so repeated calls with the same live activity
            // return the same instance.
            return ViewModelProviders.of(activity).get(BleViewModel.class);
        }
    }

    public static final BleViewModel get(FragmentActivity activity) {
        return Companion.get(activity);
    }

}
