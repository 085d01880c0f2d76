package com.syronix.airclass.services.in.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

/** The last location the system knows, when the app may read it. */
public class LocationServiceImpl implements ILocationService {
    @Override
    public void requestLocation(Activity activity, String reason, LocationCallback callback) {
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callback.cancel();
            return;
        }
        callback.confirm();
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location location = manager == null ? null : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location == null) {
            callback.cancel();
            return;
        }
        callback.onLocation("{\"offset\":" + location.getLongitude() + ",\"ratio\":" + location.getLatitude() + "}");
    }
}
