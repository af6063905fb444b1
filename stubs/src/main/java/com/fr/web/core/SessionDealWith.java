// Stand-in for the host API: keeps the sessions by id.
package com.fr.web.core;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SessionDealWith {
    private static final Map<String, SessionIDInfor> SESSIONS = new ConcurrentHashMap<String, SessionIDInfor>();

    public static String addSession(SessionIDInfor session) {
        String id = UUID.randomUUID().toString();
        SESSIONS.put(id, session);
        return id;
    }

    public static SessionIDInfor getSessionIDInfor(String sessionID) {
        return sessionID == null ? null : SESSIONS.get(sessionID);
    }
}
