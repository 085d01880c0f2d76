package com.baidu.homework.activity.user.livecommon.base;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the account screens (phone binding, password change): a title bar with the page title. */
public class BaseUserActivity extends AppCompatActivity {
    public void setTitleText(int resId) {
        setTitle(resId);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }
}
