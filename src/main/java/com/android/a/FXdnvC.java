package com.android.a;

import com.android.volley.VolleyError;

/** The plain-request callbacks: __op_2 hears the answer, a_2 hears a failure. */
public class FXdnvC {
    public interface __op_2 {
        void onResponse(Object response);
    }

    public interface a_2 {
        void onErrorResponse(VolleyError error);
    }
}
