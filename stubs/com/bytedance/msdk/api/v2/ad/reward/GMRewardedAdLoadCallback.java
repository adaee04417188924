// Stand-in for the ad mediation SDK: told how a reward video load ended.
package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;

public interface GMRewardedAdLoadCallback {

    void onRewardVideoLoadFail(AdError adError);

    void onRewardVideoCached();

    void onRewardVideoAdLoad();
}
