package com.baidu.homework.eventbus.core;

/** Posted after a login: pages reload their web views. */
public class CardCountDownEvent {
}
