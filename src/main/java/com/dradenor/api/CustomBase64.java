package com.dradenor.api;

import java.util.Base64;

/** Base64 as the API sends text fields that may hold any characters (standard alphabet, padded). */
public final class CustomBase64 {
    private CustomBase64() {
    }

    public static Base64.Encoder getEncoder() {
        return Base64.getEncoder();
    }
}
