package com.baidu.homework.activity.live.main.card.base;

/** A card of a course list; its type picks the controller that draws it. */
public class BaseCardData {
    public int mType;
}
