package com.baidu.homework.hybrids.config;

import com.syronix.page.config.PageConfig;

public class HybridPageConfig extends PageConfig {
}
