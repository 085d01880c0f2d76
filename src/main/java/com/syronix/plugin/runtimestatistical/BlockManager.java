package com.syronix.plugin.runtimestatistical;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;

/** Main-thread blocks seen in debug builds. */
public final class BlockManager {
    private static final List<String> BLOCKS = new ArrayList<>();

    private BlockManager() {
    }

    /** Records a main-thread block of {@code ms} at {@code where}. */
    public static synchronized void record(String where, long ms) {
        BLOCKS.add(where + ":" + ms);
    }

    public static synchronized void dump() {
        for (String block : BLOCKS) {
            Log.w("BlockManager", block);
        }
    }

    public static synchronized void clear() {
        BLOCKS.clear();
    }
}
