package com.baidu.homework.video.decrypt;

import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.video.core.DecryptCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Saves a video's m3u8 playlist under the app's cache, named by its play key, and answers the
 * local file's path. An encrypted playlist needs the player library's key scheme, which this build
 * does not hold: it is answered as a failure ("error").
 */
public final class M3u8Decryptor {
    private M3u8Decryptor() {
    }

    public static void downloadAndDecrypt(boolean encrypted, String playKey, String url, DecryptCallback<String, String> callback) {
        if (encrypted) {
            callback.onDecrypted("", "error");
            return;
        }
        new Thread(() -> {
            File file = new File(LiveApp.getContext().getCacheDir(), "m3u8/" + playKey.hashCode() + ".m3u8");
            file.getParentFile().mkdirs();
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                callback.onDecrypted(file.getAbsolutePath(), playKey);
            } catch (Exception e) {
                callback.onDecrypted("", "error");
            }
        }, "m3u8").start();
    }
}
