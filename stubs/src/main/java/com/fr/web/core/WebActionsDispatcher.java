// Stand-in for the host API: hands a request to the action for its cmd.
package com.fr.web.core;

import com.fr.stable.web.RequestCMDReceiver;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebActionsDispatcher {
    public static boolean dealForActionCMD(HttpServletRequest req, HttpServletResponse res, String cmd,
                                           RequestCMDReceiver[] actions) throws Exception {
        for (RequestCMDReceiver action : actions) {
            if (action.getCMD().equals(cmd)) {
                action.actionCMD(req, res);
                return true;
            }
        }
        return false;
    }
}
