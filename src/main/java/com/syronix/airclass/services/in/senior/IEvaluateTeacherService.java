package com.syronix.airclass.services.in.senior;

import com.syronix.airclass.services.abs.AbsRouteServiceProvider;

/** The route service that opens the screen of its deep-link route. */
public interface IEvaluateTeacherService extends AbsRouteServiceProvider {
}
