// Stand-in for the APICloud engine: one JS call's params and its callback.
package com.uzmap.pkg.uzcore.uzmodule;

import java.util.function.Consumer;

import org.json.JSONObject;

public class UZModuleContext {

    private final JSONObject params;
    private final Consumer<JSONObject> callback;

    public UZModuleContext(JSONObject params, Consumer<JSONObject> callback) {
        this.params = params;
        this.callback = callback;
    }

    public String optString(String name) {
        return params.optString(name);
    }

    public String optString(String name, String defaultValue) {
        return params.optString(name, defaultValue);
    }

    public int optInt(String name, int defaultValue) {
        return params.optInt(name, defaultValue);
    }

    public boolean optBoolean(String name, boolean defaultValue) {
        return params.optBoolean(name, defaultValue);
    }

    /** Hands the result to the JS callback every time; the engine's keep/delete flag is not modelled. */
    public void success(JSONObject ret, boolean stillCallback) {
        callback.accept(ret);
    }
}
