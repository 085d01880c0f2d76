/*
 * Flutter page activity that opts out of the base default style and leaves without a window
 * animation when it pauses.
 */
package com.syronix.airclass.flutter.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.airclass.flutter.page.YKFlutterBaseActivity;
import com.meituan.robust.PatchProxy;

public class YKFlutterDialogActivity extends YKFlutterBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17043, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Zero for both animations removes the exit transition, and it is set before
        // super.onPause() runs.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public boolean useDefaultStyle() {
        return false;
    }
}
