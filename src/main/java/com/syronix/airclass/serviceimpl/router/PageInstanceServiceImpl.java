package com.syronix.airclass.serviceimpl.router;

import com.baidu.homework.router.service.airclass.PageInstanceService;

/** The page-instance service. */
public class PageInstanceServiceImpl implements PageInstanceService {
}
