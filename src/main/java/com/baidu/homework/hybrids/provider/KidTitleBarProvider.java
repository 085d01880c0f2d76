package com.baidu.homework.hybrids.provider;

import com.syronix.page.provider.TitleBarProvider;

public class KidTitleBarProvider extends TitleBarProvider {
}
