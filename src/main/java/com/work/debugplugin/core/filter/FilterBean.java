/*
 * Holds one filter request built by FilterPage: a sequence number, a level, a custom tag, keywords
 * and a whole-word flag, all fixed by the constructor, plus a note that is the only value settable
 * afterwards and is left out of toString.
 */
package com.work.debugplugin.core.filter;

/**
 * 筛选的信息
 */
public class FilterBean {

    /**
     * Stays -1 when no usable sequence number was given; FilterPage keeps -1 for empty or
     * non-digit input.
     */
    private int sign = -1;// 匹配的序号
    /**
     * Level 1 to 5 as produced by FilterPage.tagToLevel, which also yields 1 when nothing is
     * checked.
     */
    private int tag = 1;//等级
    /**
     * Empty by default, so the no-argument bean sent on reset carries no text criteria.
     */
    private String customTag = "";
    private String keyWords = "";//关键字
    private String note;//备注或者是别名
    private boolean isWords;
    public FilterBean() {
    }

    public FilterBean(int sign, int tag, String customTag, String keyWords, boolean isWords) {
        this.sign = sign;
        this.tag = tag;
        this.customTag = customTag;
        this.keyWords = keyWords;
        this.isWords = isWords;
    }

    public int getSign() {
        return sign;
    }

    public int getTag() {
        return tag;
    }


    public String getCustomTag() {
        return customTag;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    @Override
    public String toString() {
        return "FilterBean{" +
                "sign=" + sign +
                ", tag=" + tag +
                ", customTag='" + customTag + '\'' +
                ", keyWords='" + keyWords + '\'' +
                ", isWords=" + isWords +
                '}';
    }
}
