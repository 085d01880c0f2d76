// Stand-in for the device-id SDK (no id server): the did is a hash of the app id and the device's
// ANDROID_ID, handed to the callback on the main thread.
package com.baidu.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DeviceIdManager {
    public static final Companion Companion = new Companion();
    private static final DeviceIdManager INSTANCE = new DeviceIdManager();
    private String appId = "";

    public interface Callback {
        void onDeviceInfo(Context context, DeviceInfo deviceInfo);
    }

    public static final class Companion {
        public DeviceIdManager getInstance() {
            return INSTANCE;
        }
    }

    public DeviceIdManager setup(String appId, String uid) {
        this.appId = appId;
        return this;
    }

    public void request(Context context, Callback callback) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        DeviceInfo info = new DeviceInfo(hash(appId + ":" + androidId));
        new Handler(Looper.getMainLooper()).post(() -> callback.onDeviceInfo(context, info));
    }

    private static String hash(String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
