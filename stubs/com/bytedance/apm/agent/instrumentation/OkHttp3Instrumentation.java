// Stand-in for the APM SDK's OkHttp instrumentation (com.bytedance.apm), which no registry serves:
// the client is built without a monitoring interceptor.
package com.bytedance.apm.agent.instrumentation;

import okhttp3.OkHttpClient;

public final class OkHttp3Instrumentation {
    private OkHttp3Instrumentation() {
    }

    public static OkHttpClient build(OkHttpClient.Builder builder) {
        return builder.build();
    }
}
