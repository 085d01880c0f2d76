/*
 * ARouter IProvider service that returns two FragmentActivity classes, a host activity and a
 * secondary activity.
 */
package com.syronix.suyang.appmodule;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ActivityGetService extends IProvider {
    Class<? extends FragmentActivity> getHostActivityClass();

    Class<? extends FragmentActivity> getSecondaryActivityClass();
}
