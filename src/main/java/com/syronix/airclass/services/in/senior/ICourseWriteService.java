package com.syronix.airclass.services.in.senior;

import com.syronix.airclass.services.abs.AbsRouteServiceProvider;

/** Route service that opens the course home with the course switcher (CourseHomeWriteActivity) from a route's uri. */
public interface ICourseWriteService extends AbsRouteServiceProvider {
}
