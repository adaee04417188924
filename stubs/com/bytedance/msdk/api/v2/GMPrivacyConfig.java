// Stand-in for the ad mediation SDK: what the app lets the SDK use.
package com.bytedance.msdk.api.v2;

public interface GMPrivacyConfig {

    boolean isCanUsePhoneState();
}
