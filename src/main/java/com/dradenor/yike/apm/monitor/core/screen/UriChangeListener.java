package com.dradenor.yike.apm.monitor.core.screen;

import android.net.Uri;

/** Told of a changed content uri. */
public interface UriChangeListener {
    void change(boolean selfChange, Uri uri);
}
