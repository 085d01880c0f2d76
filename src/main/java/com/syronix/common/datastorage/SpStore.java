package com.syronix.common.datastorage;

import com.tencent.mmkv.MMKV;

/** The preferences store. */
public final class SpStore {
    private static final MMKV MMKV_STORE = MMKV.mmkvWithID("sp_store");

    private SpStore() {
    }

    public static MMKV getMmkv() {
        return MMKV_STORE;
    }
}
