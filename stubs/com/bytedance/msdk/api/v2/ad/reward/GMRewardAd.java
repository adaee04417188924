// Stand-in for the ad mediation SDK: a reward video. No video plays: once shown, it
// completes, rewards and closes after the video's length.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {

    private static final long VIDEO_MILLIS = 15000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        handler.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onRewardVideoLoadFail(new AdError(40001, "empty ad unit id"));
            } else {
                callback.onRewardVideoAdLoad();
                callback.onRewardVideoCached();
            }
        });
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        listener.onRewardedAdShow();
        handler.postDelayed(() -> {
            listener.onVideoComplete();
            listener.onRewardVerify(new RewardItem());
            listener.onRewardedAdClosed();
        }, VIDEO_MILLIS);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
