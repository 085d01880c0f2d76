/*
 * Receives the results of a catalog request: a list of items, a catalog object, or a failure or
 * warning message.
 */
package com.baidu.homework.catalog;

import com.baidu.homework.ListItem;
import com.baidu.homework.common.net.model.v1.Usercataloginfo;

import java.util.ArrayList;

/**
 * 目录请求回调函数
 */
public interface CatalogCallback {
    void onItemsLoaded(ArrayList<ListItem> items);

    void onCatalogLoaded(Usercataloginfo.Raccoon catalog);

    void onFailure(String msg);

    void onWarning(String msg);
}
