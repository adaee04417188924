// Stand-in for the ad mediation SDK: options for one ad network; the stand-in keeps none of them.
package com.bytedance.msdk.api.v2;

public class GMPangleOption {

    public static class Builder {

        public Builder setIsPaid(boolean isPaid) {
            return this;
        }

        public Builder setTitleBarTheme(int theme) {
            return this;
        }

        public Builder setAllowShowNotify(boolean allow) {
            return this;
        }

        public Builder setAllowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder setDirectDownloadNetworkType(int networkType) {
            return this;
        }

        public Builder setIsUseTextureView(boolean useTextureView) {
            return this;
        }

        public Builder setNeedClearTaskReset() {
            return this;
        }

        public Builder setKeywords(String keywords) {
            return this;
        }

        /**
         * Returns an empty option whatever was set; the SDK's option passes these settings to that
         * network.
         */
        public GMPangleOption build() {
            return new GMPangleOption();
        }
    }
}
