// Stand-in for the device-id SDK's identifier provider (no id server): the device's ANDROID_ID.
package com.baidu.device;

import android.provider.Settings;

import com.baidu.homework.base.AppContext;

public final class DeviceIdentifier {
    private DeviceIdentifier() {
    }

    public static final class Provider {
        private Provider() {
        }

        public static String get() {
            String id = Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        }
    }
}
