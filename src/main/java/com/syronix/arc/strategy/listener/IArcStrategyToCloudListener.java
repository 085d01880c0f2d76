package com.syronix.arc.strategy.listener;

import android.content.Context;

/** What a strategy sends files through: the slaver's uploads and its context. */
public interface IArcStrategyToCloudListener {
    void localToCloud();

    void localToCloud(String filePath);

    void eventAfterCloud();

    Context getContext();
}
