package com.syronix.design.menu.model;

import java.util.List;

/** A row of the design library's menus, lists and pickers. */
public interface MenuItem {
    int getItemType();

    String getText();

    boolean isChecked();

    void setSelected(boolean selected);

    List<? extends MenuItem> getSubItems();

    /** The region picker's name for the row's text. */
    default String getTitle() {
        return getText();
    }

    /** The region picker's name for the rows under this one. */
    default List<? extends MenuItem> getChildren() {
        return getSubItems();
    }
}
