package com.dradenor.yike.apm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Display;

import com.dradenor.yike.apm.monitor.core.screen.ZYBLiveAPMEyeOfScreenRecord;
import com.dradenor.yike.apm.monitor.core.screen.ZYBLiveAPMEyeOfScreenShot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplayManager;

/** The APM eyes of screen recording (a display change) and screenshots (a new image named like one). */
@RunWith(RobolectricTestRunner.class)
public class ScreenEyesTest {
    /** The media store's newest image: its path and when it was added. */
    public static class Images extends ContentProvider {
        static volatile String path;
        static volatile long added;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", MediaStore.Files.FileColumns.DATE_ADDED});
            cursor.addRow(new Object[]{path, added});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void theFirstDisplayChangeCountsAsARecordingStart() {
        ZYBLiveAPMEyeOfScreenRecord eye = new ZYBLiveAPMEyeOfScreenRecord();
        eye.prepareForLaunch();
        eye.launch();
        ShadowDisplayManager.changeDisplay(Display.DEFAULT_DISPLAY, "+land");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, eye.getReportModel().userScreenRecord);
        ShadowDisplayManager.changeDisplay(Display.DEFAULT_DISPLAY, "+port");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, eye.getReportModel().userScreenRecord);
    }

    private static void imageAdded(String path, long added) throws InterruptedException {
        Images.path = path;
        Images.added = added;
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7"), null);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
    }

    @Test
    public void onlyANewerImageNamedLikeAScreenshotCounts() throws Exception {
        Robolectric.buildContentProvider(Images.class).create(MediaStore.AUTHORITY);
        ZYBLiveAPMEyeOfScreenShot eye = new ZYBLiveAPMEyeOfScreenShot();
        eye.prepareForLaunch();
        eye.launch();
        imageAdded("/sdcard/DCIM/Camera/IMG_001.jpg", 100);
        assertEquals(0, eye.getReportModel().userScreenShot);
        imageAdded("/sdcard/Pictures/Screenshots/Screenshot_002.png", 200);
        assertEquals(1, eye.getReportModel().userScreenShot);
        eye.updateModel();
        imageAdded("/sdcard/Pictures/Screenshots/Screenshot_002.png", 200);
        assertEquals(0, eye.getReportModel().userScreenShot);
        eye.stop();
    }
}
