package com.syronix.airclass.api;

/**
 * The signalling library's listener that LcsNativeAPI.setLcsListener hands to the native side; the
 * native code calls it, so no Java caller names its members.
 */
public interface LcsListener {
}
