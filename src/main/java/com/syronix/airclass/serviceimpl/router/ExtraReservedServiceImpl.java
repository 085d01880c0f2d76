package com.syronix.airclass.serviceimpl.router;

import com.baidu.homework.router.service.airclass.ExtraReservedService;

/** A reserved service. */
public class ExtraReservedServiceImpl implements ExtraReservedService {
}
