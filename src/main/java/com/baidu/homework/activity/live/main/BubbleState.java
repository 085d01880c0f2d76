/*
 * Mutable holder for two public flags, shown and dismissed, with no behavior.
 */
package com.baidu.homework.activity.live.main;

public class BubbleState {
    public boolean dismissed;
    public boolean shown;
}
