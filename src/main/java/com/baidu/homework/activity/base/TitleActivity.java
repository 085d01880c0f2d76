package com.baidu.homework.activity.base;

import com.baidu.homework.livecommon.base.LiveBaseActivity;

/** A screen under the app's title bar, whose title setTitle shows. */
public class TitleActivity extends LiveBaseActivity {
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        setTitleText(String.valueOf(title));
    }
}
