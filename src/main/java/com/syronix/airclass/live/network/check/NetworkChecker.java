package com.syronix.airclass.live.network.check;

import android.util.Log;

import java.net.InetAddress;

/** Checks, off the main thread, whether a host can be looked up, a number of times, and logs what it found. */
public final class NetworkChecker {
    /** Told how many of the lookups worked. */
    public interface Listener {
        void onChecked(String host, int succeeded, int tries);
    }

    private NetworkChecker() {
    }

    public static void check(final String host, final int tries, final Listener listener, final String purpose) {
        Thread thread = new Thread(() -> {
            int succeeded = 0;
            for (int i = 0; i < tries; i++) {
                try {
                    InetAddress.getAllByName(host);
                    succeeded++;
                } catch (Exception e) {
                    Log.i("NetworkChecker", purpose + ": " + host + " not found: " + e.getMessage());
                }
            }
            Log.i("NetworkChecker", purpose + ": " + host + " " + succeeded + "/" + tries);
            if (listener != null) {
                listener.onChecked(host, succeeded, tries);
            }
        }, "NetworkChecker");
        thread.setDaemon(true);
        thread.start();
    }
}
