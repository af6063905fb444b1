// Stand-in for the host API: answers one cmd of a service.
package com.fr.stable.web;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface RequestCMDReceiver {
    String getCMD();

    void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception;
}
