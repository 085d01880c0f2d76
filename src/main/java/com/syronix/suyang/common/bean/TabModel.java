/*
 * Serializable configuration for one navigation tab: texts, colors kept as strings, images, route
 * and nav bar styling. All of these start as empty strings, and the tab also holds child tabs of
 * the same type.
 */
package com.syronix.suyang.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TabModel implements Serializable {
    public String tag = "";
    public String app = "";
    public String desc = "";
    public String tabBackgroundColor = "";
    public String tabSplitLineColor = "";
    public String title = "";
    public String imageNormal = "";
    public String imageSelected = "";
    public String textColorNormal = "";
    public String textColorSelected = "";
    public String route = "";
    public String needDragRefresh = "";
    public String navigateTo = "";
    public String navBarBorderColor = "";
    public String navBarBgColor = "";
    public String navTitleColor = "";
    public String lottieFold = "";
    /** 1: the tab asks for login first; 1: the tab hides its page's title bar; 1: a bold title. */
    public int needLoginValidate;
    public int needHideNavBar;
    public int navTitleWeight;

    /**
     * Nested tabs make the model a tree; the list starts empty, so a leaf tab has an empty list
     * rather than null.
     */
    public List<TabModel> tabs =  new ArrayList<>();
}
