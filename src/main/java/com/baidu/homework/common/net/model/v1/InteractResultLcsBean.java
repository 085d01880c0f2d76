package com.baidu.homework.common.net.model.v1;

/** A student's answer state of one interaction: 0 not answered, 1 answered, 2 answered wrong. */
public class InteractResultLcsBean {
    public long uid;
    public int interactId;
    public int answerStatus;
}
