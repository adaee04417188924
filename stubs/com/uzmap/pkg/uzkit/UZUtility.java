// Stand-in for the APICloud engine: its utility for opening a path or URL.
package com.uzmap.pkg.uzkit;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class UZUtility {

    public static InputStream guessInputStream(String path) throws IOException {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return new URL(path).openStream();
        }
        return new FileInputStream(path);
    }
}
