package com.syronix.router;

/** Unpacks the page packages that ship in the app's assets, once per route update version. */
public interface IPreloadAssetsMigrator {
    void migrateIfNeeded();
}
