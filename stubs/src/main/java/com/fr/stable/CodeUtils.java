// Stand-in for the host API: URI component encoding.
package com.fr.stable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CodeUtils {
    public static String encodeURIComponent(String s) throws UnsupportedEncodingException {
        return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
    }
}
