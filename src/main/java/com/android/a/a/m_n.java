package com.android.a.a;

import com.android.volley.Response;

/** A plain request of a url whose answer is the body as a string (method 0 is GET, 1 is POST). */
public class m_n {
    public final int method;
    public final String url;
    public final Response.Listener<String> listener;
    public final Response.ErrorListener errorListener;

    public m_n(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }
}
