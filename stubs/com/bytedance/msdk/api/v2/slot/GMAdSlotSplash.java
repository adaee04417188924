// Stand-in for the ad mediation SDK: a splash ad request; the stand-in keeps none of it.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {

    public static class Builder {

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setSplashPreLoad(boolean preLoad) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            return this;
        }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash();
        }
    }
}
