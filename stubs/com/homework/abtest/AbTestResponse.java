// Stand-in for the A/B test SDK: how an experiment fetch ended.
package com.homework.abtest;

public enum AbTestResponse {
    SUCCESS,
    FAIL,
    OVERTIME
}
