// Stand-in for the Baidu passport SDK's Sex type (the login SDK is not served): the user's sex,
// numbered unknown 0, male 1, female 2 as the profile screens send and show it.
package com.baidu.sapi2.social.config;

public enum Sex {
    UNKNOWN,
    MALE,
    FEMALE;

    /** The number the profile screens send and key their rows by. */
    public int getSexType() {
        return ordinal();
    }

    public static Sex getSex(int type) {
        Sex[] values = values();
        return type >= 0 && type < values.length ? values[type] : UNKNOWN;
    }
}
