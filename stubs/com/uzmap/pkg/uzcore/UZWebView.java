// Stand-in for the APICloud engine: the web view that a module is bound to.
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.webkit.WebView;

public class UZWebView extends WebView {

    public UZWebView(Activity activity) {
        super(activity);
    }
}
