// Stand-in for a phone maker's push channel of the Umeng push SDK: no vendor service runs here.
package org.android.agoo.mezu;

import android.content.Context;

public final class MeizuRegister {
    private MeizuRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
