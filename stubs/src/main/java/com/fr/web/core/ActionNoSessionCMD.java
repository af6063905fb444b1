// Stand-in for the host API: a cmd that finds its session itself, from the sessionID parameter.
package com.fr.web.core;

import com.fr.stable.web.RequestCMDReceiver;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class ActionNoSessionCMD implements RequestCMDReceiver {
    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        actionCMD(req, res, WebUtils.getHTTPRequestParameter(req, "sessionID"));
    }

    public abstract void actionCMD(HttpServletRequest req, HttpServletResponse res, String sessionID) throws Exception;
}
