package com.android.a;

import com.android.volley.VolleyError;

import java.io.File;

/** File downloads: a_2 hears when a download (RequestSender.download) has saved its file. */
public class ee {
    public static class a_2 {
        /** The downloaded file, on the main thread. */
        public void onResponse(File file) {
        }

        /** The download failed. */
        public void onError(VolleyError error) {
        }
    }
}
