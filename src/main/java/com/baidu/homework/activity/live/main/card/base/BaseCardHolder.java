package com.baidu.homework.activity.live.main.card.base;

/** The views of one drawn card. */
public class BaseCardHolder {
}
