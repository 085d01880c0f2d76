package com.syronix.airclass.serviceimpl.router;

import com.baidu.homework.router.service.airclass.CountryCodeService;

/** The country-code service. */
public class CountryCodeServiceImpl implements CountryCodeService {
}
