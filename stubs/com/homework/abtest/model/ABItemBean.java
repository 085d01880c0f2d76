// Stand-in for the A/B test SDK's experiment item: the value that the user's group gets.
package com.homework.abtest.model;

public class ABItemBean {
    private final String value;

    public ABItemBean(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
