package com.syronix.design.menu.base;

import android.view.View;

import com.syronix.design.menu.model.MenuItem;

/** Lets a menu's owner restyle each item cell after the menu has bound it. */
public interface BindViewCallBack {
    void onBindView(View itemView, MenuItem item, int position);
}
