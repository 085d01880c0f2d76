package com.syronix.hybrid.safe;

/** Whether the hybrid pages' urls are checked against the allow-list service, and that service's address. */
public final class SafeUrlCheckerConfig {
    private final boolean enable;
    private final String apiUrl;

    private SafeUrlCheckerConfig(boolean enable, String apiUrl) {
        this.enable = enable;
        this.apiUrl = apiUrl;
    }

    public boolean isEnable() {
        return enable;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public static final class Builder {
        private boolean enable;
        private String apiUrl;

        public Builder setEnable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public Builder setApiUrl(String apiUrl) {
            this.apiUrl = apiUrl;
            return this;
        }

        public SafeUrlCheckerConfig build() {
            return new SafeUrlCheckerConfig(enable, apiUrl);
        }
    }
}
