package com.syronix.airclass.services.in.common;

/** The class room's memory check; the build holds no implementation (ServiceLocator reports it unknown). */
public interface IMemoryCheckService {
}
