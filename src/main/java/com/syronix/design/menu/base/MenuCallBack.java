package com.syronix.design.menu.base;

import android.view.View;

/** Events of the popup menus: a row clicked (by position) or the menu closed from outside its rows. */
public interface MenuCallBack {
    void onItemClick(View v, int position);

    void onDismiss();
}
