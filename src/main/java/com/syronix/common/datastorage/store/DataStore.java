package com.syronix.common.datastorage.store;

import com.tencent.mmkv.MMKV;

/** The data store. */
public final class DataStore {
    private static final MMKV MMKV_STORE = MMKV.mmkvWithID("data_store");

    private DataStore() {
    }

    public static MMKV getMmkv() {
        return MMKV_STORE;
    }
}
