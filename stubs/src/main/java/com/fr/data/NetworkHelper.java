// Stand-in for the host API: request parameters, read as UTF-8.
package com.fr.data;

import javax.servlet.http.HttpServletRequest;
import java.io.UnsupportedEncodingException;

public class NetworkHelper {
    public static String getHTTPRequestParameter(HttpServletRequest req, String name) {
        try {
            if (req.getCharacterEncoding() == null) {
                req.setCharacterEncoding("UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return req.getParameter(name);
    }

    public static String getHTTPRequestEncodeParameter(HttpServletRequest req, String name, boolean decode) {
        return getHTTPRequestParameter(req, name);
    }
}
