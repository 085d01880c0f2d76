package com.syronix.airclass.services.in.location;

import android.app.Activity;

/** The device's location, asked for once by a screen. */
public interface ILocationService {
    interface LocationCallback {
        /** The user allowed locating. */
        void confirm();

        /** No location: not allowed or not known. */
        void cancel();

        /** The location, as a JSON text {"offset": longitude, "ratio": latitude}. */
        void onLocation(Object location);
    }

    void requestLocation(Activity activity, String reason, LocationCallback callback);

    /** Asked for by a fragment: its activity asks. */
    default void requestLocation(Activity activity, Object owner, LocationCallback callback) {
        requestLocation(activity != null ? activity : ((androidx.fragment.app.Fragment) owner).getActivity(), "", callback);
    }
}
