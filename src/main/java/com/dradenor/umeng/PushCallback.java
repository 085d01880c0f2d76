package com.dradenor.umeng;

/** What push registration asks of the app: the device's cuid for the alias, the app id, the user's grade. */
public interface PushCallback {
    String getCuid();

    String getAppId();

    int getGradeId();
}
