package com.dradenor.yike.mvp.plugin.plugin.answerresult.live;

import java.util.HashMap;
import java.util.Map;

/** The result animations a room's results share, by key; the room's result service clears it when it ends. */
public class MixInteractionLottieKeyManager {
    private final Map<String, String> animations = new HashMap<>();

    public void clear() {
        animations.clear();
    }
}
