package com.baidu.homework.router.service.airclass;

/** The registry key of the page-instance service. */
public interface PageInstanceService {
}
