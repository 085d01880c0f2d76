package com.baidu.homework.router.service.airclass;

/** The registry key of the country-code service. */
public interface CountryCodeService {
}
