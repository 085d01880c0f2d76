package com.baidu.homework.router.service.airclass;

/** A reserved registry key. */
public interface ExtraReservedService {
}
