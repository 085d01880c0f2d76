package com.syronix.airclass.serviceimpl.router;

import com.baidu.homework.router.service.airclass.CountryCodeInfoService;

/** The country-code info service. */
public class CountryCodeInfoServiceImpl implements CountryCodeInfoService {
}
