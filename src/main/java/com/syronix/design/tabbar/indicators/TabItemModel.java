package com.syronix.design.tabbar.indicators;

/** A tab of the tab bar: type 0 shows its title, type 1 its image (url and size in pixels). */
public class TabItemModel {
    private int type;
    private String title;
    private String imageUrl;
    private int imageWidth;
    private int imageHeight;

    public TabItemModel(String title) {
        this.title = title;
    }

    public TabItemModel(String imageUrl, int imageWidth, int imageHeight) {
        this.type = 1;
        this.imageUrl = imageUrl;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }
}
