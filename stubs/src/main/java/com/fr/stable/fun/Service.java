// Stand-in for the host API: answers the report servlet's requests for one op.
package com.fr.stable.fun;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface Service {
    String actionOP();

    void process(HttpServletRequest req, HttpServletResponse res, String op, String cmd) throws Exception;
}
