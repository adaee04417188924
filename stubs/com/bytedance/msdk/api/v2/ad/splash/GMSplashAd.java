// Stand-in for the ad mediation SDK: a splash ad. It shows a plain placeholder, a solid view
// with the word "AD" and a "Skip" button, and dismisses itself after a countdown.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {

    private static final long COUNTDOWN_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String adUnitId;
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /**
     * The slot and request info are ignored, and load fails only on an empty ad unit id;
     * onAdLoadTimeout is never called, although the SDK's load can time out.
     */
    public void loadAd(GMAdSlotSplash adSlot, Object networkRequestInfo, GMSplashAdLoadCallback callback) {
        handler.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onSplashAdLoadFail(new AdError(40001, "empty ad unit id"));
            } else {
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        TextView ad = new TextView(activity);
        ad.setText("AD");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(0x30, 0x60, 0xa0));
        ad.setOnClickListener(v -> listener.onAdClicked());
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Button skip = new Button(activity);
        skip.setText("Skip");
        skip.setOnClickListener(v -> listener.onAdSkip());
        container.addView(skip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listener.onAdShow();
        handler.postDelayed(() -> listener.onAdDismiss(), COUNTDOWN_MILLIS);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
