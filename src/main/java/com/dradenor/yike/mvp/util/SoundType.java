package com.dradenor.yike.mvp.util;

import com.example.lib_teach_base_plugin.R;

/** The room's effect sounds. */
public enum SoundType {
    RESULT_GOOD(R.raw.mvp_answer_result_good),
    RESULT_SUGGEST(R.raw.mvp_answer_result_suggest);

    private final int rawId;

    SoundType(int rawId) {
        this.rawId = rawId;
    }

    public int getRawId() {
        return rawId;
    }
}
