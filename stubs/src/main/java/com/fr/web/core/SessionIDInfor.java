// Stand-in for the host API: one report session's attributes.
package com.fr.web.core;

import com.fr.base.ParameterMapNameSpace;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SessionIDInfor {
    private final Map<String, Object> attributes = new ConcurrentHashMap<String, Object>();

    public Object getAttribute(String key) {
        return attributes.get(key);
    }

    public void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    /**
     * The session's attributes as names for a calculator (none for an unknown session).
     */
    public static ParameterMapNameSpace asNameSpace(String sessionID) {
        SessionIDInfor session = SessionDealWith.getSessionIDInfor(sessionID);
        return ParameterMapNameSpace.create(session == null ? null : session.attributes);
    }
}
