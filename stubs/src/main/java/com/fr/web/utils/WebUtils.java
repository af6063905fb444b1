// Stand-in for the host API: request parameters and the response writer.
package com.fr.web.utils;

import com.fr.data.NetworkHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class WebUtils {
    public static String getHTTPRequestParameter(HttpServletRequest req, String name) {
        return NetworkHelper.getHTTPRequestParameter(req, name);
    }

    /**
     * Every request parameter, by name.
     */
    public static Map<String, Object> parameters4SessionIDInfor(HttpServletRequest req) {
        Map<String, Object> map = new HashMap<String, Object>();
        for (Enumeration<String> names = req.getParameterNames(); names.hasMoreElements(); ) {
            String name = names.nextElement();
            map.put(name, getHTTPRequestParameter(req, name));
        }
        return map;
    }

    public static PrintWriter createPrintWriter(HttpServletResponse res) throws IOException {
        res.setCharacterEncoding("UTF-8");
        return res.getWriter();
    }
}
