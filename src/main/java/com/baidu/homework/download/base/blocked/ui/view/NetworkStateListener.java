/*
 * Callback that receives one of two NetworkEvent values, OnUse4GDownload or OnRetryDownload,
 * through onNetworkEvent.
 */
package com.baidu.homework.download.base.blocked.ui.view;

import com.meituan.robust.ChangeQuickRedirect;

public interface NetworkStateListener {
    enum NetworkEvent {
        OnUse4GDownload, OnRetryDownload
        ;
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    void onNetworkEvent(NetworkEvent event);
}
