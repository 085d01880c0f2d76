package com.syronix.airclass.services.in.sale;

import com.syronix.airclass.services.abs.AbsRouteServiceProvider;

/** The route service that opens the screen of its deep-link route. */
public interface IChooseCourseService extends AbsRouteServiceProvider {
}
