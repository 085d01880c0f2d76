package com.baidu.homework.router.service.airclass;

/** The registry key of the register-entry service. */
public interface RegisterEntryService {
}
