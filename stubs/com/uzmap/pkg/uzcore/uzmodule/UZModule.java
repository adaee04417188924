// Stand-in for the APICloud engine: the base class of a module, bound to a UZWebView.
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZWebView;

import java.io.File;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UZModule {

    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
    }

    public Context context() {
        return webView.getContext();
    }

    public Activity activity() {
        return (Activity) webView.getContext();
    }

    /** The value of a param of a feature in the app's config.xml (widget/config.xml); "" when none. */
    public String getFeatureValue(String feature, String key) {
        try (InputStream in = UZModule.class.getClassLoader().getResourceAsStream("widget/config.xml")) {
            NodeList features = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("feature");
            for (int i = 0; i < features.getLength(); i++) {
                Element element = (Element) features.item(i);
                if (!feature.equals(element.getAttribute("name"))) {
                    continue;
                }
                NodeList params = element.getElementsByTagName("param");
                for (int j = 0; j < params.getLength(); j++) {
                    Element param = (Element) params.item(j);
                    if (key.equals(param.getAttribute("name"))) {
                        return param.getAttribute("value");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** An fs:// path becomes a file in the Activity's files dir; any other path stays. */
    public String makeRealPath(String path) {
        if (path.startsWith("fs://")) {
            return new File(context().getFilesDir(), path.substring("fs://".length())).getAbsolutePath();
        }
        return path;
    }

    /** Adds the view over the page, to the Activity's content view. */
    public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params) {
        ViewGroup content = activity().findViewById(android.R.id.content);
        content.addView(view, params);
    }
}
