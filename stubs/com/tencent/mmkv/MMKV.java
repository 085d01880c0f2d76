// Stand-in for Tencent MMKV, whose native library the JVM can't load: one named in-memory store per
// id, reporting its size as the bytes of the values kept.
package com.tencent.mmkv;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MMKV {
    private static final Map<String, MMKV> STORES = new ConcurrentHashMap<>();
    private final Map<String, String> values = new ConcurrentHashMap<>();

    private MMKV() {
    }

    public static MMKV mmkvWithID(String id) {
        return STORES.computeIfAbsent(id, k -> new MMKV());
    }

    public boolean encode(String key, String value) {
        values.put(key, value);
        return true;
    }

    public String decodeString(String key) {
        return values.get(key);
    }

    public long actualSize() {
        long size = 0;
        for (Map.Entry<String, String> e : values.entrySet()) {
            size += e.getKey().getBytes(StandardCharsets.UTF_8).length + e.getValue().getBytes(StandardCharsets.UTF_8).length;
        }
        return size;
    }

    /** The file size MMKV would use: whole 4 KiB pages. */
    public long totalSize() {
        return Math.max(4096, (actualSize() + 4095) / 4096 * 4096);
    }
}
