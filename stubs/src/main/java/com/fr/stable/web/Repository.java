// Stand-in for the host API: what a page being built knows: its session and report parameters.
package com.fr.stable.web;

import java.util.Map;

public class Repository {
    private final String sessionID;
    private final Map reportParameterMap;

    public Repository(String sessionID, Map reportParameterMap) {
        this.sessionID = sessionID;
        this.reportParameterMap = reportParameterMap;
    }

    public String getSessionID() {
        return sessionID;
    }

    public Map getReportParameterMap() {
        return reportParameterMap;
    }
}
