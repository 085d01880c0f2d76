/*
 * Flutter page activity that turns off the base default style; its onCreate only runs the patch
 * check before handing the bundle to YKFlutterBaseActivity.
 */
package com.syronix.airclass.flutter.activity;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.airclass.flutter.page.YKFlutterBaseActivity;
import com.meituan.robust.PatchProxy;

public class YKFlutterPortraitActivity extends YKFlutterBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 17045, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The bundle is forwarded as is, whether it is null or holds restored state.
        super.onCreate(bundle);
    }

    @Override
    public boolean useDefaultStyle() {
        return false;
    }
}
