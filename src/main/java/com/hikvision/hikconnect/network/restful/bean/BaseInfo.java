package com.hikvision.hikconnect.network.restful.bean;

/**
 * The form of an older (restful) API request: each field of the subclass is sent as one form
 * value, together with the session.
 */
public class BaseInfo {
    public String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
