package com.baidu.homework.share;

/**
 * A share platform of the grid; its id is one of ShareUtils.SHARE_TYPE_*.
 */
public class ShareItem extends BaseShareItem {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
