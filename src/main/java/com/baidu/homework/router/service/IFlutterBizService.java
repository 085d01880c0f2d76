package com.baidu.homework.router.service;

/** The registry key of the Flutter business service. */
public interface IFlutterBizService {
}
