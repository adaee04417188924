/*
 * Bridges an ad mediation SDK to a script-driven web view. initSdk configures and starts the SDK,
 * showSplashAD lays a full-screen splash ad over the window with an optional logo strip at the
 * bottom, and showRewardVideoAD loads a rewarded video and plays it at once. Every outcome goes
 * back to the script through the two sendMessage overloads, which pack status, code, msg, type and
 * an optional result into one JSON callback. Two flags are set before each load starts and cleared
 * on every failure or close path, so a repeat call made while an ad is in progress only answers
 * onShowing. The rewarded slot reads the userId field, which only initSdk sets.
 */
package com.tools.diyads;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Screen size is read once, in the constructor, so splash sizing uses the dimensions from when the
 * module was created.
 */
public class DiyAds extends UZModule {

    private String TAG = "DiyAds";
    /**
     * Set by initSdk from the script's userId, which defaults to an empty string, and copied into
     * each rewarded-video slot. It stays null until initSdk runs.
     */
    private String userId;
    /**
     * True from just before a splash load is requested until load failure, timeout, show failure,
     * click, skip or dismiss tears the overlay down. It keeps a second call from stacking a second
     * overlay.
     */
    private boolean splashADShowing = false;
    /**
     * True from just before a rewarded load until load failure, show failure, close or video
     * error. A skip alone does not clear it.
     */
    private boolean rewardVideoADShowing = false;
    /**
     * Pixel size of the default display as getMetrics reports it. showSplashAD adds the navigation
     * bar height to height.
     */
    private int width;
    private int height;
    /**
     * Overlay that holds the splash ad and the logo strip. It is created on each showSplashAD and
     * set to null by each teardown path.
     */
    private RelativeLayout splashADContainer;
    /**
     * Replaced on every showRewardVideoAD. The callbacks reach the ad through this field, so they
     * always act on the newest instance.
     */
    private GMRewardAd rewardVideoAD;
    /**
     * Replaced on every showSplashAD, and read back through the field by every load and
     * interaction callback.
     */
    private GMSplashAd splashAD;

    public DiyAds(UZWebView webView) {
        super(webView);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager mWm = (WindowManager) context().getSystemService(Context.WINDOW_SERVICE);
        // Fills dm with the default display's metrics. Its widthPixels and heightPixels become the
        // base values for splash sizing.
        mWm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    /**
     * 回调消息
     * @param moduleContext 回调对象
     * @param status 状态
     * @param code 错误码
     * @param msg 提示信息
     * @param type 回调类型
     * @param stillCallback 是否需要保持回调
     */
    public void sendMessage(UZModuleContext moduleContext, boolean status, int code, String msg, String type, boolean stillCallback) {
        // With a null msg or type, put drops that key instead of throwing, so the script may
        // receive fewer than four keys.
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", status);
            ret.put("code", code);
            ret.put("msg", msg);
            ret.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The callback is still delivered even if building the JSON stopped part-way through,
        // carrying whatever keys were set.
        moduleContext.success(ret, stillCallback);
    }

    /**
     * 回调消息
     * @param moduleContext 回调对象
     * @param status 状态
     * @param code 错误码
     * @param msg 提示信息
     * @param type 回调类型
     * @param result 回调内容
     * @param stillCallback 是否需要保持回调
     */
    public void sendMessage(UZModuleContext moduleContext, boolean status, int code, String msg, String type, JSONObject result, boolean stillCallback) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", status);
            ret.put("code", code);
            ret.put("msg", msg);
            ret.put("type", type);
            // result is nested as an object under the result key. initSdk uses it to carry the SDK
            // version.
            ret.put("result", result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        moduleContext.success(ret, stillCallback);
    }

    /**
     * 初始化SDK
     * @param moduleContext 模块对象
     * config（Object类型）：
     *   appId：应用ID，为空时读取配置项android_appId
     *   appName：应用名称，默认为空
     *   userId：聚合用户ID，默认为空
     *   deviceId：设备ID，默认为空
     *   debug：是否调试模式，默认为false(可选)
     * 返回值说明：
     *   code：错误码
     *   msg：提示信息
     *   type：回调方法名
     *   status：状态信息
     *   result：回调数据（Object类型）
     *     version：SDK版本
     */
    public void jsmethod_initSdk(final UZModuleContext moduleContext) {
        // 初始化相关参数
        String appId = moduleContext.optString("appId");
        // A missing or empty appId in the call falls back to the android_appId value of the diyAds
        // feature in the app configuration.
        if(TextUtils.isEmpty(appId)) {
            appId = this.getFeatureValue("diyAds", "android_appId");
        }
        String appName = moduleContext.optString("appName", "");
        // Kept in a field so that later rewarded-video slots can reuse it.
        userId = moduleContext.optString("userId", "");
        String deviceId = moduleContext.optString("deviceId", "");
        boolean debug = moduleContext.optBoolean("debug", false);

        // 初始化聚合用户信息
        GMConfigUserInfoForSegment userInfoForSegment = new GMConfigUserInfoForSegment();
        // The same userId goes into the segment user ID and into the custom info map alongside
        // deviceId. Gender is always set to male whatever the input.
        userInfoForSegment.setUserId(userId);
        userInfoForSegment.setGender("male");
        Map<String, String> userInfoMap = new HashMap<>();
        userInfoMap.put("userId", userId);
        userInfoMap.put("deviceId", deviceId);
        userInfoForSegment.setCustomInfos(userInfoMap);

        // 获取AndroidId
        try {
            Settings.System.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        }catch (Exception e) {
            e.printStackTrace();
        }

        // 初始化配置参数
        GMAdConfig config = new GMAdConfig.Builder().setAppId(appId)
                .setAppName(appName)
                .setDebug(debug)
                .setOpenAdnTest(false)
                .setConfigUserInfoForSegment(userInfoForSegment)
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false)                         //是不是用户的优质付费用户
                        .setTitleBarTheme(1)
                        .setAllowShowNotify(true)                       //是否允许sdk展示通知栏提示
                        .setAllowShowPageWhenScreenLock(true)           //是否在锁屏场景支持展示广告落地页
                        .setDirectDownloadNetworkType(4) //允许直接下载的网络状态
                        .setIsUseTextureView(true)                      //使用TextureView控件播放视频
                        .setNeedClearTaskReset()
                        .setKeywords("") //设置广告投放的关键词
                        .build())
                .setPrivacyConfig(new GMPrivacyConfig() {
                    // Answers yes to the SDK's phone-state query on every call.
                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }
                })
                .build();
        // initialize runs before the version query and the callback registration below, so both of
        // those act on a configured SDK.
        GMMediationAdSdk.initialize(context(), config);

        // 获取SDK版本信息
        String sdkVersion = GMMediationAdSdk.getSdkVersion();
        // result is built before the config callback is registered, and the anonymous callback
        // below captures it. It must therefore stay effectively final.
        JSONObject result = new JSONObject();
        try{
            result.put("version", sdkVersion);
        }catch(Exception e) {
            e.printStackTrace();
        }

        // 初始化配置回调
        GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
            @Override
            public void configLoad() {
                // Both branches send code 0 with the same msg and type onInit. Only status tells
                // the script whether the remote configuration loaded.
                if (GMMediationAdSdk.configLoadSuccess()) {
                    sendMessage(moduleContext, true, 0, "onInitSdk", "onInit", result, true);
                }else {
                    sendMessage(moduleContext, false, 0, "onInitSdk", "onInit", result, true);
                }
            }
        });
    }

    /**
     * 显示开屏广告
     * @param moduleContext 模块对象
     * config（Object类型）：
     *   posId：开屏广告位ID
     *   logo：网络或fs路径
     * 返回值说明：
     *   code：错误码
     *   msg：提示信息
     *   type：回调方法名
     *   status：状态信息
     */
    public void jsmethod_showSplashAD(final UZModuleContext moduleContext) {
        // 广告展示中时直接回调onShowing
        if(splashADShowing) {
            // Answers onShowing without starting a second load. The first call's listeners keep
            // reporting for the overlay that is already up.
            sendMessage(moduleContext, true, 0, "splashADShowing", "onShowing", true);
            return;
        }

        String posId = moduleContext.optString("posId");
        String logo = moduleContext.optString("logo");

        // 创建开屏容器
        splashADContainer = new RelativeLayout(context());

        // 计算开屏广告的宽高，需计入虚拟导航栏（屏幕高度已含状态栏）
        // 获取虚拟导航栏高度
        int resourceId = context().getResources().getIdentifier("navigation_bar_height","dimen", "android");
        // getIdentifier returns 0 when the platform defines no navigation_bar_height dimen. The
        // extra height then stays 0 and the ad covers only the metric height.
        int navigationBarHeight = 0;
        if (resourceId > 0) {
            navigationBarHeight = context().getResources().getDimensionPixelSize(resourceId);
        }

        // Worked example: a 2280 px metric height, which holds an 80 px status bar, and a 120 px
        // navigation bar give 2400 px. The navigation bar is added because the metrics leave it
        // out and the layout flags set on load draw the ad under it.
        int splashAdHeight = this.height + navigationBarHeight;
        int splashAdWidth = this.width;

        // 计算logo栏高度，预留出来的Logo区域高度按比例计算
        int bottomLogoContainerHeight = (int) (splashAdHeight * 0.16);

        // 展示开屏广告
        final ImageView imageView = new ImageView(context());
        // Logo栏
        final RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(splashAdWidth, bottomLogoContainerHeight);
        // The ad area shrinks only once the logo stream has opened, because the subtraction sits
        // inside the try. With a 2400 px height and a 384 px strip, the ad gets 2016 px and the
        // strip's top margin is 2016, so the strip sits directly under the ad.
        if (!TextUtils.isEmpty(logo)) {
            try (InputStream is = UZUtility.guessInputStream(makeRealPath(logo))) {
                // 计算开屏（图片）页显示的高度
                splashAdHeight = splashAdHeight - bottomLogoContainerHeight;
                imageViewParams.leftMargin = 0;
                imageViewParams.topMargin = splashAdHeight;
                imageView.setLayoutParams(imageViewParams);
                imageView.setBackgroundColor(Color.WHITE);
                imageView.setImageBitmap(BitmapFactory.decodeStream(is));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 开屏广告容器设置
        final RelativeLayout layout = new RelativeLayout(context());
        // These params take splashAdHeight after any logo shrink, and the slot below requests the
        // same width and height, so the ad view and the requested creative size match.
        RelativeLayout.LayoutParams adlayoutParams = new RelativeLayout.LayoutParams(splashAdWidth, splashAdHeight);
        // 将开屏容器添加到窗口中
        insertViewToCurWindow(this.splashADContainer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // The flag is set only after the container is in the window, so every path that clears the
        // flag also has a container to remove.
        splashADShowing = true;

        // 创建开屏广告请求参数构建类GMAdSlotSplash
        final GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(splashAdWidth, splashAdHeight)
                .setSplashPreLoad(true)
                .setMuted(true)
                .setVolume(1.0f)       // 设置初始音量
                .setTimeOut(3500)      // 请求超时时间，单位毫秒
                .setDownloadType(1) // 下载类型
                .build();

        // 创建并调用 GMSplashAd 的 loadAd 方法请求广告，加载结果回调Listener
        this.splashAD = new GMSplashAd(activity(), posId);
        splashAD.loadAd(adSlot, null, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                // Teardown order: clear the showing flag, release the ad, empty the container and
                // take it off the window, then report.
                splashADShowing = false;
                splashAD.destroy();
                splashADContainer.removeAllViews();
                ((ViewGroup) splashADContainer.getParent()).removeView(splashADContainer);
                // Setting the field to null leaves the next showSplashAD to build a fresh
                // container.
                splashADContainer = null;
                sendMessage(moduleContext, false, adError.code, adError.message, "onError", true);
            }

            @Override
            public void onSplashAdLoadSuccess() {
                // onLoad is reported before anything is attached, so the script hears of the load
                // even if showing fails later.
                sendMessage(moduleContext, true, 0, "onSplashAdLoadSuccess", "onLoad", false);

                // 创建开屏全屏广告容器
                if (splashAD != null) {
                    // 设置主题状态栏和虚拟导航栏
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Android5.0及以上单独处理
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // Lollipop and later hide both the status bar and the navigation bar
                            // in sticky immersive mode and lay the page out behind them. This
                            // matches the ad height, which included the navigation bar.
                            activity().getWindow().getDecorView().setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                        } else {
                            // API 16 to 20 only hide the status bar. Below API 16 the UI flags are
                            // left untouched.
                            activity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                        }
                    }

                    // The ad layout is added first and the logo strip second, so the strip draws
                    // above it. Its top margin keeps it below the ad area.
                    splashADContainer.addView(layout, adlayoutParams);
                    // 添加logo栏
                    if (!TextUtils.isEmpty(logo)) {
                        splashADContainer.addView(imageView, imageViewParams);
                    }
                    // 设置开屏广告交互监听器
                    splashAD.setAdSplashListener(new GMSplashAdListener() {
                        // 开屏广告点击回调
                        @Override
                        public void onAdClicked() {
                            // A click reports onClicked, tears down like the other paths, and sets
                            // the system UI flags back to 0 to restore the bars. It then reports
                            // onClosed.
                            sendMessage(moduleContext, true, 0, "onAdClicked", "onClicked", false);
                            splashADShowing = false;
                            splashAD.destroy();
                            splashADContainer.removeAllViews();
                            ((ViewGroup) splashADContainer.getParent()).removeView(splashADContainer);
                            splashADContainer = null;
                            activity().getWindow().getDecorView().setSystemUiVisibility(0);
                            sendMessage(moduleContext, true, 0, "onAdClicked", "onClosed", true);
                        }

                        // 开屏广告展示回调
                        @Override
                        public void onAdShow() {
                            // Only a notification; the overlay stays up.
                            sendMessage(moduleContext, true, 0, "onAdShow", "onShow", false);
                        }

                        // 开屏广告展示失败回调
                        @Override
                        public void onAdShowFail(AdError adError) {
                            // Same teardown as a load failure, but the system UI flags are also
                            // reset, because the success path had already changed them.
                            splashADShowing = false;
                            splashAD.destroy();
                            splashADContainer.removeAllViews();
                            ((ViewGroup) splashADContainer.getParent()).removeView(splashADContainer);
                            splashADContainer = null;
                            activity().getWindow().getDecorView().setSystemUiVisibility(0);
                            sendMessage(moduleContext, false, adError.code, adError.message, "onError", true);
                        }

                        // 开屏广告跳过回调
                        @Override
                        public void onAdSkip() {
                            // A skip reports onSkipped and then, after the same teardown as a
                            // click, onClosed.
                            sendMessage(moduleContext, true, 0, "onAdSkip", "onSkipped", false);
                            splashADShowing = false;
                            splashAD.destroy();
                            splashADContainer.removeAllViews();
                            ((ViewGroup) splashADContainer.getParent()).removeView(splashADContainer);
                            splashADContainer = null;
                            activity().getWindow().getDecorView().setSystemUiVisibility(0);
                            sendMessage(moduleContext, true, 0, "onAdSkip", "onClosed", true);
                        }

                        // 开屏广告倒计时结束时回调
                        @Override
                        public void onAdDismiss() {
                            // The countdown end sends only onClosed, with no event before it.
                            splashADShowing = false;
                            splashAD.destroy();
                            splashADContainer.removeAllViews();
                            ((ViewGroup) splashADContainer.getParent()).removeView(splashADContainer);
                            splashADContainer = null;
                            activity().getWindow().getDecorView().setSystemUiVisibility(0);
                            sendMessage(moduleContext, true, 0, "onAdDismiss", "onClosed", true);
                        }
                    });

                    // 展示开屏全屏广告
                    splashAD.showAd(layout);
                } else {
                    splashADShowing = false;
                    splashAD.destroy();
                    splashADContainer.removeAllViews();
                    ((ViewGroup) splashADContainer.getParent()).removeView(splashADContainer);
                    splashADContainer = null;
                    // This branch reports onError with code 0 and a fixed message instead of an
                    // SDK error code.
                    sendMessage(moduleContext, false, 0, "无广告资源", "onError", true);
                }
            }

            @Override
            public void onAdLoadTimeout() {
                // Same teardown as a load failure. Code 0 is sent because this callback supplies
                // no AdError.
                splashADShowing = false;
                splashAD.destroy();
                splashADContainer.removeAllViews();
                ((ViewGroup) splashADContainer.getParent()).removeView(splashADContainer);
                splashADContainer = null;
                sendMessage(moduleContext, false, 0, "onAdLoadTimeout", "onError", true);
            }
        });
    }

    /**
     * 显示激励视频
     * @param moduleContext 模块对象
     * config（Object类型）：
     *   posId：激励视频广告位ID
     *   orientation：广告期望视频播放方向，参数1为竖屏，2为横屏，默认1
     *   rewardName：广告期望激励发放的奖励名称，默认“金币”
     *   rewardAmount：广告期望激励发放的奖励数量，默认奖励1
     *   customData：自定义数据
     * 返回值说明：
     *   code：错误码
     *   msg：提示信息
     *   type：回调方法名
     *   status：状态信息
     */
    public void jsmethod_showRewardVideoAD(final UZModuleContext moduleContext) {
        // 广告展示中时直接回调onShowing
        if(rewardVideoADShowing) {
            // Answers onShowing without creating a second ad. The first call's listener keeps
            // reporting.
            sendMessage(moduleContext, true, 0, "rewardVideoADShowing", "onShowing", true);
            return;
        }

        // 初始化相关参数
        String posId = moduleContext.optString("posId");
        // orientation and rewardAmount are passed to the slot exactly as given, with no range
        // check.
        int orientation = moduleContext.optInt("orientation", 1);
        String rewardName = moduleContext.optString("rewardName", "金币");
        int rewardAmount = moduleContext.optInt("rewardAmount", 1);
        String customData = moduleContext.optString("customData");

        // Set before the ad object is created, so a call that arrives during loading gets
        // onShowing.
        rewardVideoADShowing = true;

        this.rewardVideoAD = new GMRewardAd(activity(), posId);

        // 各广告平台的自定义透传参数
        Map<String, String> customDataMap = new HashMap<>();
        // The same customData string is stored under nine network keys, so every adapter receives
        // identical data.
        customDataMap.put("pangle", customData);
        customDataMap.put("gdt", customData);
        customDataMap.put("ks", customData);
        customDataMap.put("baidu", customData);
        customDataMap.put("sigmob", customData);
        customDataMap.put("klevin", customData);
        customDataMap.put("admob", customData);
        customDataMap.put("mintegral", customData);
        customDataMap.put("unity", customData);

        // The slot plays muted at volume 0. userId comes from initSdk and is null if initSdk never
        // ran.
        final GMAdSlotRewardVideo rewardVideoSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)                    //静音播放
                .setVolume(0.0f)                   //设置初始音量
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setCustomData(customDataMap)    // 透传到各广告平台的自定义参数
                .setRewardName(rewardName) //奖励的名称
                .setRewardAmount(rewardAmount)  //奖励的数量
                .setUserID(userId)//用户id
                .setUseSurfaceView(true) //使用SurfaceView播放视频
                .setOrientation(orientation)        // 激励视频广告的期望视频方向
                .build();

        rewardVideoAD.loadAd(rewardVideoSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                // Clears the flag and destroys the ad. Nothing was shown, so there is no UI to
                // restore.
                rewardVideoADShowing = false;
                rewardVideoAD.destroy();
                sendMessage(moduleContext, false, adError.code, adError.message, "onError", true);
            }

            // Caching is not reported to the script. Showing starts from onRewardVideoAdLoad
            // instead.
            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad() {
                // The listener is attached before showRewardAd is called, so events raised while
                // the ad plays reach it.
                sendMessage(moduleContext, true, 0, "onRewardVideoAdLoad", "onLoad", false);
                rewardVideoAD.setRewardAdListener(new GMRewardedAdListener() {
                    @Override
                    public void onRewardedAdShow() {
                        sendMessage(moduleContext, true, 0, "onRewardedAdShow", "onShow", false);
                    }

                    @Override
                    public void onRewardedAdShowFail(AdError adError) {
                        // A show failure ends the session: the flag is cleared and the ad
                        // destroyed, so a new call can start over.
                        rewardVideoADShowing = false;
                        rewardVideoAD.destroy();
                        sendMessage(moduleContext, false, adError.code, adError.message, "onError", true);
                    }

                    @Override
                    public void onRewardClick() {
                        sendMessage(moduleContext, true, 0, "onRewardClick", "onClicked", false);
                    }

                    @Override
                    public void onRewardedAdClosed() {
                        // Closing is the normal end of a session. It frees the flag for the next
                        // showRewardVideoAD.
                        rewardVideoADShowing = false;
                        rewardVideoAD.destroy();
                        sendMessage(moduleContext, true, 0, "onRewardedAdClosed", "onClosed", true);
                    }

                    @Override
                    public void onVideoComplete() {
                        sendMessage(moduleContext, true, 0, "onVideoComplete", "onCompleted", false);
                    }

                    @Override
                    public void onVideoError() {
                        // Code 0 is sent because this callback supplies no AdError.
                        rewardVideoADShowing = false;
                        rewardVideoAD.destroy();
                        sendMessage(moduleContext, false, 0, "onVideoError", "onError", true);
                    }

                    @Override
                    public void onRewardVerify(RewardItem rewardItem) {
                        // The RewardItem is not forwarded. The script only learns that a reward
                        // was verified.
                        sendMessage(moduleContext, true, 0, "onRewardVerify", "onReward", false);
                    }

                    @Override
                    public void onSkippedVideo() {
                        // A skip does not end the session here. The flag stays set until
                        // onRewardedAdClosed or an error.
                        sendMessage(moduleContext, true, 0, "onSkippedVideo", "onSkipped", false);
                    }
                });

                // The ad is shown on the current activity as soon as it loads, not kept for a
                // later call.
                rewardVideoAD.showRewardAd(activity());
            }
        });
    }
}
