package com.syronix.airclass.serviceimpl.router;

import com.baidu.homework.router.service.airclass.RegisterEntryService;

/** The register-entry service. */
public class RegisterEntryServiceImpl implements RegisterEntryService {
}
