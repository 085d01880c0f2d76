package com.syronix.airclass.services.in.common;

import com.syronix.airclass.services.abs.AbsRouteServiceProvider;

/** The route service that plays the video of its route's videoUrl. */
public interface IPlayVideoService extends AbsRouteServiceProvider {
}
