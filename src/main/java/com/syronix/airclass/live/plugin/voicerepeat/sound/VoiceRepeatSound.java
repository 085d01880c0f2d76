package com.syronix.airclass.live.plugin.voicerepeat.sound;

import com.syronix.airclass.lib_teaching_plugin.R;

/** The read-aloud result's sounds: encouragement, good, excellent. */
public enum VoiceRepeatSound {
    VOICE_REPEAT_COME_ON(R.raw.voice_repeat_come_on),
    VOICE_REPEAT_GOOD(R.raw.voice_repeat_good),
    VOICE_REPEAT_EXCELLECT(R.raw.voice_repeat_excellent);

    private final int rawId;

    VoiceRepeatSound(int rawId) {
        this.rawId = rawId;
    }

    public int getRawId() {
        return rawId;
    }
}
