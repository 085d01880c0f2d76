package com.baidu.homework.livecommon.page.host;

/** A page that hosts tab pages (the index). */
public interface PageHost {
}
