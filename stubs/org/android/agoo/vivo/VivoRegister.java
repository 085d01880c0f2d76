// Stand-in for a phone maker's push channel of the Umeng push SDK: no vendor service runs here.
package org.android.agoo.vivo;

import android.content.Context;

public final class VivoRegister {
    private VivoRegister() {
    }

    public static void register(Context context) {
    }
}
