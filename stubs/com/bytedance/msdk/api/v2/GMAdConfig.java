// Stand-in for the ad mediation SDK: the SDK's config; the stand-in keeps only the app id.
package com.bytedance.msdk.api.v2;

public class GMAdConfig {

    final String appId;

    private GMAdConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {

        private String appId;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * This and the setters below drop their values; the SDK's builder keeps each for the SDK.
         */
        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setOpenAdnTest(boolean openAdnTest) {
            return this;
        }

        public Builder setConfigUserInfoForSegment(GMConfigUserInfoForSegment userInfo) {
            return this;
        }

        public Builder setPangleOption(GMPangleOption option) {
            return this;
        }

        public Builder setPrivacyConfig(GMPrivacyConfig privacyConfig) {
            return this;
        }

        public GMAdConfig build() {
            return new GMAdConfig(appId);
        }
    }
}
