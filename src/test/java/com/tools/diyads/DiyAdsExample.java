package com.tools.diyads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the APICloud engine's part. It puts a UZWebView on an Activity, creates the
 * module registered in module.json, and makes each call of the calls file (-Dcalls=FILE, one
 * "method {json params}" a line), printing each callback as "method result".
 */
@RunWith(RobolectricTestRunner.class)
public class DiyAdsExample {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UZWebView webView = new UZWebView(activity);
        activity.setContentView(webView);
        JSONObject module;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("module.json")) {
            module = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        Object diyAds = Class.forName(module.getString("class")).getConstructor(UZWebView.class).newInstance(webView);
        String calls = System.getProperty("calls", "src/test/java/com/tools/diyads/calls.txt");
        for (String line : Files.readAllLines(Paths.get(calls))) {
            if (line.isBlank()) {
                continue;
            }
            String[] call = line.trim().split("\\s+", 2);
            JSONObject params = new JSONObject(call.length > 1 ? call[1] : "{}");
            UZModuleContext moduleContext = new UZModuleContext(params, ret -> System.out.println(call[0] + " " + ret));
            diyAds.getClass().getMethod("jsmethod_" + call[0], UZModuleContext.class).invoke(diyAds, moduleContext);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }
}
