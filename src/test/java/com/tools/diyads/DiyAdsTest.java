/*
 * Robolectric tests that drive DiyAds as the JS engine would. Each test gets a fresh Activity
 * holding a UZWebView, with the default display shortened by the navigation bar height, and a new
 * DiyAds. Calls go reflectively through call(), which collects every callback result and runs only
 * the work due now. Tests then check the order of result types, the views added to the content
 * frame and the decor view's system UI flags. runAll() advances past delayed stub timers such as
 * the splash countdown and the video length.
 */
package com.tools.diyads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiyAdsTest {

    private Activity activity;
    /**
     * The Activity's content frame; DiyAds and the ad stubs add their overlays here, so tests
     * compare its child count before and after an ad.
     */
    private ViewGroup content;
    private DiyAds diyAds;
    /**
     * Full real display height in pixels, read before the display is shortened; the splash layout
     * must add up to exactly this.
     */
    private int screenHeight;

    @Before
    public void setUp() {
        // setup() takes the Activity through create, start and resume, so its window and content
        // view exist before DiyAds uses them.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UZWebView webView = new UZWebView(activity);
        activity.setContentView(webView);
        content = activity.findViewById(android.R.id.content);
        // As on a phone whose display metrics leave out the navigation bar but hold the status bar.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        screenHeight = real.heightPixels;
        int navigationBar = activity.getResources().getDimensionPixelSize(
                activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android"));
        // From here the default display reports the real height minus the navigation bar, so a
        // splash sized from those metrics alone would fail the height check in the splash test.
        shadowOf(display).setHeight(screenHeight - navigationBar);
        // Built after the display change, so any size DiyAds reads on construction already sees
        // the shortened height.
        diyAds = new DiyAds(webView);
    }

    /** Makes one JS call and runs what is due; the list fills with each callback's result. */
    private List<JSONObject> call(String method, String params) throws Exception {
        List<JSONObject> results = new ArrayList<>();
        // results::add receives every success() call; the stub ignores the keep-callback flag, so
        // repeated callbacks all land in this list.
        UZModuleContext moduleContext = new UZModuleContext(new JSONObject(params), results::add);
        // An unknown method name throws here and fails the test.
        DiyAds.class.getMethod("jsmethod_" + method, UZModuleContext.class).invoke(diyAds, moduleContext);
        // idle() runs tasks due now, such as the stubs' posted load results, but not delayed ones,
        // so a test can inspect an ad while it is still up.
        shadowOf(Looper.getMainLooper()).idle();
        return results;
    }

    private static List<String> types(List<JSONObject> results) {
        List<String> types = new ArrayList<>();
        for (JSONObject result : results) {
            // optString gives "" for a result without a type, so such a result still takes its
            // place in the list.
            types.add(result.optString("type"));
        }
        return types;
    }

    private static void runAll() {
        // Advances the looper clock through every delayed task, firing splash countdowns and video
        // endings.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    private int systemUiVisibility() {
        return activity.getWindow().getDecorView().getSystemUiVisibility();
    }

    @Test
    public void initSdkAnswersOnInitWithVersionUsingConfigAppIdWhenNoneGiven() throws Exception {
        List<JSONObject> results = call("initSdk", "{\"userId\":\"u1\"}");

        assertEquals(Arrays.asList("onInit"), types(results));
        assertTrue(results.get(0).getBoolean("status"));
        // The stub reports a fixed version string, so this checks that DiyAds passes getSdkVersion
        // through unchanged.
        assertEquals(GMMediationAdSdk.getSdkVersion(), results.get(0).getJSONObject("result").getString("version"));
    }

    @Test
    public void splashShowsAdAboveLogoBarThenClosesAfterCountdown() throws Exception {
        int windowViews = content.getChildCount();
        List<JSONObject> results = call("showSplashAD", "{\"posId\":\"887\",\"logo\":\"src/test/resources/logo.png\"}");

        // Only two callbacks so far, because idle() leaves the countdown pending.
        assertEquals(Arrays.asList("onLoad", "onShow"), types(results));
        // The splash container is the last view added to the content frame.
        RelativeLayout container = (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
        // Two children when a logo is given: the ad area first, then the logo bar.
        assertEquals(2, container.getChildCount());
        RelativeLayout.LayoutParams ad = (RelativeLayout.LayoutParams) container.getChildAt(0).getLayoutParams();
        ImageView logo = (ImageView) container.getChildAt(1);
        RelativeLayout.LayoutParams bar = (RelativeLayout.LayoutParams) logo.getLayoutParams();
        assertNotNull(logo.getDrawable());
        // The bar takes 16% of the full height, truncated: for a height of 2000 px, (int)(2000 *
        // 0.16) = 320 for the bar and 1680 for the ad.
        assertEquals((int) ((ad.height + bar.height) * 0.16), bar.height);
        // A top margin equal to the ad height puts the bar directly below the ad.
        assertEquals(ad.height, bar.topMargin);
        assertEquals(screenHeight, ad.height + bar.height);
        // DiyAds sets some system UI flags while the splash is up and must clear them to 0 on
        // close.
        assertNotEquals(0, systemUiVisibility());

        runAll();
        assertEquals(Arrays.asList("onLoad", "onShow", "onClosed"), types(results));
        // On close the container is emptied and taken out of the content frame.
        assertEquals(0, container.getChildCount());
        assertEquals(windowViews, content.getChildCount());
        assertEquals(0, systemUiVisibility());
    }

    @Test
    public void splashSkipAndTapEachCloseIt() throws Exception {
        List<JSONObject> skipped = call("showSplashAD", "{\"posId\":\"887\"}");
        RelativeLayout container = (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
        // Without a logo only the ad area is present, and it holds the stub's AD view and Skip
        // button.
        assertEquals(1, container.getChildCount());
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(Arrays.asList("onLoad", "onShow", "onSkipped", "onClosed"), types(skipped));
        assertEquals(0, systemUiVisibility());

        List<JSONObject> tapped = call("showSplashAD", "{\"posId\":\"887\"}");
        container = (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
        assertNotEquals(0, systemUiVisibility());
        ((ViewGroup) container.getChildAt(0)).getChildAt(0).performClick();
        runAll();
        assertEquals(Arrays.asList("onLoad", "onShow", "onClicked", "onClosed"), types(tapped));
        assertEquals(0, systemUiVisibility());
    }

    @Test
    public void rewardVideoTapAndSkipThenLoadsAgain() throws Exception {
        int windowViews = content.getChildCount();
        List<JSONObject> results = call("showRewardVideoAD", "{\"posId\":\"945\"}");
        // The reward stub adds its placeholder straight to the content frame; child 0 is the
        // video, child 1 is Skip.
        ViewGroup placeholder = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        placeholder.getChildAt(0).performClick();
        assertEquals(Arrays.asList("onLoad", "onShow", "onClicked"), types(results));
        placeholder.getChildAt(1).performClick();
        runAll();
        assertEquals(Arrays.asList("onLoad", "onShow", "onClicked", "onSkipped", "onClosed"), types(results));
        // Skipping must remove the placeholder, leaving the content frame as it was.
        assertEquals(windowViews, content.getChildCount());

        // After a close, a new show must load again rather than answer onShowing.
        assertEquals(Arrays.asList("onLoad", "onShow"), types(call("showRewardVideoAD", "{\"posId\":\"945\"}")));
    }

    @Test
    public void splashAnswersOnShowingWhileUpAndLoadsAgainAfterAnError() throws Exception {
        int windowViews = content.getChildCount();
        call("showSplashAD", "{\"posId\":\"887\"}");
        // The first splash is still up because only idle() ran, so this call must answer onShowing
        // alone and add no view.
        List<JSONObject> second = call("showSplashAD", "{\"posId\":\"887\"}");
        runAll();
        assertEquals(Arrays.asList("onShowing"), types(second));
        assertEquals(windowViews, content.getChildCount());

        // An empty posId makes the stub load fail, which DiyAds must report as onError with status
        // false, adding no view.
        List<JSONObject> failed = call("showSplashAD", "{\"posId\":\"\"}");
        assertEquals(Arrays.asList("onError"), types(failed));
        assertEquals(false, failed.get(0).getBoolean("status"));
        assertEquals(windowViews, content.getChildCount());
        // A failed load must not block the next show.
        assertEquals(Arrays.asList("onLoad", "onShow"), types(call("showSplashAD", "{\"posId\":\"887\"}")));
    }

    @Test
    public void rewardVideoShowsCompletesRewardsAndCloses() throws Exception {
        // The stub slot drops rewardAmount, so only the order of callbacks is checked.
        List<JSONObject> results = call("showRewardVideoAD", "{\"posId\":\"945\",\"rewardAmount\":10}");
        runAll();

        assertEquals(Arrays.asList("onLoad", "onShow", "onCompleted", "onReward", "onClosed"), types(results));
    }

    @Test
    public void rewardVideoAnswersOnShowingWhileUpAndLoadsAgainAfterAnError() throws Exception {
        call("showRewardVideoAD", "{\"posId\":\"945\"}");
        // Asked while the first video is still playing, so only onShowing comes back.
        assertEquals(Arrays.asList("onShowing"), types(call("showRewardVideoAD", "{\"posId\":\"945\"}")));
        runAll();

        List<JSONObject> failed = call("showRewardVideoAD", "{\"posId\":\"\"}");
        assertEquals(Arrays.asList("onError"), types(failed));
        assertEquals(false, failed.get(0).getBoolean("status"));
        assertEquals(Arrays.asList("onLoad", "onShow"), types(call("showRewardVideoAD", "{\"posId\":\"945\"}")));
    }
}
