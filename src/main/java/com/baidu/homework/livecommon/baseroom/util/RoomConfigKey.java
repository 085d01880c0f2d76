package com.baidu.homework.livecommon.baseroom.util;

/** Names of the room's init switches that the pages before the room read. */
public final class RoomConfigKey {
    /** The photo sign-in page (else only the cartoon cards). */
    public static final String PHOTOSIGNINCONFIG_SWITCH = "photoSignInConfig";
    /** The sign-in pages show the coins a sign-in earns. */
    public static final String SIGNIN_SCORE_SWITCH = "signInScore";

    private RoomConfigKey() {
    }
}
