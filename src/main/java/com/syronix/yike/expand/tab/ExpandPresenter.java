package com.syronix.yike.expand.tab;

/** What the expand tab's header shows now: the banner colour behind it and the way the banner last moved. */
public final class ExpandPresenter {
    private String color = "";
    private boolean forward = true;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isForward() {
        return forward;
    }

    public void setForward(boolean forward) {
        this.forward = forward;
    }
}
