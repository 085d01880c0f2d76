// Stand-in for the app maker's native API library (libApiCore), which encrypts values such as the
// phone number for the login API with a key inside the native code. That library can't be had: the
// value goes Base64-encoded (UTF-8), and the replacement server reads it back the same way.
package com.dradenor.api;

import java.nio.charset.StandardCharsets;

public final class ApiCore {
    private static final ApiCore INSTANCE = new ApiCore();

    private ApiCore() {
    }

    public static ApiCore getInstance() {
        return INSTANCE;
    }

    public String encryptString(String value) {
        return value == null ? "" : CustomBase64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }
}
