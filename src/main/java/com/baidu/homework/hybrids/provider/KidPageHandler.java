package com.baidu.homework.hybrids.provider;

import com.syronix.page.PageHandler;

public class KidPageHandler extends PageHandler {
}
