/*
 * Implements the preload-assets migration step by always asking the shared PreloadManger instance
 * to migrate asset resources with its force-wait variant, passing the HybridConfig given at
 * construction; this class makes no check of its own before that call.
 */
package com.syronix.router;

import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.export.HybridConfig;

public final class ForceWaitPreloadUploadedAssetsMigrator implements IPreloadAssetsMigrator {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final HybridConfig config;

    public ForceWaitPreloadUploadedAssetsMigrator(HybridConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        this.config = config;
    }

    @Override
    public void migrateIfNeeded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26123, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        PreloadManger.Companion.getInstance().migrateAssetsResourcesForceWaitAssets(this.config);
    }
}
