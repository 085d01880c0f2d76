package com.syronix.airclass.serviceimpl.router;

import com.baidu.homework.router.service.airclass.ReservedService;

/** A reserved service. */
public class ReservedServiceImpl implements ReservedService {
}
