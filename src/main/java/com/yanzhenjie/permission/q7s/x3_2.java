package com.yanzhenjie.permission.q7s;

import android.content.Context;
import android.content.Intent;

/**
 * Common source for a request: its context, how to start an intent for a result, and the rationale
 * check.
 */
public abstract class x3_2 {

    public abstract Context a();

    public abstract void a(Intent intent, int requestCode);

    public abstract boolean a(String requestPermission);

}
