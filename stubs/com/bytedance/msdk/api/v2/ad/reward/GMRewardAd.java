// Stand-in for the ad mediation SDK: a reward video. No video plays: once shown, it puts a plain
// placeholder over the window, a solid view with the word "VIDEO" and a "Skip" button, and after
// the video's length takes it away, completes, rewards and closes.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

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

    /**
     * The slot is ignored, so reward name, amount and user id never reach a request as they do in
     * the SDK, and load fails only on an empty ad unit id.
     */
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
        FrameLayout placeholder = new FrameLayout(activity);
        TextView video = new TextView(activity);
        video.setText("VIDEO");
        video.setGravity(Gravity.CENTER);
        video.setTextColor(Color.WHITE);
        video.setBackgroundColor(Color.rgb(0x20, 0x70, 0x30));
        video.setOnClickListener(v -> listener.onRewardClick());
        placeholder.addView(video, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Button skip = new Button(activity);
        skip.setText("Skip");
        skip.setOnClickListener(v -> {
            listener.onSkippedVideo();
            ((ViewGroup) placeholder.getParent()).removeView(placeholder);
            listener.onRewardedAdClosed();
        });
        placeholder.addView(skip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.addContentView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onRewardedAdShow();
        // After a fixed length the stub always completes and rewards; the SDK reports these from
        // real playback.
        handler.postDelayed(() -> {
            ((ViewGroup) placeholder.getParent()).removeView(placeholder);
            listener.onVideoComplete();
            listener.onRewardVerify(new RewardItem());
            listener.onRewardedAdClosed();
        }, VIDEO_MILLIS);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
