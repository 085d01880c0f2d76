package com.syronix.airclass.services.ai;

import android.content.Context;

/** What the AI course room's pages ask of the room: the next interaction and the video's loading cover. */
public interface IAiDependService {
    void init(Context context);

    /** Closes the interaction and starts the next one waiting. */
    void doNextInteract(long interactId);

    void showVideoLoading();

    void removeVideoLoading();

    /** The interface's default bodies, as its Kotlin callers reach them. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** The service needs nothing set up. */
        public static void init(IAiDependService service, Context context) {
        }
    }
}
