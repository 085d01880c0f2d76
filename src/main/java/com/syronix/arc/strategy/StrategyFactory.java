package com.syronix.arc.strategy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syronix.arc.config.ArcConfig;
import com.syronix.arc.strategy.listener.IArcStrategyToCloudListener;

import java.io.File;

/** The upload strategy of a slaver: a finished, non-empty file goes up while the device is online. */
public final class StrategyFactory {
    private StrategyFactory() {
    }

    public static AbsArcStrategy getStrategy(ArcConfig config, IArcStrategyToCloudListener listener) {
        return new AbsArcStrategy(config, listener) {
            @Override
            public boolean hitCheck(File file) {
                if (!file.isFile() || file.length() == 0) {
                    return false;
                }
                Context context = listener.getContext();
                ConnectivityManager manager = context == null ? null
                        : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
                return network != null && network.isConnected();
            }
        };
    }
}
