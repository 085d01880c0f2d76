package com.baidu.homework.base;

/** The same pair under the names first and second. */
public class Pair<F, S> extends KeyValuePair<F, S> {
    public Pair(F first, S second) {
        super(first, second);
    }

    public F getFirst() {
        return getKey();
    }

    public S getSecond() {
        return getValue();
    }
}
