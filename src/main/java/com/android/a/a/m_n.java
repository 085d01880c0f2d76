package com.android.a.a;

import com.android.a.FXdnvC;

/** A plain request of a url whose answer is the body as a string (method 0 is GET, 1 is POST). */
public class m_n {
    public final int method;
    public final String url;
    public final FXdnvC.__op_2 listener;
    public final FXdnvC.a_2 errorListener;

    public m_n(int method, String url, FXdnvC.__op_2 listener, FXdnvC.a_2 errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }
}
