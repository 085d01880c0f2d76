package com.baidu.homework.router;

import com.baidu.homework.router.service.IFlutterBizService;

/** The Flutter business service. */
public class FlutterBizServiceImpl implements IFlutterBizService {
}
