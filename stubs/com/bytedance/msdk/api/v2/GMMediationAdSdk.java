// Stand-in for the ad mediation SDK: its entry point. The config loads once the SDK is initialised with an app id.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class GMMediationAdSdk {

    private static GMAdConfig config;

    public static void initialize(Context context, GMAdConfig adConfig) {
        config = adConfig;
    }

    public static boolean configLoadSuccess() {
        return config != null && !TextUtils.isEmpty(config.appId);
    }

    /** Posts configLoad() to the main thread if the SDK was initialised. */
    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (config != null) {
            new Handler(Looper.getMainLooper()).post(callback::configLoad);
        }
    }

    public static String getSdkVersion() {
        return "stub-1.0";
    }
}
