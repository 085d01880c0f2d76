package com.syronix.airclass.services.in.screen;

import com.syronix.airclass.services.abs.AbsRouteServiceProvider;

/** The route service that opens the screen of its deep-link route. */
public interface I3ScreenLiveRoomService extends AbsRouteServiceProvider {
    /** Enters the lesson's live room (from: where the user came from). */
    void enterLiveRoom(android.content.Context context, long courseId, long lessonId, boolean isPlayback, String from);
}
