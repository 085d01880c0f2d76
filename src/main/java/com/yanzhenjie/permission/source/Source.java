package com.yanzhenjie.permission.source;

import android.content.Context;
import android.content.Intent;

/**
 * Common source for a request: its context, how to start an intent for a result, and the rationale
 * check.
 */
public abstract class Source {

    public abstract Context getContext();

    public abstract void startActivityForResult(Intent intent, int requestCode);

    public abstract boolean isShowRationalePermission(String requestPermission);

}
