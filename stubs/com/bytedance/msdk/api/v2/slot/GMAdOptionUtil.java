// Stand-in for the ad mediation SDK: builders of the per-network options of a slot; the stand-in keeps none of them.
package com.bytedance.msdk.api.v2.slot;

public class GMAdOptionUtil {

    public static Option.Builder getGMAdSlotGDTOption() {
        return new Option.Builder();
    }

    public static Option.Builder getGMAdSlotBaiduOption() {
        return new Option.Builder();
    }

    public static class Option {

        public static class Builder {

            public Option build() {
                return new Option();
            }
        }
    }
}
