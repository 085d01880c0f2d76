/*
 * A router provider for the web container: it gives the web activity class and builds an intent to
 * open a URL, with or without a title bar.
 */
package com.syronix.suyang.hybrid;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface HybridBizService extends IProvider {
    Class<? extends FragmentActivity> getWebActivityClass();

    Intent createZybWebActivityIntent(Activity activity,String url,boolean showTitleBar);

}
