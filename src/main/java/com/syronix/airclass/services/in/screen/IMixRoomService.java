package com.syronix.airclass.services.in.screen;

import com.syronix.airclass.services.abs.AbsRouteServiceProvider;

/** The route service that opens the screen of its deep-link route. */
public interface IMixRoomService extends AbsRouteServiceProvider {
}
