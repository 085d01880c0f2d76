// Stand-in for the Umeng push SDK's Meizu channel receiver: no Meizu push service runs here.
package com.dradenor.umeng;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UmengMeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
