package com.a.a;

import com.android.volley.VolleyError;

import java.io.File;

/** Holder of the file-download callback. */
public final class f {
    private f() {
    }

    /** Hears the end of a file download: the saved file, or the error. */
    public interface a_2 {
        void onResponse(File file);

        void onError(VolleyError e);
    }
}
