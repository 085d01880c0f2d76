package com.baidu.homework.activity.user.livecommon.service;

import android.app.Activity;
import android.widget.CheckBox;

/** Binds a login screen's agreement box to the stored consent. */
public interface AgreementBinder {
    void bind(Activity activity, CheckBox checkBox);
}
