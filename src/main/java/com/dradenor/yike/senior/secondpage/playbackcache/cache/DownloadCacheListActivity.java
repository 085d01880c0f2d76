package com.dradenor.yike.senior.secondpage.playbackcache.cache;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The page that picks a course's lessons to download. Only its intent is known here (the course
 * detail page's header opens it); the page itself is not in this version, so the start fails and
 * the header's tap does nothing.
 */
public class DownloadCacheListActivity extends Activity {
    public static Intent createIntent(Context context, long courseId, boolean fromDownload) {
        Intent intent = new Intent(context, DownloadCacheListActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("fromDownload", fromDownload);
        return intent;
    }
}
