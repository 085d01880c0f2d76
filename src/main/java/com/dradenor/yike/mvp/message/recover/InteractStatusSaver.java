package com.dradenor.yike.mvp.message.recover;

import java.util.HashSet;
import java.util.Set;

/** The question packs the student has answered in this run of the app. */
public final class InteractStatusSaver {
    private static final Set<Long> ANSWERED = new HashSet<>();

    private InteractStatusSaver() {
    }

    public static synchronized void saveAnswerStatus(long packId) {
        ANSWERED.add(packId);
    }
}
