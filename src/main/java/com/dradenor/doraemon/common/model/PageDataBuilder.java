package com.dradenor.doraemon.common.model;

import com.dradenor.doraemon.core.model.PageInfo;

/** The common tracker's page data, the same as the core tracker's page. */
public class PageDataBuilder extends PageInfo {
}
