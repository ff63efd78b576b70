// Stand-in for the Pangle ad SDK's config: keeps the appId and consent flags that it is given.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private String appId;
    private int gdpr;
    private int coppa;

    public String getAppId() {
        return appId;
    }

    public int getGDPR() {
        return gdpr;
    }

    public int getCoppa() {
        return coppa;
    }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setGDPR(int gdpr) {
            config.gdpr = gdpr;
            return this;
        }

        public Builder coppa(int coppa) {
            config.coppa = coppa;
            return this;
        }

        /**
         * This stub ignores appName and every option below it; the Pangle builder keeps them in
         * the config.
         */
        public Builder appName(String appName) {
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder needClearTaskReset(String... activities) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
