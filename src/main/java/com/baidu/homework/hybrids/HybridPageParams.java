package com.baidu.homework.hybrids;

import com.syronix.page.model.PageParams;

/** The page parameters of ZybWebFragment. */
public class HybridPageParams extends PageParams {
}
