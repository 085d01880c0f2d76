/*
 * Detects screenshots by watching MediaStore's external images collection for changes.
 * prepareForLaunch builds a handler on the producer looper and a UriObserver that forwards each
 * change to change(), launch registers that observer, and stop unregisters it. On each image
 * change, the newest row is read and counted as a screenshot when its file path holds a screenshot
 * keyword and its date is newer than the last one counted. updateModel swaps in an empty model, so
 * the flag starts again from zero.
 */
package com.dradenor.yike.apm.monitor.core.screen;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;
import com.dradenor.yike.apm.monitor.ZYBLiveAPMMonitorType;
import com.dradenor.yike.apm.monitor.base.ZYBLiveAPMBaseEye;
import com.dradenor.yike.apm.monitor.model.ZYBLiveAPMEyeOfScreenShotModel;
import com.dradenor.yike.apm.util.ZYBLiveAPMThreadHelper;

public class ZYBLiveAPMEyeOfScreenShot extends ZYBLiveAPMBaseEye
        implements UriChangeListener {
    private Handler mCaptureHandler;
    private ContentResolver mContentResolver;
    /**
     * DATE_ADDED of the last screenshot counted. It starts at 0, so the first match always counts;
     * after that a row must be strictly newer.
     */
    private long mScreenTime;
    /**
     * Each keyword is tested as a substring of the lowercased file path, and the first one that
     * matches ends the scan.
     */
    private final String[] KEYWORDS = {"screenshot", "screenshots", "screen_shot",
            "screen-shot", "screen shot", "screencapture", "screen_capture",
            "screen-capture", "screen capture", "screencap", "screen_cap", "screen-cap", "screen cap"};
    private UriObserver mImageObserver;

    private ZYBLiveAPMEyeOfScreenShotModel mZYBLiveAPMEyeOfScreenShotModel =
            new ZYBLiveAPMEyeOfScreenShotModel();

    @Override
    public ZYBLiveAPMBaseModel getReport() {
        return getReportModel();
    }

    @Override
    public void prepareForLaunch() {
        // Observer callbacks, and so change(), run on the producer looper's thread, not the main
        // thread.
        mCaptureHandler = new Handler(ZYBLiveAPMThreadHelper.getProducerLooper());
        mImageObserver = new UriObserver(mCaptureHandler);
        mImageObserver.setOnUriChangeListener(this);
    }

    @Override
    public void launch() {
        register();
    }

    @Override
    public void stop() {
        unRegister();
    }

    private void register() {
        // The resolver is kept in a field so that change and unRegister can tell whether
        // registration happened; null means not registered.
        mContentResolver = AppContext.getContext().getContentResolver();
        if (mContentResolver == null) {
            return;
        }
        // notifyForDescendants is true, so changes to single image URIs under the collection are
        // reported too.
        mContentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true,
                mImageObserver);
    }

    private void unRegister() {
        try {
            if (mContentResolver == null) {
                return;
            }
            mContentResolver.unregisterContentObserver(mImageObserver);
            // The observer is dropped here, so prepareForLaunch must run again before a later
            // launch.
            mImageObserver = null;
            mContentResolver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ZYBLiveAPMEyeOfScreenShotModel getReportModel() {
        return mZYBLiveAPMEyeOfScreenShotModel;
    }

    @Override
    public void updateModel() {
        // Callers that got the model earlier from getReportModel still hold the old object and its
        // values.
        mZYBLiveAPMEyeOfScreenShotModel = new ZYBLiveAPMEyeOfScreenShotModel();
    }

    @Override
    public ZYBLiveAPMMonitorType getType() {
        return ZYBLiveAPMMonitorType.SCREENCAPTURE;
    }

    @Override
    public String getTag() {
        return ZYBLiveAPMEyeOfScreenShot.class.getSimpleName();
    }

    @Override
    public void change(boolean selfChange, Uri uri) {
        Cursor cursor = null;
        try {
            // A null resolver means stop has run or launch never registered, so the notification
            // is ignored.
            if (mContentResolver == null || uri == null) {
                return;
            }
            String path = TextUtils.isEmpty(uri.getPath()) ? "" : uri.getPath().toLowerCase();
            // Only URIs whose path holds "images" are queried; for any other URI the cursor stays
            // null and nothing is recorded.
            if (path.contains("images")) {
                // Rows are sorted newest first, so the first row is the newest image.
                cursor = mContentResolver.query(uri, null, null, null,
                        "date_added desc");

            }
            if (null != cursor) {
                // If the query returns no rows, or has no "_data" column, the reads below throw;
                // the catch block logs it and nothing is recorded.
                cursor.moveToFirst();
                String mFilePath = cursor.getString(cursor.getColumnIndex("_data")).toLowerCase();
                long mDateTaken = cursor.getLong(
                        cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED));
                for (String keyWord : KEYWORDS) {
                    // Example: mScreenTime is 0 and the newest path is ".../screenshots/a.png"
                    // with date 1000, so the flag is set and 1000 is stored. A repeat notice for
                    // the same row has date 1000, which is not greater, so one screenshot counts
                    // once.
                    if (mFilePath.contains(keyWord) && mDateTaken > mScreenTime) {
                        mScreenTime = mDateTaken;
                        // This always holds here, because the cursor is only non-null when the
                        // path contains "images".
                        if (path.contains("images")) {
                            mZYBLiveAPMEyeOfScreenShotModel.userScreenShot = 1;
                        }
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return after a match, so the cursor is
            // always closed.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Adapts ContentObserver to UriChangeListener, forwarding only callbacks that have a non-null
     * URI and a listener set.
     */
    public static class UriObserver extends ContentObserver {

        UriChangeListener uriChangeListener;

        public UriObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            if (uriChangeListener != null && uri != null) {
                uriChangeListener.change(selfChange, uri);
            }
        }

        public void setOnUriChangeListener(UriChangeListener uriChangeListener) {
            this.uriChangeListener = uriChangeListener;
        }
    }
}
