package com.baidu.homework.activity.live.main;

/** How the grade picker opens from the title's grade label: not on its own, with or without the bubble. */
public class GradeDialogParams extends BubbleState {
    public boolean autoShow = true;
    public boolean needBubble;
}
