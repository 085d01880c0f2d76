package com.syronix.airclass.services.abs;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

/** A service that opens the screen of a deep-link route, with the route's URI. */
public interface AbsRouteServiceProvider {

    void init(Context context);

    void invokeService(Activity activity, Uri uri);
}
