// Stand-in for the ad mediation SDK: user info for segments; the stand-in keeps none of it.
package com.bytedance.msdk.api.v2;

import java.util.Map;

public class GMConfigUserInfoForSegment {

    public void setUserId(String userId) {
    }

    public void setGender(String gender) {
    }

    public void setCustomInfos(Map<String, String> customInfos) {
    }
}
