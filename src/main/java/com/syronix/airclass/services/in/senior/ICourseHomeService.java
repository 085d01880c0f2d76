package com.syronix.airclass.services.in.senior;

import com.syronix.airclass.services.abs.AbsRouteServiceProvider;

/** Route service that opens the course home (CourseHomeActivity) from a route's uri. */
public interface ICourseHomeService extends AbsRouteServiceProvider {
}
